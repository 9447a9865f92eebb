/*
 * Computes a money statistic for inbound processing by weighting received product quantities with
 * per-key processing cost rates. On the first getValue call the rate map is filled from the
 * cost-rate statistic. Each rate key is then turned back into an object, product and period filter
 * for the received-products lookup. clear drops the cached rates so the next call reloads them.
 */
package com.garlania.data.statistics.template;

import com.garlania.data.statistics.StatisticsKey;
import com.garlania.data.statistics.StatisticsKeys;
import com.garlania.data.statistics.annotation.ValueType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InputProcessingCostsTemplate extends ATemplate implements ITemplate {
    /**
     * Cached rates, keyed by three-string arrays that getValue reads as object, product and period
     * in that order; the map is empty until the first getValue call.
     */
    private final Map<String[], Double> inputProcessingStats = new HashMap<>();
    private static final List<String> underlyingStatistics = new ArrayList<>();

    static {
        underlyingStatistics.add("i18n-StatisticsNames_FulfillmentReceivedProducts");
        underlyingStatistics.add("i18n-StatisticsNames_PROCESSING_COST_INPUT_STATS");
    }

    @Override
    public double getValue(int i) {
        // Lazy fill: if the rate statistic yields nothing, the map stays empty, the fill is
        // retried on every call and the result is 0.0.
        if(inputProcessingStats.isEmpty()) {
            fillStatsValuesMap(this.inputProcessingStats, "i18n-StatisticsNames_PROCESSING_COST_INPUT_STATS",
                    StatisticsKeys.OBJECT, StatisticsKeys.PRODUCT, StatisticsKeys.PERIOD);
        }
        double result = 0.0;
        // Sums received quantity times rate over all keys; for example, rates 2.0 and 0.5 with
        // received quantities 10 and 4 give 20 + 2 = 22.
        for(String[] keyValues: inputProcessingStats.keySet()) {
            Map<StatisticsKey, String> keyValueMap = new HashMap<>();
            keyValueMap.put(StatisticsKeys.OBJECT, keyValues[0]);
            keyValueMap.put(StatisticsKeys.PRODUCT, keyValues[1]);
            keyValueMap.put(StatisticsKeys.PERIOD, keyValues[2]);
            double receivedValue = getValue("i18n-StatisticsNames_FulfillmentReceivedProducts", i, keyValueMap);
            // get is called with the same array instance taken from keySet, so the lookup returns
            // that entry's rate.
            result += receivedValue * inputProcessingStats.get(keyValues);
        }
        return result;
    }

    @Override
    public List<String> getUnderlyingStatisticsNames() {
        return underlyingStatistics;
    }

    @Override
    public String getName() {
        return "i18n-StatisticsNames_InboundProcessingCosts";
    }

    @Override
    public StatisticsKey[] getStatisticsKeys() {
        return new StatisticsKey[] {StatisticsKeys.OBJECT, StatisticsKeys.PRODUCT, StatisticsKeys.PERIOD};
    }

    @Override
    public ValueType getValueType() {
        return ValueType.Money;
    }

    @Override
    public void clear() {
        // Clears the cached rates as well as the inherited state, so the next getValue reloads
        // them from the rate statistic.
        inputProcessingStats.clear();
        super.clear();
    }
}
