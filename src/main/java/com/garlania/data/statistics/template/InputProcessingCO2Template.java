/*
 * Estimates CO2 from inbound processing. Per-object, per-product, per-period factors are read once
 * from the processing CO2 input statistic and cached. Each factor is multiplied by the
 * received-products value for the same three keys at index i, and the products are summed. clear()
 * empties the cache so the factors are read again on the next call.
 */
package com.garlania.data.statistics.template;

import com.garlania.data.statistics.StatisticsKey;
import com.garlania.data.statistics.StatisticsKeys;
import com.garlania.data.statistics.annotation.ValueType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InputProcessingCO2Template extends ATemplate implements ITemplate {

    /**
     * Cache of CO2 factors keyed by an object, product and period value triple; it is filled
     * lazily and emptied by clear().
     */
    private final Map<String[], Double> inputProcessingStats = new HashMap<>();

    private static final List<String> underlyingStatistics;
    static {
        underlyingStatistics = new ArrayList<>();
        underlyingStatistics.add("i18n-StatisticsNames_FulfillmentReceivedProducts");
        underlyingStatistics.add("i18n-StatisticsNames_PROCESSING_CO2_INPUT_STATS");
    }

    @Override
    public double getValue(int i) {
        // Unlike the facility templates, index 0 is not special-cased here, and the fill is tried
        // again on each call while the cache stays empty.
        if (inputProcessingStats.isEmpty()) {
            fillStatsValuesMap(inputProcessingStats, "i18n-StatisticsNames_PROCESSING_CO2_INPUT_STATS",
                    StatisticsKeys.OBJECT, StatisticsKeys.PRODUCT, StatisticsKeys.PERIOD);
        }

        double result = 0;

        for (String[] keyValues : inputProcessingStats.keySet()) {
            Map<StatisticsKey, String> keyValueMap = new HashMap<>();

            // The key array is read in the order object, product, period, matching the key order
            // passed to fillStatsValuesMap.
            keyValueMap.put(StatisticsKeys.OBJECT, keyValues[0]);
            keyValueMap.put(StatisticsKeys.PRODUCT, keyValues[1]);
            keyValueMap.put(StatisticsKeys.PERIOD, keyValues[2]);

            // 200 received products at factor 0.5 add 100.
            result += getValue("i18n-StatisticsNames_FulfillmentReceivedProducts", i, keyValueMap)
                    * inputProcessingStats.get(keyValues);
        }

        return result;
    }

    @Override
    public List<String> getUnderlyingStatisticsNames() {
        return underlyingStatistics;
    }

    @Override
    public String getName() {
        return "i18n-StatisticsNames_CO2_from_Inbound_Processing";
    }

    @Override
    public StatisticsKey[] getStatisticsKeys() {
        return new StatisticsKey[] { StatisticsKeys.OBJECT, StatisticsKeys.PRODUCT, StatisticsKeys.PERIOD};
    }

    @Override
    public ValueType getValueType() {
        return ValueType.CO2;
    }

    @Override
    public void clear() {
        // The cache is cleared before the inherited state so that the next getValue refills it.
        inputProcessingStats.clear();
        super.clear();
    }
}
