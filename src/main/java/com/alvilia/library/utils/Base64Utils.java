package com.alvilia.library.utils;

import android.util.Base64;

class Base64Utils {

    /**
     * 普通加密
     * @param data  ：array bytes
     * @return
     */
    static String encodeBase64(byte[] data) {
        return Base64.encodeToString(data, Base64.DEFAULT);
    }

    /**
     * 普通解密
     * @param decoder  ：
     * @return
     */
    static byte[] decodeBase64(String decoder) {
        return Base64.decode(decoder, Base64.DEFAULT);
    }

}
