/*
 * Adds and multiplies doubles through their decimal string forms, so 0.1 + 0.2 gives 0.3 instead
 * of 0.30000000000000004.
 */
package com.example.common.utils;

import java.math.BigDecimal;

public class DoubleUtil {
    public static double mul(double a, double b) {
        return new BigDecimal(Double.toString(a)).multiply(new BigDecimal(Double.toString(b))).doubleValue();
    }

    public static double sum(double a, double b) {
        return new BigDecimal(Double.toString(a)).add(new BigDecimal(Double.toString(b))).doubleValue();
    }
}
