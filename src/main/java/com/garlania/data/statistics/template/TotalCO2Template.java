/*
 * Computes total CO2 for a period as the plain sum of nine CO2 statistics, each read through the
 * inherited name-based getValue. The same nine names are listed as the underlying statistics, so
 * every listed source appears once in the sum. Results are keyed by OBJECT and PERIOD and typed as
 * CO2.
 */
package com.garlania.data.statistics.template;

import com.garlania.data.statistics.StatisticsKey;
import com.garlania.data.statistics.StatisticsKeys;
import com.garlania.data.statistics.annotation.ValueType;

import java.util.ArrayList;
import java.util.List;

public class TotalCO2Template extends ATemplate implements ITemplate {

    /**
     * Static list of the nine CO2 sources, shared across instances and returned unchanged by
     * getUnderlyingStatisticsNames.
     */
    private static final List<String> underlyingStatisticsNames = new ArrayList<>();
    static {
        // Each name added here is also read in getValue; a new CO2 source needs adding in both
        // places to be counted and listed.
        TotalCO2Template.underlyingStatisticsNames.add("i18n-StatisticsNames_CO2_by_Facility_Size");
        TotalCO2Template.underlyingStatisticsNames
                .add("i18n-StatisticsNames_CO2_from_Inbound_Processing");
        TotalCO2Template.underlyingStatisticsNames
                .add("i18n-StatisticsNames_CO2_from_Outbound_Processing");
        TotalCO2Template.underlyingStatisticsNames.add("i18n-StatisticsNames_CO2_from_Other_Cause");
        TotalCO2Template.underlyingStatisticsNames.add("i18n-StatisticsNames_CO2_from_Production");
        TotalCO2Template.underlyingStatisticsNames
                .add("i18n-StatisticsNames_CO2_from_Facility_Opening");
        TotalCO2Template.underlyingStatisticsNames
                .add("i18n-StatisticsNames_CO2_from_Product_Carrying");
        TotalCO2Template.underlyingStatisticsNames.add("i18n-StatisticsNames_CO2_from_Vehicles");
        TotalCO2Template.underlyingStatisticsNames
                .add("i18n-StatisticsNames_CO2_from_Facility_Closure");
    }

    /**
     * The sum has no weighting or filtering, so a period where each of the nine sources reads 2
     * yields 18.
     */
    @Override
    public double getValue(final int period) {
        // The order of the terms differs from the list order but only affects floating-point
        // rounding, not which sources are included.
        return this.getValue("i18n-StatisticsNames_CO2_by_Facility_Size", period)
                + this.getValue("i18n-StatisticsNames_CO2_from_Inbound_Processing", period)
                + this.getValue("i18n-StatisticsNames_CO2_from_Outbound_Processing", period)
                + this.getValue("i18n-StatisticsNames_CO2_from_Product_Carrying", period)
                + this.getValue("i18n-StatisticsNames_CO2_from_Other_Cause", period)
                + this.getValue("i18n-StatisticsNames_CO2_from_Production", period)
                + this.getValue("i18n-StatisticsNames_CO2_from_Facility_Opening", period)
                + this.getValue("i18n-StatisticsNames_CO2_from_Vehicles", period)
                + this.getValue("i18n-StatisticsNames_CO2_from_Facility_Closure", period);
    }

    @Override
    public List<String> getUnderlyingStatisticsNames() {
        return TotalCO2Template.underlyingStatisticsNames;
    }

    @Override
    public String getName() {
        return "i18n-StatisticsNames_Total_CO2";
    }

    /**
     * OBJECT and PERIOD are the keys the total is broken down by.
     */
    @Override
    public StatisticsKey[] getStatisticsKeys() {
        final StatisticsKey[] keys = { StatisticsKeys.OBJECT, StatisticsKeys.PERIOD };
        return keys;
    }

    /**
     * An empty minimal key set means no key has to be present.
     */
    @Override
    public StatisticsKey[] getMinKeys() {
        final StatisticsKey[] keys = {};
        return keys;
    }

    @Override
    public ValueType getValueType() {
        // Marks the value as CO2 rather than money or a ratio.
        return ValueType.CO2;
    }

}
