/*
 * Computes total cost for a period as the plain sum of ten cost statistics, each read through the
 * inherited name-based getValue. The same ten names make up the underlying statistics list, so
 * each listed cost appears once in the sum. The result is keyed by OBJECT and PERIOD and typed as
 * money.
 */
package com.garlania.data.statistics.template;

import com.garlania.data.statistics.StatisticsKey;
import com.garlania.data.statistics.StatisticsKeys;
import com.garlania.data.statistics.annotation.ValueType;

import java.util.ArrayList;
import java.util.List;

//TODO: CHECK COSTS SUCH AS CarryingCosts, InventoryPurchaseCosts

public class TotalCostTemplate extends ATemplate implements ITemplate {

    /**
     * Static list of the ten cost statistics, shared by all instances and returned directly by
     * getUnderlyingStatisticsNames.
     */
    private static final List<String> underlyingStatisticsNames = new ArrayList<>();
    static {
        // Each name here is also summed in getValue; adding a cost type means updating both the
        // list and the sum.
        TotalCostTemplate.underlyingStatisticsNames.add("i18n-StatisticsNames_FacilityCosts");
        TotalCostTemplate.underlyingStatisticsNames.add("i18n-StatisticsNames_InboundProcessingCosts");
        TotalCostTemplate.underlyingStatisticsNames.add("i18n-StatisticsNames_OutboundProcessingCosts");
        TotalCostTemplate.underlyingStatisticsNames.add("i18n-StatisticsNames_OtherCosts");
        TotalCostTemplate.underlyingStatisticsNames.add("i18n-StatisticsNames_ProductionCosts");
        TotalCostTemplate.underlyingStatisticsNames.add("i18n-StatisticsNames_InventoryPurchases");
        TotalCostTemplate.underlyingStatisticsNames.add("i18n-StatisticsNames_InitialCosts");
        TotalCostTemplate.underlyingStatisticsNames.add("i18n-StatisticsNames_CarryingCosts");
        TotalCostTemplate.underlyingStatisticsNames.add("i18n-StatisticsNames_TransportationCosts");
        TotalCostTemplate.underlyingStatisticsNames.add("i18n-StatisticsNames_ClosureCost");
    }

    /**
     * A plain unweighted sum; e.g. facility costs 100, transportation 50 and zero for the other
     * eight gives 150.
     */
    @Override
    public double getValue(final int period) {
        // The terms are summed in a different order than the list, which changes only
        // floating-point rounding.
        return this.getValue("i18n-StatisticsNames_FacilityCosts", period)
                + this.getValue("i18n-StatisticsNames_InboundProcessingCosts", period)
                + this.getValue("i18n-StatisticsNames_OutboundProcessingCosts", period)
                + this.getValue("i18n-StatisticsNames_CarryingCosts", period)
                + this.getValue("i18n-StatisticsNames_OtherCosts", period)
                + this.getValue("i18n-StatisticsNames_ProductionCosts", period)
                + this.getValue("i18n-StatisticsNames_InventoryPurchases", period)
                + this.getValue("i18n-StatisticsNames_InitialCosts", period)
                + this.getValue("i18n-StatisticsNames_TransportationCosts", period)
                + this.getValue("i18n-StatisticsNames_ClosureCost", period);
    }
    @Override
    public List<String> getUnderlyingStatisticsNames() {
        return TotalCostTemplate.underlyingStatisticsNames;
    }
    @Override
    public String getName() {
        return "i18n-StatisticsNames_TotalCosts";
    }
    /**
     * OBJECT and PERIOD are the keys the total is broken down by.
     */
    @Override
    public StatisticsKey[] getStatisticsKeys() {
        final StatisticsKey[] keys = { StatisticsKeys.OBJECT, StatisticsKeys.PERIOD };
        return keys;
    }
    /**
     * No minimal keys are required for this total.
     */
    @Override
    public StatisticsKey[] getMinKeys() {
        final StatisticsKey[] keys = {};
        return keys;
    }
    /**
     * Typed as money, unlike the CO2 and ratio templates.
     */
    @Override
    public ValueType getValueType() {
        return ValueType.Money;
    }
}
