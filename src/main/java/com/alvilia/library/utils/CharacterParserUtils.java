/*
 * Turns each character of a string into a letter by looking up its two-byte GB2312 code in a table
 * of range starts. ASCII characters and characters without a two-byte code pass through unchanged.
 */
package com.alvilia.library.utils;

import java.nio.charset.Charset;

/**
 * Spells Chinese text by the initial letter of each character's pinyin (found from its GB2312
 * code); other characters stay as they are, e.g. "张三abc" gives "ZSabc".
 */
public class CharacterParserUtils {

    /**
     * Ascending range starts: code ranges [AREA_CODES[i], AREA_CODES[i+1]) map to LETTERS[i]. The
     * table has one more entry than LETTERS, so the last range has an upper bound.
     */
    private static final int[] AREA_CODES = {45217, 45253, 45761, 46318, 46826, 47010, 47297, 47614,
            48119, 49062, 49324, 49896, 50371, 50614, 50622, 50906, 51387, 51446, 52218, 52698,
            52980, 53689, 54481, 55290};
    private static final char[] LETTERS = {'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'J', 'K', 'L',
            'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'W', 'X', 'Y', 'Z'};
    private static CharacterParserUtils instance;

    public static synchronized CharacterParserUtils getInstance() {
        if (instance == null) {
            instance = new CharacterParserUtils();
        }
        return instance;
    }

    public String getSelling(String chs) {
        StringBuilder sb = new StringBuilder();
        // Looked up on each call.
        Charset gb2312 = Charset.forName("GB2312");
        for (char c : chs.toCharArray()) {
            byte[] bytes = String.valueOf(c).getBytes(gb2312);
            // ASCII is kept as is. A character GB2312 can't encode comes out as one replacement
            // byte, so it also falls here.
            if (c < 128 || bytes.length < 2) {
                sb.append(c);
                continue;
            }
            // Combines the two bytes as an unsigned big-endian number. For example, bytes 0xC1 and
            // 0xA2 give 49570, which lies in [49324, 49896), so i is 11 and the letter is 'M'.
            int code = ((bytes[0] & 0xff) << 8) | (bytes[1] & 0xff);
            char letter = c;
            // Bounded by LETTERS.length, so AREA_CODES[i + 1] stays within the array. A code
            // outside every range keeps the original character.
            for (int i = 0; i < LETTERS.length; i++) {
                if (code >= AREA_CODES[i] && code < AREA_CODES[i + 1]) {
                    letter = LETTERS[i];
                    break;
                }
            }
            sb.append(letter);
        }
        return sb.toString();
    }
}
