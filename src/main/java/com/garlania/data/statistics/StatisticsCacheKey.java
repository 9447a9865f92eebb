/*
 * Key for caching computed statistics values. It is built from a statistic name, the list of key
 * values, the filters and the accumulative flag. The hash is computed once in the constructor and
 * stored. equals compares all four parts, with the filters reduced to a map from each filter's key
 * to its values.
 */
package com.garlania.data.statistics;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StatisticsCacheKey {

    private final String statisticsName;
    private final Collection<String> keys;
    private final Map<StatisticsKey, List<String>> filters = new HashMap<>();
    private final boolean isAccumulative;

    private int hash;

    /**
     * A null filter list gives an empty map. If two filters have the same key, the later one
     * replaces the earlier. The key list is kept as passed in.
     */
    public StatisticsCacheKey(String statisticsName, List<String> keys, List<Filter> filters, boolean isAccumulative) {
        super();
        this.statisticsName = statisticsName;
        this.isAccumulative = isAccumulative;
        this.keys = keys;
        if (filters != null) {
            for (Filter filter : filters) {
                this.filters.put(filter.getKey(), filter.getValues());
            }
        }
        updateHash();
    }

    @Override
    public int hashCode() {
        return hash;
    }

    /**
     * Uses the usual multiplier of 31, and 1231 and 1237 are the values Boolean.hashCode gives for
     * true and false.
     */
    private void updateHash() {
        final int prime = 31;
        hash = 1;
        hash = prime * hash + (isAccumulative ? 1231 : 1237);
        hash = prime * hash + keys.size() == 0 ? 0 : keys.hashCode(); //NOSONAR
        hash = prime * hash + filters.size() == 0 ? 0 : filters.hashCode(); //NOSONAR
        hash = prime * hash + statisticsName.hashCode();
    }

    /**
     * Checks the flag and name before the collections, so most mismatches are found without
     * comparing lists or maps.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        StatisticsCacheKey other = (StatisticsCacheKey) obj;
        if (isAccumulative != other.isAccumulative) {
            return false;
        }
        if (!this.statisticsName.equals(other.statisticsName)) {
            return false;
        }
        if (!keys.equals(other.keys)) {
            return false;
        }
        return filters.equals(other.filters);
    }

    public String getStatisticsName() {
        return statisticsName;
    }

    public boolean isAccumulative() {
        return this.isAccumulative;
    }

    /**
     * Filters are not shown, so keys that differ only in filters print the same.
     */
    @Override
    public String toString() {
        return String.format("StatisticsCacheKey [statisticsName=%s, keys=%s, isAccumulative=%s]",
                statisticsName, keys, isAccumulative);
    }

}
