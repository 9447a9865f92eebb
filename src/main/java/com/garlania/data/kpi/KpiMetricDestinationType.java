/*
 * Three fixed display places: a dashboard and two result-option views.
 */
package com.garlania.data.kpi;

/**
 * Where a KPI metric is shown.
 */
public enum KpiMetricDestinationType {
    DASHBOARD, RESULT_OPTIONS, RESULT_OPTIONS_COMPARISON
}
