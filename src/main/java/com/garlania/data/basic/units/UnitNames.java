/*
 * Keeps unit identifiers as string constants. Each value is a key that shares the
 * i18n-Project-Unit- prefix, not a printable label.
 */
package com.garlania.data.basic.units;

/**
 * Holder of the known units names
 */
public class UnitNames {

    /**
     * Unlike the other constants, this one is named as an ending, and its value ends in per-hour
     * instead of naming a single unit.
     */
    public static final String SPEED_NAME_ENDING = "i18n-Project-Unit-per-hour";

    /**
     * Currency keys.
     */
    public static final String GBP = "i18n-Project-Unit-GBP";
    public static final String RUB = "i18n-Project-Unit-RUB";
    public static final String EUR = "i18n-Project-Unit-EUR";
    public static final String USD = "i18n-Project-Unit-USD";
    /**
     * Mass keys for pounds, kilograms and tons.
     */
    public static final String LB = "i18n-Project-Unit-lb";
    public static final String KG = "i18n-Project-Unit-kg";
    public static final String TON = "i18n-Project-Unit-ton";
    public static final String HOUR = "i18n-Project-Unit-hour";
    public static final String MINUTE = "i18n-Project-Unit-minute";
    public static final String DAY = "i18n-Project-Unit-day";
    public static final String WEEK = "i18n-Project-Unit-week";
    public static final String SECOND = "i18n-Project-Unit-second";
    /**
     * Distance and speed keys. KMH and MPH are complete keys of their own, separate from the
     * per-hour ending above.
     */
    public static final String MILE = "i18n-Project-Unit-mile";
    public static final String KM = "i18n-Project-Unit-km";
    public static final String KMH = "i18n-Project-Unit-kmh";
    public static final String MPH = "i18n-Project-Unit-mph";
    /**
     * Count-style keys for shipments, orders, vehicles and pieces.
     */
    public static final String SHIPMENT = "i18n-Project-Unit-Shipment";
    public static final String ORDER = "i18n-Project-Unit-Order";
    public static final String VEHICLE = "i18n-Project-Unit-Vehicle";
    public static final String PCS = "i18n-Project-Unit-pcs";
    public static final String RATIO = "i18n-Project-Unit-Ratio";
    public static final String CO2 = "i18n-Project-Unit-CO2";
    /**
     * Volume keys.
     */
    public static final String GAL = "i18n-Project-Unit-gal";
    public static final String FT3 = "i18n-Project-Unit-ft3";
    public static final String M3 = "i18n-Project-Unit-m3";
    public static final String LITER = "i18n-Project-Unit-liter";

}
