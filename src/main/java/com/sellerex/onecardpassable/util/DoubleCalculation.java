package com.sellerex.onecardpassable.util;

import java.math.BigDecimal;

/**
 * Price arithmetic done in decimal, so 12.5 × 3 gives 37.5 and 0.1 × 3 gives 0.3 exactly.
 */
public class DoubleCalculation {

    public static double mul(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.multiply(b2).doubleValue();
    }
}
