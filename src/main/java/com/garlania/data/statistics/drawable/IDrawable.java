/*
 * Contract for a plottable series built from statistic values, implemented for single statistics,
 * templates and list-template members. The single-argument getters pass useCache as true. prepare
 * and cleanUp do nothing unless an implementation must load state around an uncached computation,
 * as DrawableTemplate does.
 */
package com.garlania.data.statistics.drawable;

import com.garlania.data.statistics.IStatisticValue;
import com.garlania.data.statistics.IStatistics;
import com.garlania.data.statistics.StatisticsKey;
import com.garlania.data.util.Pair;

import java.util.List;

public interface IDrawable extends Comparable<IDrawable> {

    default double getValue(int i) {
        return this.getValue(i, true);
    }
    default double getAccumulativeValue(int i) {
        return this.getAccumulativeValue(i, true);
    }

    double getValue(int i, boolean useCache);
    double getAccumulativeValue(int i, boolean useCache);
    IStatistics getStatistics();
    void setDescription(String description);
    String getDescription();
    String getStatisticsItemName();
    void add(IStatisticValue item);
    void addAll(List<IStatisticValue> items);
    List<StatisticsKey> getKeys();
    List<String> getKeyValues();
    boolean matchKeys(IStatisticValue item);
    List<Pair<Double, Double>> getDetailedValues(int t);
    List<Pair<Double, Double>> getAllAccumulativeValues(int t);
    void sortKeys();
    
    default void cleanUp() {}
    default void prepare() {}
}
