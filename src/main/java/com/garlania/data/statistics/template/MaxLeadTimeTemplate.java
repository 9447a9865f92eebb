/*
 * Exposes the maximum of the lead-time statistic as a non-accumulative time value. The computation
 * is delegated to the inherited getMaxValue, and object, product, source and period are declared
 * as keys.
 */
package com.garlania.data.statistics.template;

import com.garlania.data.statistics.StatisticsKey;
import com.garlania.data.statistics.StatisticsKeys;
import com.garlania.data.statistics.annotation.ValueType;

import java.util.ArrayList;
import java.util.List;

public class MaxLeadTimeTemplate extends ATemplate {
    private static final List<String> underlyingStatisticsNames = new ArrayList<>();
    /**
     * Built once in the static block and shared by every instance. getStatisticsKeys hands out
     * this same array, so a caller writing into it changes the keys for all instances.
     */
    private static final StatisticsKey[] keys;

    static {
        underlyingStatisticsNames.add("i18n-StatisticsNames_LeadTime");
        keys = new StatisticsKey[] {StatisticsKeys.OBJECT, StatisticsKeys.PRODUCT, StatisticsKeys.SOURCE,
                StatisticsKeys.PERIOD};
    }

    @Override
    public List<String> getUnderlyingStatisticsNames() {
        return underlyingStatisticsNames;
    }

    @Override
    public double getValue(int i) {
        return getMaxValue(i);
    }

    @Override
    public String getName() {
        return "i18n-StatisticsNames_Max_Lead_Time";
    }

    @Override
    public ValueType getValueType() {
        return ValueType.Time;
    }

    @Override
    public boolean isAccumulative() {
        return false;
    }

    @Override
    public StatisticsKey[] getStatisticsKeys() {
        return keys;
    }
}
