/*
 * Lists the three collecting modes a statistic can declare, Simple being the ALXStatistics
 * default.
 */
package com.garlania.data.statistics.annotation;

public enum CollectingType {
    Simple, Detailed, Single;
}
