/*
 * Derives cash net of loan: for index i, the Loan value is subtracted from the Cash value, both
 * fetched through the inherited getValue by statistic name. Values are keyed by account and
 * period.
 */
package com.garlania.data.statistics.template;

import com.garlania.data.statistics.StatisticsKey;
import com.garlania.data.statistics.StatisticsKeys;
import com.garlania.data.statistics.annotation.ValueType;

import java.util.ArrayList;
import java.util.List;

public class CashMinusLoan extends ATemplate implements ITemplate {

    private static final List<String> underlyingStatisticsNames = new ArrayList<>();

    static {
        underlyingStatisticsNames.add("i18n-StatisticsNames_Cash");
        underlyingStatisticsNames.add("i18n-StatisticsNames_Loan");
    }

    @Override
    public double getValue(int i) {
        // Cash 800 and loan 300 give 500.
        return getValue("i18n-StatisticsNames_Cash", i) - getValue("i18n-StatisticsNames_Loan", i);
    }

    @Override
    public List<String> getUnderlyingStatisticsNames() {
        return underlyingStatisticsNames;
    }

    @Override
    public String getName() {
        return "i18n-StatisticsNames_Cash_less_Loan";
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
