package com.sellerex.onecardpassable.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Date parsing by pattern.
 */
public class DateUtils {

    /**
     * Parses str with the given pattern, e.g. ("08:30:00", "HH:mm:ss"); null when it does not match.
     */
    public static Date stringToDate(String str, String format) {
        try {
            return new SimpleDateFormat(format).parse(str);
        } catch (ParseException e) {
            return null;
        }
    }
}
