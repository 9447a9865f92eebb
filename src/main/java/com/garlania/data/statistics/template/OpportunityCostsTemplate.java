/*
 * Derives a daily opportunity cost from inventory purchases. Each object's purchases at an index
 * are multiplied by that object's interest coefficient, and the products are summed and divided by
 * 365. Coefficients are loaded lazily from the interest statistic on the first getValue call and
 * dropped by clear. isVisible returns false for this statistic.
 */
package com.garlania.data.statistics.template;

import com.garlania.data.statistics.StatisticsKey;
import com.garlania.data.statistics.StatisticsKeys;
import com.garlania.data.statistics.annotation.ValueType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OpportunityCostsTemplate extends ATemplate implements ITemplate {
    private final int YEAR = 365;
    /**
     * Maps object name to interest coefficient. It is empty until first use and is reloaded after
     * clear.
     */
    private final Map<String, Double> objectInterestsMap = new HashMap<>();
    private static final List<String> underlyingStatistics = new ArrayList<>();

    static {
        underlyingStatistics.add("i18n-StatisticsNames_InventoryPurchases");
        underlyingStatistics.add("i18n-StatisticsNames_INTERESTS_STATS");
    }

    @Override
    public double getValue(int i) {
        // If the interest statistic yields no objects, the fill is retried on every call and the
        // result is 0.0.
        if(objectInterestsMap.isEmpty()) {
            fillStatsValuesMap(this.objectInterestsMap, "i18n-StatisticsNames_INTERESTS_STATS",
                    StatisticsKeys.OBJECT);
        }
        double result = 0.0;
        for(String objectName: objectInterestsMap.keySet()) {
            Map<StatisticsKey, String> keyValueMap = new HashMap<>();
            keyValueMap.put(StatisticsKeys.OBJECT, objectName);

            // Purchases are filtered by object only, so all products of that object are included.
            double inventoryPurchases = getValue("i18n-StatisticsNames_InventoryPurchases", i, keyValueMap);

            double coefficient = objectInterestsMap.get(objectName);

            result += inventoryPurchases * coefficient;
        }
        // Example: purchases of 36500 at coefficient 0.05 give 1825, and dividing by 365 yields
        // 5.0.
        return result/YEAR;
    }

    @Override
    public List<String> getUnderlyingStatisticsNames() {
        return underlyingStatistics;
    }

    @Override
    public String getName() {
        return "i18n-StatisticsNames_OpportunityCosts";
    }

    @Override
    public StatisticsKey[] getStatisticsKeys() {
        return new StatisticsKey[] {StatisticsKeys.OBJECT, StatisticsKeys.PRODUCT};
    }

    @Override
    public StatisticsKey[] getMinKeys() {
        return new StatisticsKey[] {StatisticsKeys.OBJECT};
    }

    @Override
    public ValueType getValueType() {
        return ValueType.Money;
    }

    @Override
    public void clear() {
        objectInterestsMap.clear();
        super.clear();
    }

    @Override
    public boolean isVisible() {
        return false;
    }
}
