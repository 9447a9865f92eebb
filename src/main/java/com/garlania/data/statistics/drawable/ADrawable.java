/*
 * Base for drawables that collect statistic values matching chosen key values and turn them into
 * plotted series. Subclasses supply the statistics and how getValue combines the items. This class
 * holds the item set, the sorted key list and the filters, and tests incoming values with
 * matchKeys. It builds point series either from detailed x/y data or by sampling getValue and
 * getAccumulativeValue at integer steps. add, addAll and the detailed branch of getDetailedValues
 * all lock on the item set.
 */
package com.garlania.data.statistics.drawable;

import com.garlania.data.resource.Messages;
import com.garlania.data.statistics.DetailedStatisticsValue;
import com.garlania.data.statistics.Filter;
import com.garlania.data.statistics.IContainer;
import com.garlania.data.statistics.IStatisticValue;
import com.garlania.data.statistics.StatisticsKey;
import com.garlania.data.statistics.StatisticsKeys;
import com.garlania.data.statistics.annotation.CollectingType;
import com.garlania.data.util.Pair;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

public abstract class ADrawable implements IDrawable {

    /**
     * Insertion-ordered; setItems replaces it wholesale, which also changes the object that add
     * and addAll lock on.
     */
    private Set<IStatisticValue> items;
    private String description;

    private final List<StatisticsKey> keys;
    /**
     * Hash copies of keys and key values give constant-time membership checks in matchKeys.
     */
    private final Set<StatisticsKey> keysSet;
    private final List<String> keyValues;
    private final Set<String> keyValuesSet;
    private final List<Filter> filters;
    protected final IContainer container;

    public ADrawable(List<StatisticsKey> keys, List<String> keyValues, List<Filter> filters, IContainer container) {
        this.items = new LinkedHashSet<>();
        this.keys = new ArrayList<>(keys);
        this.keysSet = new HashSet<>(keys);
        this.filters = new ArrayList<>(filters);
        this.keyValues = keyValues;
        this.keyValuesSet = new HashSet<>(keyValues);
        this.description = Messages.Text_NotSet;
        this.container = container;
    }
    
    /**
     * Orders keys by their position in the statistics' own key array, then SCENARIO, ITERATION and
     * REPLICATION; any other key ranks 100 and goes last. With statistic keys [A, B] the ranks are
     * A 0, B 1, SCENARIO 2, ITERATION 3, REPLICATION 4. It calls getStatistics, so a subclass must
     * set its statistics before calling this, and the sort applies to the field, not the local
     * array with the same name.
     */
    public void sortKeys() {
        var keyToIndex = new HashMap<StatisticsKey, Integer>();
        var keys = getStatistics().getStatisticsKeys();
        for (int i = 0; i < keys.length; i++) {
            keyToIndex.put(keys[i], i);
        }
        keyToIndex.put(StatisticsKeys.SCENARIO, keyToIndex.size());
        keyToIndex.put(StatisticsKeys.ITERATION, keyToIndex.size());
        keyToIndex.put(StatisticsKeys.REPLICATION, keyToIndex.size());
        this.keys.sort(Comparator.comparing(k -> keyToIndex.getOrDefault(k, 100)));
    }

    public String getDescription() {
        return description;
    }

    public String getStatisticsItemName() {
        return getStatistics().getName();
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Set<IStatisticValue> getItems() {
        return items;
    }

    public void setItems(Set<IStatisticValue> items) {
        this.items = items;
    }

    @Override
    public void add(IStatisticValue item) {
        synchronized (getItems()) {
            getItems().add(item);
        }
    }

    @Override
    public void addAll(List<IStatisticValue> items) {
        synchronized (getItems()) {
            getItems().addAll(items);
        }
    }

    @Override
    public List<StatisticsKey> getKeys() {
        return keys;
    }

    @Override
    public List<String> getKeyValues() {
        return keyValues;
    }

    /**
     * An item's key values line up by position with the container's collecting keys for its
     * statistics, and a position only constrains when its key is one of this drawable's keys. With
     * collecting keys [SCENARIO, ITERATION], keys {SCENARIO} and key values {s1}, an item with
     * values [s2, 3] is rejected and one with [s1, 7] is accepted.
     */
    public boolean matchKeys(IStatisticValue item) {
        var keysFiltered = container.getCollectingKeys(item.getStatistics());
        for (var i = 0; i < keysFiltered.size(); i++) {
            if (keysSet.contains(keysFiltered.get(i)) && !keyValuesSet.contains(item.getKeyValues()[i])) {
                return false;
            }
        }

        return true;
    }
    
    /**
     * For detailed statistics, merges the x coordinates of every item's series and sums all items'
     * values at each one, giving one point per distinct x; t is not used there. Otherwise returns
     * t + 1 points (i, getValue(i)) for i from 0 to t.
     */
    public List<Pair<Double, Double>> getDetailedValues(int t) { 
        List<Pair<Double, Double>> result = new ArrayList<>();
        if (getStatistics().getCollectingType() == CollectingType.Detailed) { 
            synchronized (getItems()) {
                List<Double> xs = getItems().stream()
                    .map(IStatisticValue::getDetailedValues)
                    .flatMap(series -> series.stream().map(point -> point[0]))
                    .sorted()
                    .collect(Collectors.toList());

                // remove duplicates
                List<Double> uniqueXs = new ArrayList<>();
                for (double x : xs) {
                    // Relies on xs being sorted: a value within 1e-8 of the last kept x is
                    // dropped, so 1.0 and 1.000000001 become one point.
                    if (uniqueXs.isEmpty() || (Math.abs(uniqueXs.get(uniqueXs.size() - 1) - x) > 1e-8)) {
                        uniqueXs.add(x);
                    }
                }

                for (double x : uniqueXs) {
                    double sum = 0.0;
                    for (var i : getItems()) {
                        // Every item of a detailed statistic is taken to be a
                        // DetailedStatisticsValue.
                        sum += ((DetailedStatisticsValue)i).getValue(x);
                    }
                    result.add(Pair.of(x, sum));
                }
            }
        } else {
            for (var i = 0; i <= t; i++) {
                result.add(Pair.of((double)i, getValue(i)));
            }
        }
        return result;
    }

    /**
     * Detailed statistics return the same series as getDetailedValues; otherwise step i holds
     * getAccumulativeValue(i).
     */
    public List<Pair<Double, Double>> getAllAccumulativeValues(int t) {
        List<Pair<Double, Double>> result = new ArrayList<>();
        if (getStatistics().getCollectingType() == CollectingType.Detailed) { 
            result = getDetailedValues(t);
        } else {
            for (var i = 0; i <= t; i++) { 
                result.add(Pair.of((double)i, getAccumulativeValue(i)));
            }
        }
        return result;
    }
    
    
    public int compareTo(IDrawable o) {
        return getDescription().compareTo(o.getDescription());
    }

    public List<Filter> getFilters() {
        return filters;
    }
}
