/*
 * Computes a per-product ratio by dividing each product's summed available-inventory integral by
 * that product's last recorded volume, then adds up the quotients. getValue reads the base class's
 * items and sorts the two underlying statistics into maps keyed by PRODUCT, then combines the
 * maps. The static name list must hold the same literals getValue compares against, or matching
 * items are ignored.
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

public class AvailableInventoryIntegralCustom extends ATemplate  {

    /**
     * One list is shared by every instance and handed out directly by getUnderlyingStatisticsNames
     * rather than copied.
     */
    private static final List<String> underlyingStatistics = new ArrayList<>();

    static {
        underlyingStatistics.add("i18n-StatisticsNames_AvailableInventoryItems");
        underlyingStatistics.add("i18n-StatisticsNames_PRODUCT_VOLUMES");
    }

    @Override
    public List<String> getUnderlyingStatisticsNames() {
        return underlyingStatistics;
    }

    @Override
    public double getValue(int i) {
        // Any negative index yields 0 without touching the items.
        if (i < 0) {
            return 0;
        }

        Map<String, Double> integralInventoryByProduct = new HashMap<>();
        Map<String, Double> volumeByProduct = new HashMap<>();

        // разбиваем по продукту и считаем
        for (final IStatisticValue item : getItems()) {
            String key = getKeyValue(StatisticsKeys.PRODUCT, item);

            if (item.getStatistics().getName().equals("i18n-StatisticsNames_AvailableInventoryItems")) {
                // Several inventory items can share a product key, for example one per object or
                // period, so their integrals are added together.
                integralInventoryByProduct.put(key, integralInventoryByProduct.getOrDefault(key, 0.e0) +
                        getIntegralValue((DetailedStatisticsValue) item, i));
            } else if (item.getStatistics().getName().equals("i18n-StatisticsNames_PRODUCT_VOLUMES")) {
                // Only the latest volume item per product survives, because a later put for the
                // same key overwrites the earlier one.
                volumeByProduct.put(key, item.getLastValue());
            }
        }

        double result = 0.e0;

        // Loops over products that have inventory; a product without a volume entry is skipped,
        // since the division needs one.
        for (String key : integralInventoryByProduct.keySet()) {
            Double volume = volumeByProduct.get(key);
            if (volume == null) {
                continue;
            }
            // For example, an integral of 120 and a volume of 4 add 30 to the result.
            result += integralInventoryByProduct.get(key) / volume;
        }

        // For index 1 the sum is scaled by one over one minus the container's time shift, so a
        // shift of 0.25 turns 30 into 40.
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
        return "i18n-StatisticsNames_AvailableInventoryVolumeIntegralCustom";
    }

    @Override
    public ValueType getValueType() {
        return ValueType.Products;
    }

    @Override
    public StatisticsKey[] getStatisticsKeys() {
        return new StatisticsKey[] {
                StatisticsKeys.OBJECT,
                StatisticsKeys.PRODUCT,
                StatisticsKeys.PERIOD
        };
    }

    @Override
    public StatisticsKey[] getMinKeys() {
        // PRODUCT is the only key returned, the same key getValue groups by before dividing.
        return new StatisticsKey[] {
                StatisticsKeys.PRODUCT
        };
    }

    @Override
    public boolean isMeasuredInProductUnits() {
        return true;
    }
}
