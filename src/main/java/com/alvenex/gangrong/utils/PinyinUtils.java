package com.alvenex.gangrong.utils;

import java.nio.charset.Charset;

/**
 * 汉字拼音首字母, worked out from the GB2312 code of each character: the first-level GB2312
 * characters are ordered by pinyin, so the range a code falls in gives its initial.
 */
public class PinyinUtils {

    /**
     * First GB2312 code of each initial, in the order of INITIALS; the last entry ends the range
     * of "z". (There are no syllables starting with i, u or v.)
     */
    private static final int[] AREA_START = {
            0xB0A1, 0xB0C5, 0xB2C1, 0xB4EE, 0xB6EA, 0xB7A2, 0xB8C1, 0xB9FE, 0xBBF7,
            0xBFA6, 0xC0AC, 0xC2E8, 0xC4C3, 0xC5B6, 0xC5BE, 0xC6DA, 0xC8BB, 0xC8F6,
            0xCBFA, 0xCDDA, 0xCEF4, 0xD1B9, 0xD4D1, 0xD7FA};
    private static final char[] INITIALS = {
            'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'j',
            'k', 'l', 'm', 'n', 'o', 'p', 'q', 'r', 's',
            't', 'w', 'x', 'y', 'z'};

    private static final Charset GB2312 = Charset.forName("GB2312");

    /**
     * The initial of every character of str: a Chinese character gives the lower-case first
     * letter of its pinyin ("船公司" gives "cgs"), any other character is kept as it is
     * ("COSCO1" stays "COSCO1"). A rare character outside the first GB2312 level is kept too.
     * Null or empty gives "".
     */
    public static String getFirstHeadWordChar(String str) {
        if (str == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < str.length(); i++) {
            sb.append(getInitial(str.charAt(i)));
        }
        return sb.toString();
    }

    private static char getInitial(char c) {
        if (c < 0x80) {
            return c;
        }
        byte[] bytes = String.valueOf(c).getBytes(GB2312);
        if (bytes.length < 2) {
            return c;
        }
        int code = ((bytes[0] & 0xff) << 8) | (bytes[1] & 0xff);
        if (code < AREA_START[0] || code >= AREA_START[AREA_START.length - 1]) {
            return c;
        }
        for (int i = 0; i < INITIALS.length; i++) {
            if (code >= AREA_START[i] && code < AREA_START[i + 1]) {
                return INITIALS[i];
            }
        }
        return c;
    }
}
