package com.solridor.studentapp.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Reads the server's UTC timestamps and formats dates for display.
 */
public class DateUtils {

    public static final SimpleDateFormat SIMPLE_FORMAT = new SimpleDateFormat("MMM dd, yyyy", Locale.US);

    private static final String SERVER_PATTERN = "yyyy-MM-dd'T'HH:mm:ss";

    /**
     * Parses a server timestamp (yyyy-MM-dd'T'HH:mm:ss, UTC). An unreadable value gives the epoch
     * rather than null, since callers format the result straight away.
     */
    public static Date changeUTCToLocal(String utcDate) {
        SimpleDateFormat format = new SimpleDateFormat(SERVER_PATTERN, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return format.parse(utcDate);
        } catch (ParseException | NullPointerException e) {
            return new Date(0);
        }
    }
}
