/*
 * Computes carrying cost in money by pairing each inventory statistic value with the
 * storing-cost-per-cubic-metre value recorded under the same object, product and period. getValue
 * uses the inventory integral for one index. getAccumulativeValue uses the total integral up to
 * that index. In both, each key's inventory is multiplied by its last recorded cost and the
 * products are summed. Index 0 yields 0 in both methods.
 */
package com.garlania.data.statistics.template;

import com.garlania.data.statistics.DetailedStatisticsValue;
import com.garlania.data.statistics.IStatisticValue;
import com.garlania.data.statistics.StatisticsKey;
import com.garlania.data.statistics.StatisticsKeys;
import com.garlania.data.statistics.annotation.ValueType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CarryingCostsTemplate extends ATemplate implements ITemplate {

    /**
     * Names of the two statistics read by this template; getUnderlyingStatisticsNames returns this
     * list itself.
     */
    private static final List<String> underlyingStatistics;

    static {
        underlyingStatistics = new ArrayList<>();
        underlyingStatistics.add("i18n-StatisticsNames_AvailableInventoryItems");
        underlyingStatistics.add("i18n-StatisticsNames_STORING_COST_PER_M3_STATS");
    }

    @Override
    public double getValue(int i) {

        // Index 0 returns 0 before any item is read.
        if (i == 0) return 0;

        Map<String, Double> inventoryByKeySet = new HashMap<>();
        Map<String, Double> costByKeySet = new HashMap<>();

        for (IStatisticValue statisticValue : getItems()) {
            // The three key values are concatenated into one string, so an inventory entry and a
            // cost entry meet only when object, product and period all match.
            String key = getKeyValue(StatisticsKeys.OBJECT, statisticValue)
                            + getKeyValue(StatisticsKeys.PRODUCT, statisticValue)
                            + getKeyValue(StatisticsKeys.PERIOD, statisticValue);

            if (statisticValue.getStatistics().getName().equals("i18n-StatisticsNames_AvailableInventoryItems")) {
                // Several inventory values under one key add up; the cast requires every inventory
                // item to be a DetailedStatisticsValue.
                inventoryByKeySet.put(key, inventoryByKeySet.getOrDefault(key, 0.)
                        + getIntegralValue((DetailedStatisticsValue) statisticValue, i));
            } else if (statisticValue.getStatistics().getName().equals("i18n-StatisticsNames_STORING_COST_PER_M3_STATS")) {
                // Only the last cost seen for a key is kept; a later item with the same key
                // overwrites an earlier one.
                costByKeySet.put(key, statisticValue.getLastValue());
            }
        }

        double result = 0;
        for (String key : inventoryByKeySet.keySet()) {
            Double cost = costByKeySet.get(key);
            // A key with no cost entry, or a cost at or below 1E-16, adds nothing; inventory 40 at
            // cost 2.5 adds 100.
            if (cost != null && cost > 1E-16) result += cost * inventoryByKeySet.get(key);
        }
        return result;
    }

    @Override
    public double getAccumulativeValue(int i) {
        if (i == 0) return 0;

        Map<String, Double> inventoryByKeySet = new HashMap<>();
        Map<String, Double> costByKeySet = new HashMap<>();
        for (IStatisticValue statisticValue : getItems()) {
            String key = getKeyValue(StatisticsKeys.OBJECT, statisticValue)
                    + getKeyValue(StatisticsKeys.PRODUCT, statisticValue)
                    + getKeyValue(StatisticsKeys.PERIOD, statisticValue);

            if (statisticValue.getStatistics().getName().equals("i18n-StatisticsNames_AvailableInventoryItems")) {
                inventoryByKeySet.put(key, inventoryByKeySet.getOrDefault(key, 0.)
                        + getTotalIntegralValue((DetailedStatisticsValue) statisticValue, i));
            } else if (statisticValue.getStatistics().getName().equals("i18n-StatisticsNames_STORING_COST_PER_M3_STATS")) {
                costByKeySet.put(key, statisticValue.getLastValue());
            }
        }

        double result = 0;
        // Here the loop runs over cost keys, a missing inventory counts as 0, and costs are not
        // filtered by size.
        for (String key : costByKeySet.keySet()) {
            result += costByKeySet.get(key) * inventoryByKeySet.getOrDefault(key, 0.);
        }
        return result;
    }

    @Override
    public List<String> getUnderlyingStatisticsNames() {
        return underlyingStatistics;
    }

    @Override
    public String getName() {
        return "i18n-StatisticsNames_CarryingCosts";
    }

    @Override
    public StatisticsKey[] getStatisticsKeys() {
        return new StatisticsKey[] {StatisticsKeys.OBJECT, StatisticsKeys.PRODUCT, StatisticsKeys.PERIOD};
    }

    @Override
    public StatisticsKey[] getMinKeys() {
        // Object and period are the minimum keys; product is optional.
        return new StatisticsKey[] {StatisticsKeys.OBJECT, StatisticsKeys.PERIOD};
    }

    @Override
    public ValueType getValueType() {
        return ValueType.Money;
    }
}
