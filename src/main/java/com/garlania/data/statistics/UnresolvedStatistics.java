/*
 * Represents a statistic known only by its name. It reports itself as neither resolved nor
 * visible, and toString appends "(unresolved)". Every other IStatistics method, compareTo
 * included, throws UnsupportedOperationException. Callers must therefore check isResolved before
 * asking it for keys, value type or dependencies, or before ordering it.
 */
package com.garlania.data.statistics;

import com.garlania.data.experiment.ExperimentType;
import com.garlania.data.statistics.annotation.CollectingType;
import com.garlania.data.statistics.annotation.ValueType;

import java.util.List;

public class UnresolvedStatistics implements IStatistics {

    private final String name;

    public UnresolvedStatistics(String name) {
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public boolean isVisible() {
        return false;
    }

    @Override
    public boolean isResolved() {
        return false;
    }

    @Override
    public String toString() {
        return name + " (unresolved)";
    }

    @Override
    public int compareTo(IStatistics o) {
        // Because this throws, sorting a list that holds this object, or adding it to a sorted
        // set, fails.
        throw new UnsupportedOperationException();
    }

    @Override
    public ValueType getValueType() {
        throw new UnsupportedOperationException();
    }

    @Override
    public StatisticsKey[] getStatisticsKeys() {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean isBasedOn(IStatistics statistics) {
        // StatisticsUtilities.statsIsBasedOnItem calls isBasedOn on the requested statistic, so
        // querying values with an unresolved one throws here.
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean isAccumulative() {
        throw new UnsupportedOperationException();
    }

    @Override
    public CollectingType getCollectingType() {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean isAvailableAt(Class<?> objectType) {
        throw new UnsupportedOperationException();
    }

    @Override
    public StatisticsKey[] getMinKeys() {
        throw new UnsupportedOperationException();
    }

    @Override
    public List<IStatistics> getDependentTemplates() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void addDependentTemplate(IStatistics template) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void removeDependentTemplate(IStatistics template) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean isAvailableAt(String objectTypeName) {
        throw new UnsupportedOperationException();
    }

    @Override
    public ExperimentType getType() {
        throw new UnsupportedOperationException();
    }
}
