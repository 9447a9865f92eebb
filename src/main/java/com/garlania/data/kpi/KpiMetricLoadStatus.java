/*
 * Two states only; NOT_LOADED is KpiMetricCompare's starting value.
 */
package com.garlania.data.kpi;

/**
 * Whether a KPI metric's value has been computed from its result.
 */
public enum KpiMetricLoadStatus {
    NOT_LOADED, LOADED
}
