/*
 * Computes EBITDA as revenue minus total costs for index i, fetching both statistic values by name
 * through the inherited getValue. Values are keyed by object and period; no minimum keys are
 * required.
 */
package com.garlania.data.statistics.template;

import com.garlania.data.statistics.StatisticsKey;
import com.garlania.data.statistics.StatisticsKeys;
import com.garlania.data.statistics.annotation.ValueType;

import java.util.ArrayList;
import java.util.List;

public class EbitdaTemplate extends ATemplate implements ITemplate {

    private static final List<String> underlyingStatisticsNames = new ArrayList<>();

    static {
        underlyingStatisticsNames.add("i18n-StatisticsNames_Revenue");
        underlyingStatisticsNames.add("i18n-StatisticsNames_TotalCosts");
    }


    @Override
    public double getValue(int i) {
        // Revenue 1200 and total costs 900 give 300.
        return getValue(("i18n-StatisticsNames_Revenue"), i) - getValue("i18n-StatisticsNames_TotalCosts", i);
    }

    @Override
    public List<String> getUnderlyingStatisticsNames() {
        return underlyingStatisticsNames;
    }

    @Override
    public String getName() {
        return "i18n-StatisticsNames_EBITDA";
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
