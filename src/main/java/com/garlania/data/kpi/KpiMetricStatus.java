/*
 * Two states: ACTUAL when current, OUTDATED after its settings change.
 */
package com.garlania.data.kpi;

/**
 * Whether the KPI metrics of a result are up to date with their settings.
 */
public enum KpiMetricStatus {
    ACTUAL, OUTDATED
}
