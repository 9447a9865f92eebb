/*
 * Adapts one member of a list template into a drawable. The constructor wraps the member in a
 * DrawableTemplate when it is a template and in a DrawableStatistics otherwise, and most calls
 * delegate to that wrapped drawable. getStatistics answers with the list template, while
 * getSingleStatistics and getStatisticsItemName refer to the member. Items are passed on only when
 * the member's statistics is based on theirs, and compareTo keeps members of the same list in list
 * order.
 */
package com.garlania.data.statistics.drawable;

import com.garlania.data.statistics.Filter;
import com.garlania.data.statistics.IContainer;
import com.garlania.data.statistics.IStatisticValue;
import com.garlania.data.statistics.IStatistics;
import com.garlania.data.statistics.StatisticsCacheKey;
import com.garlania.data.statistics.StatisticsKey;
import com.garlania.data.statistics.annotation.CollectingType;
import com.garlania.data.statistics.template.IListTemplate;
import com.garlania.data.statistics.template.ITemplate;
import com.garlania.data.util.Pair;

import jakarta.persistence.Transient;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class DrawableListTemplate implements IDrawable {

    /**
     * Owns the item set, keys and description; every value is computed through it.
     */
    ADrawable underlyingDrawable;
    IListTemplate statistics;
    
    @Transient
    private Map<StatisticsCacheKey, Double> cachedValues;

    public DrawableListTemplate(IListTemplate statistics, List<StatisticsKey> keys, List<String> keyValues, List<Filter> filters, IStatistics listItem, IContainer container) {
        this.statistics = statistics;
        if (listItem instanceof ITemplate) {
            this.underlyingDrawable = new DrawableTemplate((ITemplate)listItem, keys, keyValues, filters, container);
        } else {
            this.underlyingDrawable = new DrawableStatistics(listItem, keys, keyValues, filters, container);
        }
    
        sortKeys();
        // Replaces the wrapped drawable's description with name [values] built by String.join;
        // unlike the wrappers, empty key values still keep the brackets, e.g. Cost [].
        var description = listItem.getName() + " [" + String.join(", ", keyValues) + "]";
        this.underlyingDrawable.setDescription(description);
    }
    
    @Override
    public double getValue(int i, boolean useCache) {
        return underlyingDrawable.getValue(i, useCache);
    }

    @Override
    public double getAccumulativeValue(int i, boolean useCache) {
        return underlyingDrawable.getAccumulativeValue(i, useCache);
    }

    @Override
    public IStatistics getStatistics() {
        return statistics;
    }

    @Override
    public void setDescription(String description) {
        underlyingDrawable.setDescription(description);
    }

    @Override
    public String getDescription() {
        return underlyingDrawable.getDescription();
    }

    @Override
    public String getStatisticsItemName() {
        return underlyingDrawable.getStatistics().getName();
    }

    /**
     * Items not based on the member's statistics are dropped silently, so addAll can be given
     * values from the whole list.
     */
    @Override
    public void add(IStatisticValue item) {
        if (underlyingDrawable.getStatistics().isBasedOn(item.getStatistics())) {
            underlyingDrawable.add(item);
        }
    }

    @Override
    public void addAll(List<IStatisticValue> items) {
        items.forEach(this::add);
    }

    @Override
    public List<StatisticsKey> getKeys() {
        return underlyingDrawable.getKeys();
    }

    @Override
    public List<String> getKeyValues() {
        return underlyingDrawable.getKeyValues();
    }

    @Override
    public boolean matchKeys(IStatisticValue item) {
        return underlyingDrawable.matchKeys(item);
    }

    /**
     * The collecting type is read from the list template. In the detailed case every item's raw
     * points are appended one after another, without merging x values or summing across items as
     * ADrawable does; otherwise it returns t + 1 samples of getValue.
     */
    @Override
    public List<Pair<Double, Double>> getDetailedValues(int t) {
        List<Pair<Double, Double>> result = new ArrayList<>();
        if (getStatistics().getCollectingType() == CollectingType.Detailed) { 
            synchronized(this.underlyingDrawable.getItems()) {
                this.underlyingDrawable.getItems().forEach(i -> { 
                    result.addAll(i.getDetailedValues().stream().map(pair -> Pair.of(pair[0], pair[1])).collect(Collectors.toList()));
                });
            }
        } else {
            for (var i = 0; i <= t; i++) {
                result.add(Pair.of((double)i, getValue(i)));
            }
        }
        return result;
    }

    /**
     * Detailed statistics reuse getDetailedValues unchanged; otherwise step i holds
     * getAccumulativeValue(i), delegated to the member.
     */
    @Override
    public List<Pair<Double, Double>> getAllAccumulativeValues(int t) {
        List<Pair<Double, Double>> result = new ArrayList<>();
        if (getStatistics().getCollectingType() == CollectingType.Detailed) {
            return getDetailedValues(t);
        } else {
            for (var i = 0; i <= t; i++) { 
                result.add(Pair.of((double)i, getAccumulativeValue(i)));
            }
        }
        return result;
    }

    /**
     * For two drawables over the same list template, the difference of their members' list
     * positions orders them: positions 3 and 1 give 2, so the later member sorts after. All other
     * pairs compare by description.
     */
    @Override
    public int compareTo(IDrawable o) {
        if (o instanceof DrawableListTemplate && this.statistics.equals(((DrawableListTemplate) o).getStatistics())) {
            return this.statistics.getList().indexOf(this.underlyingDrawable.getStatistics()) - this.statistics.getList().indexOf(((DrawableListTemplate) o).underlyingDrawable.getStatistics());
        }

        return getDescription().compareTo(o.getDescription());
    }
    
    public IStatistics getSingleStatistics() {
        return underlyingDrawable.getStatistics();
    }
    
    public void sortKeys() {
        underlyingDrawable.sortKeys();
    }
    
    @Override
    public String toString() {
        return getDescription();
    }
}
