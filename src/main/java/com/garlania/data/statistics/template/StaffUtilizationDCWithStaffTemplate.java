/*
 * Computes staff utilization as busy time / (busy time + idle time), for one period or summed over
 * periods 0 through period, reading both times through the inherited name-based getValue.
 */
package com.garlania.data.statistics.template;

import com.garlania.data.statistics.StatisticsKey;
import com.garlania.data.statistics.annotation.ValueType;

import java.util.ArrayList;
import java.util.List;

public class StaffUtilizationDCWithStaffTemplate extends ATemplate {

    private static final List<String> underlyingStatisticsNames = new ArrayList<>();
    static {
    underlyingStatisticsNames.add("i18n-StatisticsNames_StaffBusyTime");
    underlyingStatisticsNames.add("i18n-StatisticsNames_StaffIdleTime");
    }

    @Override
    public List<String> getUnderlyingStatisticsNames() {
        return StaffUtilizationDCWithStaffTemplate.underlyingStatisticsNames;
    }

    @Override
    public String getName() {
        return "i18n-StatisticsNames_StaffUtilizationDCWStaff";
    }

    @Override
    public ValueType getValueType() {
        return ValueType.Ratio;
    }

    @Override
    public StatisticsKey[] getStatisticsKeys() {
        final StatisticsKey[] keys = {};
        return keys;
    }

    @Override
    public double getValue(final int period) {
        final double busyTime = this.getValue("i18n-StatisticsNames_StaffBusyTime", period);
        final double idleTime = this.getValue("i18n-StatisticsNames_StaffIdleTime", period);
        // Busy time below 1e-6 returns 0, which also avoids a zero denominator; e.g. 6 busy and 2
        // idle gives 0.75.
        return busyTime < 1e-6 ? 0 : busyTime / (busyTime + idleTime);
    }

    @Override
    public double getAccumulativeValue(final int period) {
        double busyTime = 0.0D;
        double idleTime = 0.0D;
        // Sums both times over every period first and divides once, so the result is weighted by
        // time rather than an average of per-period ratios.
        for (int i = 0; i <= period; i++) {
            busyTime += this.getValue("i18n-StatisticsNames_StaffBusyTime", i);
            idleTime += this.getValue("i18n-StatisticsNames_StaffIdleTime", i);
        }
        return busyTime < 1e-6 ? 0D : busyTime / (busyTime + idleTime);
    }
}
