/*
 * Statistic type that takes a list of statistics through init, returns statistics through getList,
 * and names its underlying statistics.
 */
package com.garlania.data.statistics.template;

import com.garlania.data.statistics.IStatistics;

import java.util.List;

public interface IListTemplate extends IStatistics {

    List<String> getUnderlyingStatisticsNames();

    List<IStatistics> getList();

    void init(List<IStatistics> statisticsList);
}
