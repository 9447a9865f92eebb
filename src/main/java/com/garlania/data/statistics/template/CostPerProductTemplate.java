/*
 * Gives the average total cost per received product, keyed by object and period. getValue works on
 * one index. getAccumulativeValue sums products and costs over indexes 0 to i before dividing.
 * Product counts stay as doubles throughout.
 */
package com.garlania.data.statistics.template;

import com.garlania.data.statistics.StatisticsKey;
import com.garlania.data.statistics.StatisticsKeys;
import com.garlania.data.statistics.annotation.ValueType;

import java.util.ArrayList;
import java.util.List;

public class CostPerProductTemplate extends ATemplate implements ITemplate {

    private static final List<String> underlyingStatisticsNames = new ArrayList<>();

    static {
        underlyingStatisticsNames.add("i18n-StatisticsNames_DemandReceivedProducts");
        underlyingStatisticsNames.add("i18n-StatisticsNames_TotalCosts");
    }


    @Override
    public double getValue(int i) {
        double nProducts = getValue("i18n-StatisticsNames_DemandReceivedProducts", i);
        // Counts below 1E-7 return 0 rather than dividing by a near-zero count.
        if  (nProducts < 1E-7) return 0;
        return getValue("i18n-StatisticsNames_TotalCosts", i) / nProducts;
    }

    @Override
    public double getAccumulativeValue(int i) {
        double nProducts = 0;
        double totalCost = 0;
        for (int j = 0; j <= i; j++) {
            nProducts += getValue("i18n-StatisticsNames_DemandReceivedProducts", j);
            totalCost += getValue("i18n-StatisticsNames_TotalCosts", j);
        }
        // Only an exact zero sum returns 0 here, whereas getValue uses the 1E-7 threshold.
        if (nProducts == 0) return 0;

        // Costs 450 over 150 products give 3.
        return totalCost / nProducts;
    }

    @Override
    public List<String> getUnderlyingStatisticsNames() {
        return underlyingStatisticsNames;
    }

    @Override
    public String getName() {
        return "i18n-StatisticsNames_CostPerProduct";
    }

    @Override
    public StatisticsKey[] getStatisticsKeys() {
        return new StatisticsKey[]{StatisticsKeys.OBJECT, StatisticsKeys.PERIOD};
    }

    @Override
    public StatisticsKey[] getMinKeys() {
        return new StatisticsKey[0];
    }

    @Override
    public ValueType getValueType() {
        return ValueType.Money;
    }
}
