/*
 * Converts on-hand inventory integrals into product units by dividing each product's summed
 * integral by its last recorded volume, then adds the quotients. getValue buckets the two
 * underlying statistics by PRODUCT into two maps and then walks the volume map. Unlike the
 * available-inventory custom variant, it accepts any index and iterates products that have a
 * volume.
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

public class AverageOnHandInventoryInProductUnitsDays extends ATemplate {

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
        // Keys in both maps are PRODUCT key values.
        Map<String, Double> integralInventoryByProduct = new HashMap<>();
        Map<String, Double> volumeByProduct = new HashMap<>();

        // разбиваем по продукту и считаем
        for (final IStatisticValue item : getItems()) {
            String key = getKeyValue(StatisticsKeys.PRODUCT, item);

            if (item.getStatistics().getName().equals("i18n-StatisticsNames_OnHandInventoryVolume")) {
                // Integrals from several items with the same product key are added together.
                integralInventoryByProduct.put(key, integralInventoryByProduct.getOrDefault(key, 0.e0) +
                        getIntegralValue((DetailedStatisticsValue) item, i));
            } else if (item.getStatistics().getName().equals("i18n-StatisticsNames_PRODUCT_VOLUMES")) {
                // A later volume item for the same product replaces the earlier one.
                volumeByProduct.put(key, item.getLastValue());
            }
        }


        double result = 0.e0;

        // A product with a volume but no inventory adds 0, and a product with inventory but no
        // volume is left out. With inventory {A: 50} and volumes {A: 5, B: 2}, the result is 10 +
        // 0 = 10.
        for (String key : volumeByProduct.keySet()) {
            result += integralInventoryByProduct.getOrDefault(key, 0.e0) / volumeByProduct.get(key);
        }

        // For index 1 the result is divided by one minus the container's time shift.
        if (i == 1) {
            result /= (1.e0 - container.getTimeShift());
        }

        return result;
    }

    @Override
    public boolean isAccumulative() {
        return false;
    }

    @Override
    public String getName() {
        return "i18n-StatisticsNames_AverageOnHandInventoryInProductUnitsDays";
    }

    @Override
    public ValueType getValueType() {
        return ValueType.Products;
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
        // PRODUCT is the only minimum key, matching the per-product division.
        return new StatisticsKey[] { StatisticsKeys.PRODUCT };
    }

    @Override
    public boolean isMeasuredInProductUnits() {
        return true;
    }
}
