/*
 * Gives the average total cost per received order, keyed by object and period. getValue works on
 * one index. getAccumulativeValue sums orders and costs over indexes 0 to i and divides once at
 * the end. Both return 0 when the order count is zero.
 */
package com.garlania.data.statistics.template;

import com.garlania.data.statistics.StatisticsKey;
import com.garlania.data.statistics.StatisticsKeys;
import com.garlania.data.statistics.annotation.ValueType;

import java.util.ArrayList;
import java.util.List;

public class CostPerOrderTemplate extends ATemplate implements ITemplate {

    private static final List<String> underlyingStatisticsNames = new ArrayList<>();
    static {
        underlyingStatisticsNames.add("i18n-StatisticsNames_DemandReceivedOrders");
        underlyingStatisticsNames.add("i18n-StatisticsNames_TotalCosts");
    }

    @Override
    public double getValue(int i) {
        // The order count is truncated to int, so 2.7 orders count as 2 and any count below 1
        // returns 0.
        int nOrders = (int) getValue("i18n-StatisticsNames_DemandReceivedOrders", i);
        if  (nOrders == 0) return 0;
        return getValue("i18n-StatisticsNames_TotalCosts", i) / nOrders;
    }

    @Override
    public double getAccumulativeValue(int i) {
        // The compound += casts back to int after each addition, so fractions drop at every step:
        // adding 1.5 twice gives 1, then 2.
        int nOrders = 0;
        double totalCost = 0;
        for (int j = 0; j <= i; j++) {
            nOrders += getValue("i18n-StatisticsNames_DemandReceivedOrders", j);
            totalCost += getValue("i18n-StatisticsNames_TotalCosts", j);
        }
        if (nOrders == 0) return 0;

        // Total cost 300 over 4 orders gives 75.
        return totalCost / nOrders;
    }

    @Override
    public List<String> getUnderlyingStatisticsNames() {
        return underlyingStatisticsNames;
    }

    @Override
    public String getName() {
        return "i18n-StatisticsNames_CostPerOrder";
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
