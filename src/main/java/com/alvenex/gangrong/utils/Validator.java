package com.alvenex.gangrong.utils;

import java.util.regex.Pattern;

/**
 * 输入格式校验. A null value never matches.
 */
public class Validator {

    /**
     * 11 位手机号: 1, then 3-9, then nine digits.
     */
    public static final String REGEX_MOBILE = "^1[3-9]\\d{9}$";

    /**
     * 至少 10 位数字、字母或特殊字符, containing at least one digit and one letter.
     */
    public static final String REGEX_PASSWORD = "^(?=.*\\d)(?=.*[A-Za-z])[\\x21-\\x7e]{10,}$";

    /**
     * 身份证号: 15 digits, or 17 digits followed by a digit or X.
     */
    public static final String REGEX_ID_CARD = "(^\\d{15}$)|(^\\d{17}[\\dXx]$)";

    /**
     * 中文姓名 (2-20 characters, · allowed) or an English name (letters and spaces).
     */
    public static final String REGEX_REALNAME = "^([\\u4e00-\\u9fa5·]{2,20}|[A-Za-z][A-Za-z ]{1,39})$";

    public static final String REGEX_NUMBER = "^\\d+$";

    public static final String REGEX_ENGLISH_WORD = "^[A-Za-z]+$";

    private static boolean matches(String regex, String value) {
        return value != null && Pattern.matches(regex, value);
    }

    public static boolean isMobile(String mobile) {
        return matches(REGEX_MOBILE, mobile);
    }

    public static boolean isPassword(String password) {
        return matches(REGEX_PASSWORD, password);
    }

    public static boolean isIDCard(String idCard) {
        return matches(REGEX_ID_CARD, idCard);
    }

    public static boolean isRealname(String name) {
        return matches(REGEX_REALNAME, name);
    }

    public static boolean isNumber(String number) {
        return matches(REGEX_NUMBER, number);
    }

    public static boolean isEnglishWord(String word) {
        return matches(REGEX_ENGLISH_WORD, word);
    }
}
