/*
 * Formats numbers by cutting extra decimals toward zero with BigDecimal, never rounding.
 */
package com.example.common.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class ConvertUtils {
    /** Cuts (does not round) to 2 decimals; blank or non-numeric text gives "0.00". */
    public static String subToTwo(String number) {
        return cut(number, 2);
    }

    public static String subToFour(String number) {
        return cut(number, 4);
    }

    public static String formatDouble(double d) {
        // Keeps at most 4 decimals and drops trailing zeros: 1.23456 gives 1.2345, and 1.2000
        // gives 1.2.
        return BigDecimal.valueOf(d).setScale(4, RoundingMode.DOWN).stripTrailingZeros().toPlainString();
    }

    private static String cut(String number, int scale) {
        BigDecimal value;
        try {
            // Null, blank and non-numeric text all throw here and count as zero; cutting -1.239 to
            // 2 places gives -1.23.
            value = new BigDecimal(number.trim());
        } catch (RuntimeException e) {
            value = BigDecimal.ZERO;
        }
        return value.setScale(scale, RoundingMode.DOWN).toPlainString();
    }
}
