/*
 * Defines the profit and loss statement as a list template over fifteen named cost, revenue and
 * earnings statistics. It reports per object and period as a simulation-type, visible,
 * accumulative preset with simple collecting. Ordering against other statistics compares their
 * names.
 */
package com.garlania.data.statistics.template;

import com.garlania.data.experiment.ExperimentType;
import com.garlania.data.statistics.IStatistics;
import com.garlania.data.statistics.StatisticsKey;
import com.garlania.data.statistics.StatisticsKeys;
import com.garlania.data.statistics.annotation.CollectingType;
import com.garlania.data.statistics.annotation.ValueType;

import java.util.ArrayList;
import java.util.List;

public class PNLTemplate extends AListTemplate {
    /**
     * Static, so every instance shares this one list of names.
     */
    private static final List<String> underlyingStatisticsNames = new ArrayList<>();

    static {
        // getUnderlyingStatisticsNames returns the names in this insertion order. The inbound and
        // outbound processing entries match the names that InputProcessingCostsTemplate and
        // OutputProcessingCostsTemplate report from getName.
        underlyingStatisticsNames.add("i18n-StatisticsNames_FacilityCosts");
        underlyingStatisticsNames.add("i18n-StatisticsNames_Fleet_cost");
        underlyingStatisticsNames.add("i18n-StatisticsNames_InboundProcessingCosts");
        underlyingStatisticsNames.add("i18n-StatisticsNames_InitialCosts");
        underlyingStatisticsNames.add("i18n-StatisticsNames_CarryingCosts");
        underlyingStatisticsNames.add("i18n-StatisticsNames_InventoryPurchases");
        underlyingStatisticsNames.add("i18n-StatisticsNames_OtherCosts");
        underlyingStatisticsNames.add("i18n-StatisticsNames_OutboundProcessingCosts");
        underlyingStatisticsNames.add("i18n-StatisticsNames_ProductionCosts");
        underlyingStatisticsNames.add("i18n-StatisticsNames_ChangeoverCost");
        underlyingStatisticsNames.add("i18n-StatisticsNames_ClosureCost");
        underlyingStatisticsNames.add("i18n-StatisticsNames_TransportationCosts");
        underlyingStatisticsNames.add("i18n-StatisticsNames_Tariffs");
        underlyingStatisticsNames.add("i18n-StatisticsNames_Revenue");
        underlyingStatisticsNames.add("i18n-StatisticsNames_EBITDA");
    }
    @Override
    public String getName() {
        return "i18n-StatisticsNames_ProfitAndLossStatement";
    }

    @Override
    public ValueType getValueType() {
        return ValueType.Preset;
    }

    @Override
    public StatisticsKey[] getStatisticsKeys() {
        return new StatisticsKey[]{StatisticsKeys.OBJECT, StatisticsKeys.PERIOD};
    }

    @Override
    public List<String> getUnderlyingStatisticsNames() {
        // The shared static list itself is returned, so a change made by a caller affects every
        // instance.
        return underlyingStatisticsNames;
    }

    @Override
    public boolean isAccumulative() {
        return true;
    }

    @Override
    public boolean isVisible() {
        return true;
    }

    @Override
    public CollectingType getCollectingType() {
        return CollectingType.Simple;
    }

    @Override
    public int compareTo(IStatistics iStatistics) {
        // A null argument returns 1, so null sorts before this statistic.
        if(iStatistics==null)
            return 1;
        // Otherwise this uses String.compareTo on the names, which is case-sensitive and compares
        // character by character.
        return getName().compareTo(iStatistics.getName());
    }

    @Override
    public ExperimentType getType() {
        return ExperimentType.SIMULATION;
    }
}
