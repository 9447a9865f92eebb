/*
 * Averages lead times taken from the detailed entries of every item, either within one period
 * window or over everything before a period. Each item is cast to DetailedStatisticsValue, and
 * each of its entries holds a time at index 0 and a lead time at index 1. All matching entries
 * across all items are pooled into one mean, so an item with more entries weighs more.
 */
package com.garlania.data.statistics.template;

import com.garlania.data.statistics.DetailedStatisticsValue;
import com.garlania.data.statistics.IStatisticValue;
import com.garlania.data.statistics.StatisticsKey;
import com.garlania.data.statistics.StatisticsKeys;
import com.garlania.data.statistics.annotation.ValueType;

import java.util.ArrayList;
import java.util.List;

public class MeanLeadTimeTemplate extends ATemplate {
    private static final List<String> underlyingStatisticsNames = new ArrayList<>();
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
    public double getValue(int period) {
        double avgSum = 0;
        int count = 0;
        for(IStatisticValue iItem: getItems()) {
            // Throws ClassCastException if any item is not a DetailedStatisticsValue.
            DetailedStatisticsValue item = (DetailedStatisticsValue) iItem;
            List<double[]> values = item.getDetailedValues();
            for(int i=0; i<values.size(); i++) {    //find value for period
                // The window is [period-1, period): for period 3, times 1.5, 2.0, 2.7 and 3.4
                // count only 2.0 and 2.7, and the scan stops at 3.4. A time exactly equal to
                // period is neither counted nor stops the scan.
                if(values.get(i)[0] >= period-1 && values.get(i)[0] < period) {
                    avgSum += values.get(i)[1];
                    count++;
                }
                else if(values.get(i)[0] > period) {
                    break;
                }
            }
        }
        // With no matching entries the method returns 0.0 rather than dividing by zero.
        if(count==0)
            return 0.0;
        return avgSum/count;
    }

    @Override
    public double getAccumulativeValue(int period) {
        double avgSum = 0.0;
        int count = 0;
        for(IStatisticValue iItem: getItems()) {
            DetailedStatisticsValue item = (DetailedStatisticsValue) iItem;
            List<double[]> values = item.getDetailedValues();
            for(int i=0; i<values.size(); i++) {    //find value for period
                // Every entry before period counts, so for period 3 the times 1.5, 2.0 and 2.7 are
                // all averaged together.
                if(values.get(i)[0] < period) {
                    avgSum += values.get(i)[1];
                    count++;
                }
                else if(values.get(i)[0] > period) {
                    break;
                }
            }
        }
        if(count==0)
            return 0.0;
        // This is a pooled mean of lead times, not a mean of per-period means.
        return avgSum/count;
    }

    @Override
    public String getName() {
        return "i18n-StatisticsNames_MeanLeadTime";
    }

    @Override
    public ValueType getValueType() {
        return ValueType.Time;
    }

    @Override
    public StatisticsKey[] getStatisticsKeys() {
        return keys;
    }
}
