package com.solridor.studentapp.constants;

/**
 * Fixed values shared by the screens.
 */
public class KeyConstant {

    /**
     * Day names in display order; they are sent to the server as the class day.
     */
    public static final String[] DAYS_ARRAY = {"Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday"};
}
