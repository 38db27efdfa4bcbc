/*
 * Formats a double with at most three decimals and no trailing zeros, using the default locale's
 * symbols: 1.23456 gives "1.235" and 3.0 gives "3".
 */
package com.garrilix.common.utils;

import java.text.DecimalFormat;
import java.util.Locale;

public class NumberFormatUtils {
    static {
        Locale locale = Locale.CHINA;
    }

    public static String formatDouble(double d){
        DecimalFormat decimalFormat = new DecimalFormat("#.###");
        return decimalFormat.format(d);
    }
}
