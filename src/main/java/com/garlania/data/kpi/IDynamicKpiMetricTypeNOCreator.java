/*
 * Builds a list of KPI metric types from two functions that each pick a KpiMetricUnit out of
 * Settings, one for metric and one for KPI.
 */
package com.garlania.data.kpi;

import com.garlania.data.statistics.Settings;

import java.util.List;
import java.util.function.Function;

import org.jetbrains.annotations.NotNull;

public interface IDynamicKpiMetricTypeNOCreator {
    @NotNull
    List<? extends KpiMetricType> create(@NotNull Function<Settings, KpiMetricUnit> metricSelector,
            @NotNull Function<Settings, KpiMetricUnit> kpiSelector);
}
