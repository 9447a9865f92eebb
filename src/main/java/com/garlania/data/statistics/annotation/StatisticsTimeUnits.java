/*
 * Lists the time units a statistic's period can use, DAY being the ALXStatistics default.
 */
package com.garlania.data.statistics.annotation;

public enum StatisticsTimeUnits {
    MINUTE, HOUR, DAY, WEEK
}
