/*
 * ITERATION shows one iteration; SUM and AVERAGE combine all of them.
 */
package com.garlania.data.kpi;

/**
 * How the values of a KPI metric over the iterations of a result are shown: one iteration's value,
 * or their sum or average.
 */
public enum KpiMetricResultType {
    ITERATION, SUM, AVERAGE
}
