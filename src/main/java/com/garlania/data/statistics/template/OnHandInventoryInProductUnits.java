/*
 * Converts on-hand inventory volume into product units. For each product, the inventory volume
 * summed at an index is divided by that product's unit volume. Items of the two underlying
 * statistics are told apart by statistic name and grouped by their product key value, and the
 * result is the sum of units over all products.
 */
package com.garlania.data.statistics.template;

import com.garlania.data.statistics.IStatisticValue;
import com.garlania.data.statistics.StatisticsKey;
import com.garlania.data.statistics.StatisticsKeys;
import com.garlania.data.statistics.annotation.ValueType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OnHandInventoryInProductUnits extends ATemplate {
    private final Map<String, Double> productVolumes = new HashMap<>();
    private static final List<String> underlyingStatistics = new ArrayList<>();

    static {
        underlyingStatistics.add("i18n-StatisticsNames_OnHandInventoryVolume");
        underlyingStatistics.add("i18n-StatisticsNames_PRODUCT_VOLUMES");
    }

    @Override
    public List<String> getUnderlyingStatisticsNames() {
        return underlyingStatistics;
    }

    @Override
    public double getValue(int i) {
        // Holds per-product sums of inventory volume at index i, since several items can share the
        // same product key value.
        Map<String, Double> integralInventoryByProduct = new HashMap<>();
        Map<String, Double> volumeByProduct = new HashMap<>();
        for(IStatisticValue item : getItems()) {
            String key = getKeyValue(StatisticsKeys.PRODUCT, item);
            // Items of any other statistic are skipped. For the volume statistic only the last
            // value is used, and a later item with the same product overwrites an earlier one.
            if(item.getStatistics().getName().equals("i18n-StatisticsNames_OnHandInventoryVolume")) {
                // getOrDefault starts a product at 0.0 before this item's value is added.
                integralInventoryByProduct.put(key,
                        integralInventoryByProduct.getOrDefault(key, 0.0) +  item.getValue(i));
            }
            else if(item.getStatistics().getName().equals("i18n-StatisticsNames_PRODUCT_VOLUMES"))
                volumeByProduct.put(key, item.getLastValue());
        }
        double result = 0.0;
        // A product with inventory but no volume entry adds 0.
        for(String key: integralInventoryByProduct.keySet()) {
            // Example: 40 volume units on hand for a product whose unit volume is 2 add 20 product
            // units.
            result += volumeByProduct.get(key) != null ? integralInventoryByProduct.get(key)/volumeByProduct.get(key) : 0;
        }
        return result;
    }

    @Override
    public boolean isAccumulative() {
        return false;
    }

    @Override
    public String getName() {
        return "i18n-StatisticsNames_OnHandInventoryInProductUnits";
    }

    @Override
    public ValueType getValueType() {
        return ValueType.Products;
    }

    @Override
    public StatisticsKey[] getStatisticsKeys() {
        return new StatisticsKey[] {StatisticsKeys.OBJECT, StatisticsKeys.PRODUCT, StatisticsKeys.PERIOD};
    }

    @Override
    public StatisticsKey[] getMinKeys() {
        // Product is the only minimum key declared, while getStatisticsKeys also lists object and
        // period.
        return new StatisticsKey[] {StatisticsKeys.PRODUCT};
    }

    @Override
    public void clear() {
        productVolumes.clear();
        super.clear();
    }
}
