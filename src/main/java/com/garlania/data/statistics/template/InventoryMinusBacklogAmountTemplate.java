/*
 * Reports, for each period index, the product units left in available inventory after subtracting
 * the current backlog. It is a non-accumulative product-count statistic keyed by object, product
 * and period.
 */
package com.garlania.data.statistics.template;

import com.garlania.data.statistics.StatisticsKey;
import com.garlania.data.statistics.StatisticsKeys;
import com.garlania.data.statistics.annotation.ValueType;

import java.util.ArrayList;
import java.util.List;

public class InventoryMinusBacklogAmountTemplate extends ATemplate implements ITemplate {


    private static final List<String> underlyingStatistics = new ArrayList<>();



    static {
        underlyingStatistics.add("i18n-StatisticsNames_AvailableInventoryItems");
        underlyingStatistics.add("i18n-StatisticsNames_CurrentBacklogProducts");
    }

    @Override
    public double getValue(int i) {
        // Both lookups use the same index, so 120 available and 30 backlogged give 90. The result
        // goes negative when the backlog exceeds inventory.
        return getValue("i18n-StatisticsNames_AvailableInventoryItems", i)
                - getValue("i18n-StatisticsNames_CurrentBacklogProducts", i);
    }

    @Override
    public List<String> getUnderlyingStatisticsNames() {
        return underlyingStatistics;
    }

    @Override
    public boolean isAccumulative() {
        return false;
    }

    @Override
    public String getName() {
        return "i18n-StatisticsNames_InventoryMinusBacklog";
    }

    @Override
    public StatisticsKey[] getStatisticsKeys() {
        // A new array is built on each call, listing object, product and period in that order, so
        // a caller writing into it leaves the template unchanged.
        return new StatisticsKey[] {StatisticsKeys.OBJECT, StatisticsKeys.PRODUCT, StatisticsKeys.PERIOD};
    }

    @Override
    public StatisticsKey[] getMinKeys() {
        return new StatisticsKey[0];
    }

    @Override
    public ValueType getValueType() {
        return ValueType.Products;
    }
}
