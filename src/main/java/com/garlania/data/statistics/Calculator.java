package com.garlania.data.statistics;

import com.garlania.data.statistics.annotation.ValueType;
import com.garlania.data.statistics.template.ITemplate;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The Calculator class computes statistics and template values.
 * Computed values for past times are cached per key to avoid redundant calculations.
 */
public class Calculator {
    /**
     * The key/item map.
     */
    private final Map<String, IStatisticValue> keyItemMap;
    /**
     * The cached values.
     */
    private final Map<StatisticsCacheKey, Map<Integer, Double>> cachedValues;
    /**
     * The container.
     */
    private final Container container;

    public Calculator(final Container container) {
        super();
        this.container = container;
        this.keyItemMap = new HashMap<String, IStatisticValue>();
        this.cachedValues = new HashMap<StatisticsCacheKey, Map<Integer, Double>>();
    }

    public IStatisticValue getItem(final IStatistics statistics, final String... keys) {
        // Returns null when no item was added under that key.
        IStatisticValue item = this.keyItemMap.get(getKey(statistics, keys));
        return item;
    }

    /**
     * Returns the statistics grouping key built with the keys array
     *
     * @param statistics the statistics
     * @param keys       the keys
     * @return the grouping key
     */
    private static String getKey(IStatistics statistics, final String... keys) {
        // The key is the statistics name followed by each key value and a "#". For example, "Cost"
        // with ["A", "B"] gives "CostA#B#".
        StringBuffer b = new StringBuffer();
        b.append(statistics.getName());
        for (int i = 0; i < keys.length; i++) {
            final String keyValue = keys[i];
            b.append(keyValue);
            b.append("#");
        }
        return b.toString();
    }

    public void addItem(IStatisticValue item) {
        // A later item with the same statistics name and key values replaces the earlier one.
        this.keyItemMap.put(getKey(item.getStatistics(), item.getKeyValues()), item);
    }

    public Map<StatisticsCacheKey, Map<Integer, Double>> getCachedValues() {
        return this.cachedValues;
    }

    /**
     * Calculates the value of the template for the given filtered items on the fly.
     *
     * @param template         The template.
     * @param filteredItems    The filtered items.
     * @param keyValues        The keys list.
     * @param filters          The filters to use.
     * @param isAccumulative   A flag indicating if the accumulative value is required.
     * @param time             The time we want the value
     * @param returnNaNIfEmpty indicates if we must return NaN when no value was found
     * @return The calculated value.
     */
    public double calculateTemplateValue(final ITemplate template, final Collection<IStatisticValue> filteredItems, final List<String> keyValues,
                                         final List<Filter> filters, final boolean isAccumulative, final int time, final boolean returnNaNIfEmpty) {
        // Values are cached per template name, NaN choice, key values, filters and accumulative
        // flag, then per time.
        StatisticsCacheKey key = new StatisticsCacheKey(template.getName() + (returnNaNIfEmpty ? "#NaN" : ""), keyValues, filters, isAccumulative);
        Map<Integer, Double> values = this.cachedValues.get(key);

        // not in cache
        if (values == null) {
            values = new HashMap<>();
            this.cachedValues.put(key, values);
        }

        Double value = values.get(time);

        if (value == null) {
            // compute value
            synchronized (template) {
                synchronized (filteredItems) {

                    template.prepare(this.container, filters, keyValues);

                    for (IStatisticValue item : filteredItems) {
                        template.addItem(item);
                    }

                    // An accumulative result needs both the request and template support.
                    // Otherwise returnNaNIfEmpty chooses between the NaN-aware value and the plain
                    // value.
                    value = isAccumulative && template.isAccumulative() ? template.getAccumulativeValue(time) :
                            returnNaNIfEmpty ? template.getValueWithNaNs(time) : template.getValue(time);
                    // Resets the template so the next prepare starts empty.
                    template.clear();
                }
            }

            // Only times before the container's current time are cached. A value at the current
            // time or later is recomputed on every call.
            if (this.container.time() > time) {
                values.put(time, value);
            }
        }

        return value;
    }

    /**
     * @param template         The template.
     * @param filteredItems    The filtered items.
     * @param keyValues        The keys list.
     * @param filters          The filters to use.
     * @param isAccumulative   A flag indicating if the accumulative value is required.
     * @param time             The time we want the value
     * @return The calculated value
     */
    public double calculateTemplateValue(final ITemplate template, final Collection<IStatisticValue> filteredItems, final List<String> keyValues,
                                         final List<Filter> filters, final boolean isAccumulative, final int time) {
        return calculateTemplateValue(template, filteredItems, keyValues, filters, isAccumulative, time, false);
    }

    /**
     * Calculates the value of the statistics for the given values list.
     *
     * @param statistics     the statistics
     * @param filteredItems  the filtered items
     * @param keyValues      the key values
     * @param filters        the filters to use
     * @param isAccumulative A flag indicating if the accumulative value is required
     * @param time           The time we want the value
     * @return The calculated value.
     */
    public double calculateStatisticsValue(IStatistics statistics, final Collection<IStatisticValue> filteredItems, final List<String> keyValues, final List<Filter> filters,
                                           final boolean isAccumulative, final int time) {
        Double value = null;
        Map<Integer, Double> values = null;
        // Only ungrouped queries use the cache. With key values present, values stays null and the
        // result is recomputed on every call.
        if (keyValues.size() == 0) {
            StatisticsCacheKey key = generateKey(statistics, keyValues, filters, isAccumulative);
            values = this.cachedValues.get(key);

            if (values == null) {
                values = new HashMap<>();
                this.cachedValues.put(key, values);
            }

            value = values.get(time);
        }

        if (value == null) {
            // compute value
            value = 0d;

            synchronized (filteredItems) {
                if (isAccumulative) {
                    if (statistics.getValueType() == ValueType.Ratio) {
                        // Ratio statistics are averaged at the single time even when accumulative,
                        // never summed over periods. No matching item gives 0.
                        value += filteredItems.stream().filter(item -> item.getStatistics().equals(statistics)).mapToDouble(item -> item.getValue(time)).average().orElse(0d);
                    } else {
                        // Sums each item over periods 0 through time. For example, values 2, 3, 5
                        // with time 2 give 10.
                        value += filteredItems.stream().filter(item -> item.getStatistics().equals(statistics)).mapToDouble(item -> getSumValue(item, time)).sum();
                    }
                } else {
                    if (statistics.getValueType() == ValueType.Ratio) {
                        value += filteredItems.stream().filter(item -> item.getStatistics().equals(statistics)).mapToDouble(item -> item.getValue(time)).average().orElse(0d);
                    } else {
                        value += filteredItems.stream().filter(item -> item.getStatistics().equals(statistics)).mapToDouble(item -> item.getValue(time)).sum();
                    }
                }
            }

            if (values != null && this.container.time() > time) {
                values.put(time, value);
            }
        }

        return value;
    }

    /**
     * Generates a key to be used in the cache, according to the given indicator and grouping criteria
     *
     * @param statistics   The indicator.
     * @param keys         The grouping criteria.
     * @param filters      The filters to use.
     * @param accumulative true if the value is accumulative, false otherwise.
     * @return The cache key.
     */
    private static StatisticsCacheKey generateKey(final IStatistics statistics, final List<String> keys, final List<Filter> filters, final boolean accumulative) {
        // Keyed by name, so statistics or templates that share a name share cache entries.
        return new StatisticsCacheKey(statistics.getName(), keys, filters, accumulative);
    }

    /**
     * Calculates the sum of the item values from the first period index up to the given one.
     *
     * @param item  The item indicator.
     * @param index The period index.
     * @return The sum value.
     */
    private static double getSumValue(IStatisticValue item, final int index) {
        double v = 0d;
        // The index is inclusive, and a negative index gives 0. The cost grows linearly with index
        // for each item.
        for (int i = 0; i <= index; i++) {
            v += item.getValue(i);
        }
        return v;
    }

    /**
     * Removes the items of the given periods and clears the cached values.
     *
     * @param periodsToRemove the periods to remove
     */
    public void clear(final Set<String> periodsToRemove) {
        // keys of the items to remove
        Set<String> toRemove = new HashSet<>();

        for (Map.Entry<String, IStatisticValue> entry : this.keyItemMap.entrySet()) {
            // Items whose statistics have no PERIOD collecting key are never removed.
            final int periodIndex = this.container.getCollectingKeys(entry.getValue().getStatistics()).indexOf(StatisticsKeys.PERIOD);

            if (periodIndex < 0) {
                continue;
            }

            // Requires the key values to hold at least periodIndex + 1 entries, in collecting-key
            // order.
            if (periodsToRemove.contains(entry.getValue().getKeyValues()[periodIndex])) {
                toRemove.add(entry.getKey());
            }
        }

        // Removal happens after the loop, because removing from the map while iterating its entry
        // set would throw ConcurrentModificationException.
        this.keyItemMap.keySet().removeAll(toRemove);

        // clear values
        this.cachedValues.clear();
    }
}
