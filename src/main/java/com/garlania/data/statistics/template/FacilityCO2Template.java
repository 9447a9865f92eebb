/*
 * Estimates CO2 from facility size. Per-object, per-period CO2 factors are read once from the
 * facility CO2 statistic and cached. Each factor is multiplied by the capacity value for the same
 * object and period at index i, and the products are summed. Index 0 returns 0, and index 1 is
 * scaled down by the container's time shift. clear() empties the cache so it is rebuilt from
 * current data.
 */
package com.garlania.data.statistics.template;

import com.garlania.data.statistics.StatisticsKey;
import com.garlania.data.statistics.StatisticsKeys;
import com.garlania.data.statistics.annotation.ValueType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FacilityCO2Template extends ATemplate implements ITemplate {

    /**
     * Cache of CO2 factors keyed by an object and period value pair; it is filled lazily and
     * emptied by clear().
     */
    private final Map<String[], Double> objectCostMap = new HashMap<>();

    private final int YEAR = 365;

    private static final List<String> underlyingStatistics;
    static {
        underlyingStatistics = new ArrayList<>();
        underlyingStatistics.add("i18n-StatisticsNames_MAX_CAPACITY_INTERNAL2");
        underlyingStatistics.add("i18n-StatisticsNames_FACILITY_CO2_STATS");
    }

    @Override
    public double getValue(int i) {
        if (i == 0) return 0;

        // The fill runs only while the cache is empty, so if it finds nothing it is tried again on
        // the next call.
        if (objectCostMap.isEmpty()) {
            fillStatsValuesMap(objectCostMap, "i18n-StatisticsNames_FACILITY_CO2_STATS",
                    StatisticsKeys.OBJECT, StatisticsKeys.PERIOD);
        }

        double result = 0;

        for (String[] keys : objectCostMap.keySet()) {

            Map<StatisticsKey, String> keyValueMap = new HashMap<>();

            // keys[0] is read as the object and keys[1] as the period, matching the key order
            // passed to fillStatsValuesMap.
            keyValueMap.put(StatisticsKeys.OBJECT, keys[0]);
            keyValueMap.put(StatisticsKeys.PERIOD, keys[1]);

            // Each factor multiplies the capacity value restricted to its own object and period.
            result += getValue("i18n-StatisticsNames_MAX_CAPACITY_INTERNAL2", i, keyValueMap) * objectCostMap.get(keys);
        }

        // Only index 1 is scaled, by one minus the container's time shift; a shift of 0.25 keeps
        // 75% of the sum.
        if (i == 1) result *= 1 - container.getTimeShift();

        return result;
    }

    @Override
    public List<String> getUnderlyingStatisticsNames() {
        return underlyingStatistics;
    }

    @Override
    public String getName() {
        return "i18n-StatisticsNames_CO2_by_Facility_Size";
    }

    @Override
    public StatisticsKey[] getStatisticsKeys() {
        return new StatisticsKey[] { StatisticsKeys.OBJECT, StatisticsKeys.PERIOD };
    }

    @Override
    public ValueType getValueType() {
        return ValueType.CO2;
    }

    @Override
    public void clear() {
        // The cache is cleared before the inherited state so that the next getValue refills it.
        objectCostMap.clear();
        super.clear();
    }
}
