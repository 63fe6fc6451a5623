package com.client.ytkorean.library_base.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Short forms of counts for display, e.g. 12345 as "1.2w".
 */
public class FormatUtils {

    /**
     * num divided by unitValue, one decimal cut (not rounded) and a trailing ".0" dropped.
     */
    private static String divide(long num, long unitValue) {
        return new BigDecimal(num).divide(new BigDecimal(unitValue), 1, RoundingMode.DOWN)
                .stripTrailingZeros().toPlainString();
    }

    /**
     * Counts from 10000 in ten-thousands with unit (e.g. "w" or "万"); smaller counts as they are.
     */
    public static String numFormatToWan(long num, String unit) {
        return num < 10000 ? String.valueOf(num) : divide(num, 10000) + unit;
    }

    public static String numFormatToWan(long num) {
        return numFormatToWan(num, "万");
    }

    /**
     * Counts from 1000 in thousands with unit (e.g. "k"); smaller counts as they are.
     */
    public static String numFormatToThousand(long num, String unit) {
        return num < 1000 ? String.valueOf(num) : divide(num, 1000) + unit;
    }

    /**
     * A view or people count: from 10000 as "1.2w", below as it is.
     */
    public static String numFormatToStr(long num) {
        return numFormatToWan(num, "w");
    }

    /**
     * One decimal place, e.g. 2.35 as "2.4" and 3 as "3.0".
     */
    public static String formatFloatOne(double value) {
        return new BigDecimal(String.valueOf(value)).setScale(1, RoundingMode.HALF_UP).toPlainString();
    }
}
