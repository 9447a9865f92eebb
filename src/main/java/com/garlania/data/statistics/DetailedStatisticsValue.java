/*
 * Stores a series of [index, value] pairs kept in ascending index order. Every method except
 * toString locks on that list. addValue inserts a pair after any with an equal index, while
 * setValue first removes pairs whose index is within 1e-15 and then inserts. The readers treat the
 * series as a step function. Static counters and thread-name sets, shared by every instance,
 * record how many adds and sets happened and on which threads.
 */
package com.garlania.data.statistics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentSkipListSet;
import java.util.concurrent.atomic.LongAdder;
import java.util.stream.Collectors;

/**
 * Class to store detailed statistics value
 *
 */
public class DetailedStatisticsValue extends AStatisticsValue {

    /**
     * Each element is {index, value}, sorted by index, and it also serves as the lock object.
     */
    private final List<double[]> values;

    /**
     * Constructor
     *
     * @param statistics the statistics it belongs to
     * @param keyValues  the key values associated with the table
     */
    public DetailedStatisticsValue(IStatistics statistics, String[] keyValues) {
        this(statistics, keyValues, new ArrayList<>());
    }

    /**
     * Constructor
     *
     * @param statistics the statistics it belongs to
     * @param keyValues  the key values associated with the table
     * @param values     the values
     */
    public DetailedStatisticsValue(IStatistics statistics,
                                   String[] keyValues,
                                   List<double[]> values) {
        super(statistics, keyValues);
        // Copies the caller's list, which is taken to be sorted already, since no sort is done
        // here.
        this.values = new ArrayList<>(values);
    }

    @Override
    public List<double[]> getDetailedValues() {
        // Returns the live list. Callers iterating or changing it should lock on it as this class
        // does.
        return values;
    }

    /**
     * Static, so these counts cover all instances together, not one series.
     */
    public static final LongAdder addValueCounter = new LongAdder();
    public static final LongAdder setValueCounter = new LongAdder();

    public static final Set<String> adderThreads = new ConcurrentSkipListSet<>();
    public static final Set<String> setterThreads = new ConcurrentSkipListSet<>();

    /**
     * Scans back from the end past larger indices and inserts after equal ones, so duplicates keep
     * their insertion order. Example: indices [1,2,3] with add(2): i steps from 2 to 1 and stops
     * at 2, then inserts at position 2, giving [1,2,2,3].
     */
    @Override
    public void addValue(double index, double add) {
        addValueCounter.increment();
        adderThreads.add(Thread.currentThread().getName());
        synchronized (getDetailedValues()) {
            int i = getDetailedValues().size() - 1;
            while ((i >= 0) && (getDetailedValues().get(i)[0] > index + 1e-15)) i--;
            i++;
            getDetailedValues().add(i, new double[]{index, add});
        }
    }

    /**
     * Removes every pair whose index is within 1e-15 of `index`, then inserts the new one in
     * order. Example: [1,2,2,3] with set(2): 3 is skipped, both 2s are removed, the scan stops at
     * 1, and the new pair goes in at position 1, giving [1,2,3].
     */
    @Override
    public void setValue(double index, double value) {
        setValueCounter.increment();
        setterThreads.add(Thread.currentThread().getName());
        synchronized (getDetailedValues()) {
            int i = getDetailedValues().size() - 1;
            while (i >= 0) {
                if (getDetailedValues().get(i)[0] > index + 1E-15) {
                    i--;
                    continue;
                }

                if (Math.abs(getDetailedValues().get(i)[0] - index) < 1E-15) {
                    getDetailedValues().remove(i);
                    i--;
                    continue;
                }
                break;
            }

            i++;
            getDetailedValues().add(i, new double[]{index, value});
        }
    }

    @Override
    public double getLastValue() {
        synchronized (getDetailedValues()) {
            // Returns the value with the highest index, or 0 for an empty series.
            return getDetailedValues().size() > 0 ? getDetailedValues().get(getDetailedValues().size() - 1)[1] : 0;
        }
    }

    @Override
    public double getValue(int index) {
        synchronized (getDetailedValues()) {
            // Index 0 is special-cased because the loop below only matches entries strictly below
            // the requested index.
            if ((index == 0) && !getDetailedValues().isEmpty() && (getDetailedValues().get(0)[0] == 0)) return getDetailedValues().get(0)[1];
            // Returns the value of the entry just below `index`. Example: with pairs (0.5,a) and
            // (1.5,b), getValue(1) returns a and getValue(2) returns b. Returns 0 when no entry
            // lies below `index`.
            for (int i = 0; i < getDetailedValues().size(); i++)
                if ((getDetailedValues().get(i)[0] < index)
                        && ((i == getDetailedValues().size() - 1) || (getDetailedValues().get(i + 1)[0] >= index)))
                    return getDetailedValues().get(i)[1];
            return 0;
        }
    }

    /**
     * Returns the value of the last entry whose index is at most `fraction`, or 0 if `fraction` is
     * below the first index. Example: with (0.5,a) and (1.5,b), a fraction of 1 gives a and 0.2
     * gives 0.
     */
    public double getValue(double fraction) {
        synchronized (getDetailedValues()) {
            if (getDetailedValues().isEmpty()) return 0;
            for (int i = 0; i < getDetailedValues().size(); i++)
                if (fraction < getDetailedValues().get(i)[0]) return (i == 0) ? 0 : getDetailedValues().get(i - 1)[1];
            return getDetailedValues().get(getDetailedValues().size() - 1)[1];
        }
    }

    @Override
    public int size() {
        synchronized (getDetailedValues()) {
            // Rounds the highest index up, so a last index of 2.3 gives 3. Needs at least one
            // pair, since an empty list throws here.
            return (int) Math.ceil(getDetailedValues().get(getDetailedValues().size() - 1)[0]);
        }
    }

    @Override
    public double[] getAllValues() {
        synchronized (getDetailedValues()) {
            // Values only, in index order. The indices are dropped.
            return getDetailedValues().stream().mapToDouble(x -> x[1]).toArray();
        }
    }

    @Override
    public String toString() {
        return String.format("%s (%s): %s",
                getStatistics().getName(),
                Arrays.toString(getKeyValues()),
                getDetailedValues().stream().map(Arrays::toString).collect(Collectors.toList()));
    }
}
