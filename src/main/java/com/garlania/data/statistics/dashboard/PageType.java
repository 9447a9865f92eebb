/*
 * Kinds of dashboard page; a new DashboardPage starts as CHARTS.
 */
package com.garlania.data.statistics.dashboard;

public enum PageType {
    CHARTS,
    LOG,
    OPTIMIZATION_RESULT,
    VARIATION_RESULT;
}
