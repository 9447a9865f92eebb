/*
 * Contract for a derived statistic that names the statistics it draws on, receives values through
 * addItem, and yields a number per index, either singly or accumulated. prepare passes in the
 * container and the filters, and clear resets state.
 */
package com.garlania.data.statistics.template;

import com.garlania.data.statistics.Filter;
import com.garlania.data.statistics.IContainer;
import com.garlania.data.statistics.IStatisticValue;
import com.garlania.data.statistics.IStatistics;

import java.util.List;

public interface ITemplate extends IStatistics {

    List<String> getUnderlyingStatisticsNames();

    List<IStatistics> getUnderlyingStatistics();

    List<IStatisticValue> getItems();

    void init(List<IStatistics> list);

    void addItem(IStatisticValue value);

    double getValue(int i);

    double getAccumulativeValue(int i);

    void clear();

    void prepare(IContainer container,
                 List<Filter> staticFilters,
                 List<String> dynamicFilterKeys);

    /**
     * By default this simply delegates to getValue, so an implementation without its own NaN
     * handling returns the same number.
     */
    default double getValueWithNaNs(int i) {
        return getValue(i);}

}
