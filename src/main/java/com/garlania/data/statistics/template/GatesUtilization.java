/*
 * Measures gate utilization as busy time divided by busy plus idle time, using integrals of the
 * two gate statistics. getValue covers one index and getAccumulativeValue covers indexes 0 to i.
 * isAccumulative reports true. Values are keyed by object, staff type and period, with staff type
 * as the minimum key.
 */
package com.garlania.data.statistics.template;

import com.garlania.data.statistics.StatisticsKey;
import com.garlania.data.statistics.StatisticsKeys;
import com.garlania.data.statistics.annotation.ValueType;

import java.util.ArrayList;
import java.util.List;

public class GatesUtilization extends ATemplate{

    private static final List<String> underlyingStatistics;
    static {
        underlyingStatistics = new ArrayList<>();
        underlyingStatistics.add("i18n-StatisticsNames_GATES_BUSY");
        underlyingStatistics.add("i18n-StatisticsNames_GATES_IDLE");
    }

    @Override
    public List<String> getUnderlyingStatisticsNames() {
        return underlyingStatistics;
    }

    @Override
    public String getName() {
        return "i18n-StatisticsNames_GatesUtilization";
    }

    @Override
    public ValueType getValueType() {
        return ValueType.Ratio;
    }

    @Override
    public StatisticsKey[] getStatisticsKeys() {
        return new StatisticsKey[]{StatisticsKeys.OBJECT, StatisticsKeys.STAFF_TYPE, StatisticsKeys.PERIOD};
    }

    @Override
    public StatisticsKey[] getMinKeys() {
        // Staff type is the only key required as a minimum.
        return new StatisticsKey[] {StatisticsKeys.STAFF_TYPE};
    }

    @Override
    public double getValue(int i) {
        double busySum = getIntegralValue(i, "i18n-StatisticsNames_GATES_BUSY");
        double idleSum = getIntegralValue(i, "i18n-StatisticsNames_GATES_IDLE");
        double total = busySum + idleSum;
        // The result is 0 only when both busy and total fall below 1E-6; otherwise it is the
        // ratio, so busy 3 and idle 1 give 0.75.
        return (busySum < 1E-6 && total < 1E-6) ? 0 : busySum / total;
    }

    @Override
    public double getAccumulativeValue(int i) {
        double busySum = 0;
        double idleSum = 0;
        // Busy and idle are summed separately before dividing, so an index with more total time
        // weighs more than it would in a mean of per-index ratios.
        for (int j = 0; j <= i; j++) {
            busySum += getIntegralValue(j, "i18n-StatisticsNames_GATES_BUSY");
            idleSum += getIntegralValue(j, "i18n-StatisticsNames_GATES_IDLE");
        }
        double total = busySum + idleSum;
        return  (busySum < 1E-6 && total < 1E-6) ? 0 : busySum / total;
    }

    @Override
    public boolean isAccumulative() {
        // Reporting true marks this template as accumulative.
        return true;
    }
}
