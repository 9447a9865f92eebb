/*
 * Adds the base-class integral values of every available-inventory item for the requested index,
 * with an extra scaling step for index 1. No per-product volume division happens here, so the
 * integrals are summed exactly as returned.
 */
package com.garlania.data.statistics.template;

import com.garlania.data.statistics.DetailedStatisticsValue;
import com.garlania.data.statistics.IStatisticValue;
import com.garlania.data.statistics.StatisticsKey;
import com.garlania.data.statistics.StatisticsKeys;
import com.garlania.data.statistics.annotation.ValueType;

import java.util.ArrayList;
import java.util.List;

public class AvailableInventoryVolumeIntegral extends ATemplate {

    /**
     * This is the only underlying name, and getValue filters items against the same literal.
     */
    private static final List<String> underlyingStatistics = new ArrayList<>();

    static {
        underlyingStatistics.add("i18n-StatisticsNames_AvailableInventoryItems");
    }

    @Override
    public List<String> getUnderlyingStatisticsNames() {
        return underlyingStatistics;
    }

    @Override
    public double getValue(int index) {
        double v = 0;

        for (final IStatisticValue item : getItems()) {
            // Items of any other statistic are skipped and add nothing.
            if(item.getStatistics().getName().equals("i18n-StatisticsNames_AvailableInventoryItems")) {
                v += getIntegralValue((DetailedStatisticsValue) item, index);
            }
        }
        // For index 1 the sum is divided by one minus the container's time shift. With a shift of
        // 0.5, a total of 10 becomes 20.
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
        return "i18n-StatisticsNames_AvailableInventoryVolumeIntegral";
    }

    @Override
    public ValueType getValueType() {
        return ValueType.Products;
    }

    @Override
    public StatisticsKey[] getStatisticsKeys() {
        // OBJECT, PRODUCT and PERIOD are offered as grouping keys, with no minimum keys overridden
        // here.
        return new StatisticsKey[]{
                StatisticsKeys.OBJECT,
                StatisticsKeys.PRODUCT,
                StatisticsKeys.PERIOD};
    }
}
