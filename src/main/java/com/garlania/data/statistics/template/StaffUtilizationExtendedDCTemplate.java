/*
 * Computes staff utilization for a period as busy staff units divided by staff capacity, with busy
 * units taken from getIntegralValue and capacity from getValue for that period. A capacity map
 * keyed by STAFF_TYPE is filled on the first getValue call while it is empty and is emptied again
 * by clear, so the next getValue call refills it. isAccumulative returns false for this ratio.
 */
package com.garlania.data.statistics.template;

import com.garlania.data.statistics.StatisticsKey;
import com.garlania.data.statistics.StatisticsKeys;
import com.garlania.data.statistics.annotation.ValueType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Retrieves the staff utilization for a DC
 */
public class StaffUtilizationExtendedDCTemplate extends ATemplate implements ITemplate {

    /**
     * Per-instance map filled with staff capacity values keyed by STAFF_TYPE.
     */
    private final Map<String, Double> staffCapacityUnitsMap = new HashMap<>();
    private static final List<String> underlyingStatistics = new ArrayList<>();

    static {
        underlyingStatistics.add("i18n-StatisticsNames_BusyStaffUnits");
        underlyingStatistics.add("i18n-StatisticsNames_StaffCapacity");
    }

    @Override
    public double getValue(final int period) {
        // Fills the map only while it is empty, so it is loaded once until clear empties it.
        if (this.staffCapacityUnitsMap.isEmpty()) {
            this.fillStatsValuesMap(this.staffCapacityUnitsMap, "i18n-StatisticsNames_StaffCapacity",
                    StatisticsKeys.STAFF_TYPE);
        }
        // Busy units come through getIntegralValue for the period, while capacity uses the plain
        // per-period value; e.g. 40 busy units over capacity 50 gives 0.8.
        final double busySum = this.getIntegralValue(period, "i18n-StatisticsNames_BusyStaffUnits");
        final double capacitySum = this.getValue("i18n-StatisticsNames_StaffCapacity", period);
        // Returns 0 when capacity is below 1e-6.
        return capacitySum < 1e-6 ? 0 : busySum / capacitySum;
    }

    @Override
    public List<String> getUnderlyingStatisticsNames() {
        return StaffUtilizationExtendedDCTemplate.underlyingStatistics;
    }
    @Override
    public String getName() {
        return "i18n-StatisticsNames_StaffUtilization";
    }
    @Override
    public StatisticsKey[] getStatisticsKeys() {
        final StatisticsKey[] keys = { StatisticsKeys.OBJECT, StatisticsKeys.STAFF_TYPE};
        return keys;
    }
    @Override
    public StatisticsKey[] getMinKeys() {
        final StatisticsKey[] keys = { StatisticsKeys.STAFF_TYPE };
        return keys;
    }
    @Override
    public ValueType getValueType() {
        return ValueType.Ratio;
    }
    /**
     * Reports this ratio as not accumulative.
     */
    @Override
    public boolean isAccumulative() {
        return false;
    }
    @Override
    public void clear() {
        super.clear();
        this.staffCapacityUnitsMap.clear();
    }
}
