/*
 * isAd checks a URL's host and each parent domain against a fixed host set; createEmptyResource
 * gives a blank response to serve in place of a matched request.
 */
package com.talvirio.hj.utils;

import android.net.Uri;
import android.webkit.WebResourceResponse;

import java.io.ByteArrayInputStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Blocks web requests to known advert hosts (and their subdomains) inside the app's web views.
 */
public class AdBlocker {

    private static final Set<String> AD_HOSTS = new HashSet<>(Arrays.asList(
            "cpro.baidustatic.com", "pos.baidu.com", "hm.baidu.com", "googleads.g.doubleclick.net",
            "pagead2.googlesyndication.com", "adservice.google.com"));

    public static boolean isAd(String url) {
        String host;
        try {
            host = Uri.parse(url).getHost();
        } catch (Exception e) {
            return false;
        }
        if (host == null) {
            return false;
        }
        // Locale.ROOT keeps lowercasing the same whatever the device locale.
        host = host.toLowerCase(Locale.ROOT);
        while (!host.isEmpty()) {
            if (AD_HOSTS.contains(host)) {
                return true;
            }
            int dot = host.indexOf('.');
            if (dot < 0) {
                break;
            }
            // Drops the leftmost label; e.g. a.pos.baidu.com fails, then pos.baidu.com matches,
            // while baidu.com fails, then com fails and the loop ends.
            host = host.substring(dot + 1);
        }
        return false;
    }

    public static WebResourceResponse createEmptyResource() {
        // Builds a fresh stream on each call, since a stream can be read only once.
        return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream("".getBytes()));
    }
}
