/*
 * Adds the base-class integral values of every on-hand inventory volume item for the requested
 * index, scaled up for index 1. It has the same shape as the available-inventory integral
 * template, differing only in which underlying statistic it reads.
 */
package com.garlania.data.statistics.template;

import com.garlania.data.statistics.DetailedStatisticsValue;
import com.garlania.data.statistics.IStatisticValue;
import com.garlania.data.statistics.StatisticsKey;
import com.garlania.data.statistics.StatisticsKeys;
import com.garlania.data.statistics.annotation.ValueType;

import java.util.ArrayList;
import java.util.List;

public class AverageOnHandInventoryDays extends ATemplate {

    private static final List<String> underlyingStatistics = new ArrayList<>();

    static {
        // getValue compares each item against this same single name.
        underlyingStatistics.add("i18n-StatisticsNames_OnHandInventoryVolume");
    }

    @Override
    public List<String> getUnderlyingStatisticsNames() {
        return underlyingStatistics;
    }

    @Override
    public double getValue(int index) {
        double v = 0;

        for (final IStatisticValue item : getItems()) {
            if(item.getStatistics().getName().equals("i18n-StatisticsNames_OnHandInventoryVolume")) {
                // Items from other statistics never reach this sum.
                v += getIntegralValue((DetailedStatisticsValue) item, index);
            }
        }
        // For index 1 the total is divided by one minus the container's time shift. With a shift
        // of 0.2, a total of 8 becomes 10.
        if (index == 1) {
            v /= (1.e0 - container.getTimeShift());
        }
        return  v;
    }

    @Override
    public boolean isAccumulative() {
        return false;
    }

    @Override
    public String getName() {
        return "i18n-StatisticsNames_AverageOnHandInventoryDays";
    }

    @Override
    public ValueType getValueType() {
        return ValueType.Products;
    }

    @Override
    public StatisticsKey[] getStatisticsKeys() {
        // OBJECT, PRODUCT and PERIOD are the offered grouping keys.
        return new StatisticsKey[]{
                StatisticsKeys.OBJECT,
                StatisticsKeys.PRODUCT,
                StatisticsKeys.PERIOD};
    }
}
