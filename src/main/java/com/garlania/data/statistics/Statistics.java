/*
 * Describes a statistic template by name, with its value type, collecting type, keys and flags,
 * and records which object classes may own it and which templates depend on it. Identity rests on
 * the name alone: equals, hashCode, compareTo and isBasedOn all compare names, so two instances
 * with the same name are interchangeable in maps and sorting. Instances are mutable and clone
 * returns the same object, so a change made through any reference is seen everywhere.
 */
package com.garlania.data.statistics;

import com.garlania.data.experiment.ExperimentType;
import com.garlania.data.statistics.annotation.CollectingType;
import com.garlania.data.statistics.annotation.ValueType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Statistics implements IStatistics {
    private final String name;
    private ValueType valueType;
    private CollectingType collectingType;
    private StatisticsKey[] keys;
    private boolean accumulative;
    private boolean visible;
    private final ExperimentType type;
    private final List<Class<?>> ownerTypes;
    private final List<IStatistics> dependentTemplates;
    private boolean enableByDefault;

    /**
     * Defaults are money values, simple collecting, no keys, accumulative, visible and enabled by
     * default.
     */
    public Statistics(String name, ExperimentType type) {
        this.name = name;
        // default values
        valueType = ValueType.Money;
        collectingType = CollectingType.Simple;
        keys = new StatisticsKey[]{};

        accumulative = true;
        visible = true;
        ownerTypes = new ArrayList<>();
        dependentTemplates = new ArrayList<>();
        this.type = type;
        enableByDefault = true;
    }

    @Override
    public ValueType getValueType() {
        return valueType;
    }

    public void setValueType(ValueType valueType) {
        this.valueType = valueType;
    }

    @Override
    public CollectingType getCollectingType() {
        return collectingType;
    }

    public void setCollectingType(CollectingType collectingType) {
        this.collectingType = collectingType;
    }

    @Override
    public boolean isAccumulative() {
        return accumulative;
    }

    public void setAccumulative(boolean accumulative) {
        this.accumulative = accumulative;
    }

    @Override
    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    @Override
    public StatisticsKey[] getStatisticsKeys() {
        return keys;
    }

    /**
     * Copies the array, so later changes to the caller's array do not reach this statistic.
     */
    public void setKeys(StatisticsKey... keys) {
        this.keys = Arrays.stream(keys).toArray(StatisticsKey[]::new);
    }

    @Override
    public String getName() {
        return name;
    }

    /**
     * True when the names match, so every statistic is based on itself and on any same-named
     * instance.
     */
    @Override
    public boolean isBasedOn(IStatistics statistics) {
        return statistics.getName().equals(getName());
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((name == null) ? 0 : name.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        Statistics other = (Statistics) obj;
        if (name == null) {
            return other.name == null;
        }
        return name.equals(other.name);
    }

    @Override
    public IStatistics clone() {
        // the same instance is returned, no copy is made
        return this;
    }

    /**
     * Any statistic orders after null; otherwise the order is by name.
     */
    @Override
    public int compareTo(IStatistics arg0) {
        if (arg0 == null) {
            return 1;
        }
        return this.getName().compareTo(arg0.getName());
    }

    @Override
    public String toString() {
        return getName();
    }

    public void addOwnerType(Class<?> ownerType) {
        ownerTypes.add(ownerType);
    }

    public void removeOwnerType(Class<?> ownerType) {
        ownerTypes.remove(ownerType);
    }

    /**
     * Matches the exact Class object; a subclass of an owner type does not match.
     */
    @Override
    public boolean isAvailableAt(Class<?> objectType) {
        return ownerTypes.contains(objectType);
    }

    /**
     * Compares simple names only, so classes from different packages with the same simple name
     * both match.
     */
    @Override
    public boolean isAvailableAt(String objectTypeName) {
        return ownerTypes.stream().anyMatch(t -> t.getSimpleName().equals(objectTypeName));
    }

    public List<Class<?>> getOwnerTypes() {
        return ownerTypes;
    }

    @Override
    public StatisticsKey[] getMinKeys() {
        return new StatisticsKey[]{};
    }

    @Override
    public void addDependentTemplate(IStatistics template) {
        dependentTemplates.add(template);
    }

    @Override
    public void removeDependentTemplate(IStatistics template) {
        dependentTemplates.remove(template);
    }

    @Override
    public List<IStatistics> getDependentTemplates() {
        return dependentTemplates;
    }

    @Override
    public ExperimentType getType() {
        return type;
    }

    /**
     * A hidden statistic is never enabled by default, even when the flag is set.
     */
    @Override
    public boolean enableByDefault() {
        return enableByDefault && visible;
    }

    public void setEnableByDefault(boolean enableByDefault) {
        this.enableByDefault = enableByDefault;
    }
}
