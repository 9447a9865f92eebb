/*
 * Derives cash net of interest: for index i, the Interest value is subtracted from the Cash value,
 * both fetched through the inherited getValue by statistic name. Values are keyed by account and
 * period.
 */
package com.garlania.data.statistics.template;

import com.garlania.data.statistics.StatisticsKey;
import com.garlania.data.statistics.StatisticsKeys;
import com.garlania.data.statistics.annotation.ValueType;

import java.util.ArrayList;
import java.util.List;

public class CashMinusInterests extends ATemplate implements ITemplate {

    private static final List<String> underlyingStatisticsNames = new ArrayList<>();

    static {
        underlyingStatisticsNames.add("i18n-StatisticsNames_Interest");
        underlyingStatisticsNames.add("i18n-StatisticsNames_Cash");
    }

    @Override
    public double getValue(int i) {
        // Cash 500 and interest 30 give 470.
        return -getValue("i18n-StatisticsNames_Interest", i) + getValue("i18n-StatisticsNames_Cash", i);
    }


    @Override
    public List<String> getUnderlyingStatisticsNames() {
        return underlyingStatisticsNames;
    }

    @Override
    public String getName() {
        return "i18n-StatisticsNames_Cash_less_Interest";
    }

    @Override
    public StatisticsKey[] getStatisticsKeys() {
        return new StatisticsKey[]{StatisticsKeys.ACCOUNT, StatisticsKeys.PERIOD};
    }

    @Override
    public StatisticsKey[] getMinKeys() {
        // An empty array means no key is required as a minimum.
        return new StatisticsKey[0];
    }

    @Override
    public ValueType getValueType() {
        return ValueType.Cash;
    }
}
