/*
 * Converts a double to Chinese capital numerals. cvt splits its decimal text into integer and
 * fraction parts. integerToCapital cuts the integer into four-digit groups joined with 万 and 亿
 * units, and groupToCapital spells one group with 拾, 佰 and 仟, putting a single 零 for each run of
 * inner zeros.
 */
package com.alvenex.gangrong.utils;

import java.math.BigDecimal;

/**
 * 数字转大写 (壹贰叁...), e.g. for the weight on the exit pass.
 */
public class NumberUtil {

    private static final String[] DIGITS = {"零", "壹", "贰", "叁", "肆", "伍", "陆", "柒", "捌", "玖"};
    private static final String[] UNITS = {"", "拾", "佰", "仟"};
    private static final String[] GROUP_UNITS = {"", "万", "亿", "万亿"};

    /**
     * The number in Chinese capitals, the fraction after "点" digit by digit: 12.5 gives
     * "壹拾贰点伍", 1005 gives "壹仟零伍", 0 gives "零".
     */
    public String cvt(double number) {
        // String.valueOf keeps the double's short decimal text, so 12.5 stays 12.5;
        // stripTrailingZeros drops ".0", making 12.0 a whole number with no "点".
        BigDecimal value = new BigDecimal(String.valueOf(number)).stripTrailingZeros();
        StringBuilder result = new StringBuilder();
        if (value.signum() < 0) {
            result.append("负");
            value = value.negate();
        }
        String plain = value.toPlainString();
        int dot = plain.indexOf('.');
        String integerPart = dot < 0 ? plain : plain.substring(0, dot);
        String fractionPart = dot < 0 ? "" : plain.substring(dot + 1);

        result.append(integerToCapital(Long.parseLong(integerPart)));
        if (fractionPart.length() > 0) {
            result.append("点");
            for (int i = 0; i < fractionPart.length(); i++) {
                // Every fraction character is a digit here, since toPlainString has no exponent
                // and the sign is already removed.
                result.append(DIGITS[fractionPart.charAt(i) - '0']);
            }
        }
        return result.toString();
    }

    private String integerToCapital(long number) {
        if (number == 0) {
            return DIGITS[0];
        }
        // groups of four digits, lowest first
        int[] groups = new int[GROUP_UNITS.length];
        int count = 0;
        // count ends as the number of groups in use: 1005 gives one group, 1005; 100000 gives
        // groups 0 and 10.
        while (number > 0 && count < groups.length) {
            groups[count++] = (int) (number % 10000);
            number /= 10000;
        }
        StringBuilder sb = new StringBuilder();
        boolean zeroPending = false;
        for (int i = count - 1; i >= 0; i--) {
            int group = groups[i];
            // An all-zero group prints nothing, but once higher groups exist it owes a 零 before
            // the next non-zero group: 100000005 reads 壹亿零伍.
            if (group == 0) {
                if (sb.length() > 0) {
                    zeroPending = true;
                }
                continue;
            }
            // A lower group under 1000 has a zero thousands digit and also needs 零: 10050 gives
            // groups 50 and 1 and reads 壹万零伍拾.
            if (sb.length() > 0 && (zeroPending || group < 1000)) {
                sb.append(DIGITS[0]);
            }
            zeroPending = false;
            sb.append(groupToCapital(group)).append(GROUP_UNITS[i]);
        }
        return sb.toString();
    }

    private String groupToCapital(int group) {
        StringBuilder sb = new StringBuilder();
        boolean zeroPending = false;
        // Walks thousands down to units. zeroPending is only set after a digit is written, so
        // leading zeros are skipped, and trailing zeros emit nothing: 1005 gives 壹仟零伍, 1500 gives
        // 壹仟伍佰, 10 gives 壹拾.
        for (int pos = 3; pos >= 0; pos--) {
            int digit = (group / (int) Math.pow(10, pos)) % 10;
            if (digit == 0) {
                if (sb.length() > 0) {
                    zeroPending = true;
                }
            } else {
                if (zeroPending) {
                    sb.append(DIGITS[0]);
                    zeroPending = false;
                }
                sb.append(DIGITS[digit]).append(UNITS[pos]);
            }
        }
        return sb.toString();
    }
}
