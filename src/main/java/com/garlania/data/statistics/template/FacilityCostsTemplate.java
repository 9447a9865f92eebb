/*
 * Computes facility costs. Per-object, per-period cost rates are read once from the facility cost
 * statistic and cached. Each rate is multiplied by the capacity value for the same object and
 * period at index i, and the products are summed. Index 0 returns 0. clear() empties the cache so
 * the rates are read again on the next call.
 */
package com.garlania.data.statistics.template;

import com.garlania.data.statistics.StatisticsKey;
import com.garlania.data.statistics.StatisticsKeys;
import com.garlania.data.statistics.annotation.ValueType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FacilityCostsTemplate extends ATemplate implements ITemplate {

    /**
     * Cache of cost rates keyed by an object and period value pair; it is filled lazily and
     * emptied by clear().
     */
    private final Map<String[], Double> objectCostMap = new HashMap<>();

    private final int YEAR = 365;

    private static final List<String> underlyingStatistics;
    static {
        underlyingStatistics = new ArrayList<>();
        underlyingStatistics.add("i18n-StatisticsNames_MAX_CAPACITY_INTERNAL");
        underlyingStatistics.add("i18n-StatisticsNames_FACILITY_COST_STATS");
    }

    @Override
    public double getValue(int i) {
        if (i == 0) return 0;

        // The fill runs only while the cache is empty, so if it finds nothing it is tried again on
        // the next call.
        if (objectCostMap.isEmpty()) {
            fillStatsValuesMap(objectCostMap, "i18n-StatisticsNames_FACILITY_COST_STATS",
                    StatisticsKeys.OBJECT, StatisticsKeys.PERIOD);
        }

        double result = 0;

        for (String[] keys : objectCostMap.keySet()) {

            Map<StatisticsKey, String> keyValueMap = new HashMap<>();

            // keys[0] is read as the object and keys[1] as the period, matching the key order
            // passed to fillStatsValuesMap.
            keyValueMap.put(StatisticsKeys.OBJECT, keys[0]);
            keyValueMap.put(StatisticsKeys.PERIOD, keys[1]);

            // Capacity 50 at rate 4 for one object and period adds 200.
            result += getValue("i18n-StatisticsNames_MAX_CAPACITY_INTERNAL", i, keyValueMap) * objectCostMap.get(keys);
        }

        return result;
    }

    @Override
    public List<String> getUnderlyingStatisticsNames() {
        return underlyingStatistics;
    }

    @Override
    public String getName() {
        return "i18n-StatisticsNames_FacilityCosts";
    }

    @Override
    public StatisticsKey[] getStatisticsKeys() {
        return new StatisticsKey[] { StatisticsKeys.OBJECT, StatisticsKeys.PERIOD };
    }

    @Override
    public ValueType getValueType() {
        return ValueType.Money;
    }

    @Override
    public void clear() {
        // The cache is cleared before the inherited state so that the next getValue refills it.
        objectCostMap.clear();
        super.clear();
    }
}
