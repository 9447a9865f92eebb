/*
 * String keys for the last-mile optimization table data kinds: order previews, milk runs,
 * scheduled orders and their update variants.
 */
package com.garlania.data;

public class TableDataTypes {
    public static final String LastMileOptimizationOrdersPreview = "orders";
    public static final String LastMileOptimizationMilkRunsUpdate = "milk-runs-update";
    public static final String LastMileOptimizationScheduledOrdersUpdate = "scheduled-orders-update";
    public static final String LastMileOptimizationMilkRuns = "milk-runs";
    public static final String LastMileOptimizationScheduledOrders = "scheduled-orders";

}
