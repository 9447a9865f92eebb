/*
 * Combines the interest and loan statistics into one cash figure per period index by adding both
 * underlying values at the same index; it is keyed by account and period.
 */
package com.garlania.data.statistics.template;

import com.garlania.data.statistics.StatisticsKey;
import com.garlania.data.statistics.StatisticsKeys;
import com.garlania.data.statistics.annotation.ValueType;

import java.util.ArrayList;
import java.util.List;

public class LoanPlusInterests extends ATemplate  implements ITemplate {
    private static final List<String> underlyingStatisticsNames = new ArrayList<>();

    static {
        underlyingStatisticsNames.add("i18n-StatisticsNames_Interest");
        underlyingStatisticsNames.add("i18n-StatisticsNames_Loan");
    }

    @Override
    public double getValue(int i) {
        // A plain sum at the same index: interest of 50 plus a loan of 1000 gives 1050.
        return getValue("i18n-StatisticsNames_Interest", i)+
                getValue("i18n-StatisticsNames_Loan", i);
    }

    @Override
    public List<String> getUnderlyingStatisticsNames() {
        return underlyingStatisticsNames;
    }

    @Override
    public String getName() {
        return "i18n-StatisticsNames_Loan_with_Interest";
    }

    @Override
    public StatisticsKey[] getStatisticsKeys() {
        // A fresh array on each call, with account before period.
        return new StatisticsKey[] {StatisticsKeys.ACCOUNT, StatisticsKeys.PERIOD};
    }

    @Override
    public StatisticsKey[] getMinKeys() {
        return new StatisticsKey[0];
    }

    @Override
    public ValueType getValueType() {
        return ValueType.Cash;
    }
}
