package com.lanrafen.utils;

/**
 * Short texts for counts.
 */
public class NumberUtil {

    /**
     * 9999 stays "9999", 12345 gives "1.2万", 234560000 gives "2.3亿".
     */
    public static String abbreviation(long count) {
        if (count < 10000) {
            return String.valueOf(count);
        }
        if (count < 100000000) {
            return String.format("%.1f万", count / 10000d);
        }
        return String.format("%.1f亿", count / 100000000d);
    }
}
