/*
 * Estimates CO2 from carrying stock. For each object, product and period key, it multiplies the
 * summed available-inventory integral by the latest CO2-per-cubic-metre value, then adds the
 * products. getValue uses the base class's per-index integral, while getAccumulativeValue uses its
 * total integral; otherwise the two follow the same path and both return 0 for index 0.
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

public class CarryingCO2Template extends ATemplate implements ITemplate {

    /**
     * Both getValue and getAccumulativeValue compare item names against these two literals.
     */
    private static final List<String> underlyingStatistics = new ArrayList<>();

    static {
        underlyingStatistics.add("i18n-StatisticsNames_AvailableInventoryItems");
        underlyingStatistics.add("i18n-StatisticsNames_STORING_CO2_PER_M3_STATS");
    }

    @Override
    public double getValue(int i) {
        // Index 0 returns 0 before any item is read.
        if (i ==0) return 0.;

        Map<String, Double> integralInventoryByKeySet = new HashMap<>();
        Map<String, Double> costByKeySet = new HashMap<>();

        // разбиваем по объекту, продукту и периоду и считаем
        for (final IStatisticValue item : getItems()) {
            // The three key values are concatenated with no separator, so items whose joined text
            // is equal share one map entry.
            final String key = getKeyValue(StatisticsKeys.OBJECT, item)
                    + getKeyValue(StatisticsKeys.PRODUCT, item)
                    + getKeyValue(StatisticsKeys.PERIOD, item);
            if (item.getStatistics().getName().equals("i18n-StatisticsNames_AvailableInventoryItems")) {

                // Integrals for items with the same composite key are added together.
                integralInventoryByKeySet.put(key, integralInventoryByKeySet.getOrDefault(key, 0.e0) + getIntegralValue((DetailedStatisticsValue) item, i));
            } else if (item.getStatistics().getName().equals("i18n-StatisticsNames_STORING_CO2_PER_M3_STATS")) {

                // Only the last CO2 rate per composite key is kept.
                costByKeySet.put(key, item.getLastValue());

            }
        }

        double result = 0.;

        // Iterates keys that have inventory. Rates at or below 1e-16 are skipped as well as
        // missing ones, so an integral of 200 at a rate of 0.5 adds 100.
        for (final String key : integralInventoryByKeySet.keySet()) {
            final Double cost = costByKeySet.get(key);

            if (cost != null && cost > 1e-16) // может быть null, если для ключа нет стоимости
                result += cost * integralInventoryByKeySet.get(key);
        }
        return result;
    }

    @Override
    public double getAccumulativeValue(int i) {
        // Index 0 returns 0 here too.
        if (i ==0) return 0.;

        Map<String, Double> integralInventoryByKeySet = new HashMap<>();
        Map<String, Double> costByKeySet = new HashMap<>();

        // разбиваем по объекту, продукту и периоду и считаем
        for (final IStatisticValue item : getItems()) {
            final String key = getKeyValue(StatisticsKeys.OBJECT, item)
                    + getKeyValue(StatisticsKeys.PRODUCT, item)
                    + getKeyValue(StatisticsKeys.PERIOD, item);
            if (item.getStatistics().getName().equals("i18n-StatisticsNames_AvailableInventoryItems")) {

                // getTotalIntegralValue is used in place of the per-index integral, which is the
                // only difference from getValue.
                integralInventoryByKeySet.put(key, integralInventoryByKeySet.getOrDefault(key, 0.e0) + getTotalIntegralValue((DetailedStatisticsValue) item, i));
            } else if (item.getStatistics().getName().equals("i18n-StatisticsNames_STORING_CO2_PER_M3_STATS")) {

                costByKeySet.put(key, item.getLastValue());

            }
        }

        double result = 0.;

        // This loop walks the rate map instead of the inventory map, and it applies no minimum
        // rate. A key without inventory adds 0, so rates {K1: 0.5, K2: 2} with inventory {K1: 200}
        // give 100.
        for (final String key : costByKeySet.keySet()) {
            result += costByKeySet.get(key) * integralInventoryByKeySet.getOrDefault(key, 0.e0);
        }
        return result;
    }

    @Override
    public List<String> getUnderlyingStatisticsNames() {
        return underlyingStatistics;
    }

    @Override
    public String getName() {
        return "i18n-StatisticsNames_CO2_from_Product_Carrying";
    }

    @Override
    public StatisticsKey[] getStatisticsKeys() {
        return new StatisticsKey[]{
                StatisticsKeys.OBJECT,
                StatisticsKeys.PRODUCT,
                StatisticsKeys.PERIOD};
    }

    @Override
    public StatisticsKey[] getMinKeys() {
        // OBJECT and PERIOD are the minimum keys. PRODUCT is not one of them.
        return new StatisticsKey[]{StatisticsKeys.OBJECT, StatisticsKeys.PERIOD};
    }

    @Override
    public ValueType getValueType() {
        return ValueType.CO2;
    }
}
