/*
 * String keys for where a periodic demand places its first order: at start, after one period, or
 * randomly.
 */
package com.garlania.data.basic.demand;

public class FirstOccurrence {

    public static final String AT_START = "i18n-FirstOccurrence-AT_START";

    public static final String AFTER_PERIOD = "i18n-FirstOccurrence-AFTER_PERIOD";

    public static final String RANDOM = "i18n-FirstOccurrence-RANDOM";
}
