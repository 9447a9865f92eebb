/*
 * Tracks peak vehicle usage per vehicle type. The per-day value comes from the inherited
 * getMaxAccumulativeValue over daily vehicle usage. The accumulative value is the running maximum
 * of those per-day values from day 0 up to the requested period.
 */
package com.garlania.data.statistics.template;

import com.garlania.data.statistics.StatisticsKey;
import com.garlania.data.statistics.StatisticsKeys;
import com.garlania.data.statistics.annotation.ValueType;

import java.util.ArrayList;
import java.util.List;

public class MaxVehiclesUsageTemplate extends ATemplate {
    private static final List<String> underlyingStatisticsNames = new ArrayList<>();
    /**
     * Shared static array filled in the static block; getStatisticsKeys returns this same instance
     * to every caller.
     */
    private static final StatisticsKey[] keys = new StatisticsKey[3];

    static {
        underlyingStatisticsNames.add("i18n-StatisticsNames_DailyVehiclesUsage");
        keys[0] = StatisticsKeys.OBJECT;
        keys[1] = StatisticsKeys.VEHICLE_TYPE;
        keys[2] = StatisticsKeys.PERIOD;
    }

    @Override
    public List<String> getUnderlyingStatisticsNames() {
        return underlyingStatisticsNames;
    }

    @Override
    public String getName() {
        return "i18n-StatisticsNames_MaxVehiclesUsage";
    }

    @Override
    public ValueType getValueType() {
        return ValueType.Vehicles;
    }

    @Override
    public StatisticsKey[] getStatisticsKeys() {
        return keys;
    }

    @Override
    public StatisticsKey[] getMinKeys() {
        return new StatisticsKey[0];
    }

    @Override
    public double getValue(int day) {
        return getMaxAccumulativeValue(day, "i18n-StatisticsNames_DailyVehiclesUsage");
    }

    @Override
    public double getAccumulativeValue(int period) {
        // Starting at 0 means a period below 0 yields 0, and negative daily values never become
        // the maximum.
        double curMax = 0;
        // The loop includes the period itself: daily values 3, 5 and 4 for days 0 to 2 give 5 for
        // period 2.
        for(int i=0; i<=period; i++) {
            curMax = Math.max(curMax, getValue(i));
        }
        return curMax;
    }
}
