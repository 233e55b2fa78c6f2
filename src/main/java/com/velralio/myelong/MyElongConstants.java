package com.velralio.myelong;

/**
 * Constants of the account screens.
 */
public class MyElongConstants {
    /**
     * City ids of Hong Kong, Macau and Taiwan, whose hotels open the global hotel pages. The
     * sources name no such ids, so the list is empty until the city data gives them.
     */
    public static final String[] HMT_CITY_IDS = {};
}
