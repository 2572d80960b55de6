/*
 * URL-decodes percent-encoded text as UTF-8 and returns an empty string for empty input. A
 * malformed % escape throws IllegalArgumentException, which is not caught here.
 */
package com.alvilia.library.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * 解密
 *
 */

public class CodeSecurity {

    /**
     * url解码成utf-8
     */
    public static String urlDecode(String message) {
        String decodeUTF8 = "";
        try {
            if (!EmptyUtils.isEmpty(message)) {
                decodeUTF8 = URLDecoder.decode(message, "utf-8");
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return decodeUTF8;
    }
}
