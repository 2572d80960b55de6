/*
 * Percent-encodes and decodes text like the JavaScript URI component functions, by adjusting the
 * form encoding of URLEncoder and URLDecoder.
 */
package com.alvilia.library.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

/**
 * JavaScript's encodeURIComponent and decodeURIComponent, in UTF-8.
 */
public class EncodingUtil {

    public static String encodeURIComponent(String s) {
        try {
            // URLEncoder writes a space as "+" and escapes !'()~, which the component form leaves
            // alone, so these are swapped back. For example, "a b+c" becomes "a+b%2Bc" and then
            // "a%20b%2Bc"; a literal "+" is already %2B, so only spaces are changed.
            return URLEncoder.encode(s, "UTF-8")
                    .replaceAll("\\+", "%20")
                    .replaceAll("%21", "!")
                    .replaceAll("%27", "'")
                    .replaceAll("%28", "(")
                    .replaceAll("%29", ")")
                    .replaceAll("%7E", "~");
        } catch (UnsupportedEncodingException e) {
            return s;
        }
    }

    public static String decodeURIComponent(String s) {
        if (s == null) {
            return null;
        }
        try {
            // URLDecoder would read "+" as a space, so each "+" is first turned into %2B to keep
            // it a plus sign.
            return URLDecoder.decode(s.replaceAll("\\+", "%2B"), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return s;
        }
    }
}
