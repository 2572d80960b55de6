package com.talvirio.hj.utils;

public class TempTest {

    public static void main(String[] args) {
        getUnicode("￥");
    }


    public static String getUnicode(String s) {
        String unicodeCode = null;
        for (int i = 0; i < s.length(); i++) {
            String temp = "\\u" + Integer.toHexString(s.charAt(i));
            if (unicodeCode == null) {
                unicodeCode = temp;
            } else {
                unicodeCode += temp;
            }
        }
        System.out.print(s + " 's unicode = " + unicodeCode);
        return unicodeCode;
    }
}
