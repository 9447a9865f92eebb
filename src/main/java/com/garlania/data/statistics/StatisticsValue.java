/*
 * Stores one statistic's numbers for one set of key values as a growable array indexed by time
 * slot. addValue sums into a slot and setValue replaces it; both lock on the instance, grow the
 * array as needed and keep size at one past the highest slot reached. Reads take the same lock and
 * return copies, or zero for slots never reached. Static counters record how many adds and sets
 * ran and the names of the threads that made them.
 */
package com.garlania.data.statistics;

import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentSkipListSet;
import java.util.concurrent.atomic.LongAdder;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

public class StatisticsValue extends AStatisticsValue {
    /**
     * Shared zero-length array, so an empty value allocates nothing until its first write;
     * ensureContainsIndex replaces it before any write, since even index 0 is past its length.
     */
    private final static double[] EMPTY = {};
    private double[] values;
    /**
     * Count of slots in use, which can be smaller than values.length; volatile so size() can read
     * it without taking the lock.
     */
    private volatile int size;

    public StatisticsValue(IStatistics statistics, String[] keyValues) {
        super(statistics, keyValues);
        this.values = EMPTY;
        this.size = 0;
    }

    public StatisticsValue(IStatistics statistics, String[] keyValues, double[] values) {
        super(statistics, keyValues);
        this.values = Arrays.copyOf(values, values.length);
        this.size = values.length;
    }


    public double[] getValues() {
        synchronized (this) {
            return Arrays.copyOf(values, size);
        }
    }

    @Override
    public int size() {
        return size;
    }


    public static final LongAdder addValueCounter = new LongAdder();
    public static final LongAdder setValueCounter = new LongAdder();
    public static final Set<String> adderThreads = new ConcurrentSkipListSet<>();
    public static final Set<String> setterThreads = new ConcurrentSkipListSet<>();

    @Override
    public void addValue(double time, double value) {
        addValueCounter.increment();
        adderThreads.add(Thread.currentThread().getName());
        synchronized (this) {
            // A time at or below 0 goes to slot 0, and a positive time t goes to floor(t)+1, e.g.
            // 0.5 → 1, 3.0 → 4 and 3.7 → 4, so slot k holds times from k-1 up to but not including
            // k.
            int index = time > 0 ? (int) Math.floor(time) + 1 : 0;
            ensureContainsIndex(index);
            double v = value + values[index];
            // A sum at or above 1E301 stores 0 instead; NaN also fails the comparison and stores
            // 0.
            if (v < 1E301) {
                this.values[index] = v;
            } else {
                this.values[index] = 0.0D;
            }
        }
    }

    @Override
    public void setValue(double time, double value) {
        setValueCounter.increment();
        setterThreads.add(Thread.currentThread().getName());
        synchronized (this) {
            // Uses ceil rather than addValue's floor+1, so the same time can land in a different
            // slot, e.g. 3.0 → 3 here but 4 in addValue, while 3.5 → 4 in both.
            int index = (int) Math.ceil(time);
            ensureContainsIndex(index);
            if (value < 1E301) {
                this.values[index] = value;
            } else {
                this.values[index] = 0.0D;
            }
        }
    }

    private void ensureContainsIndex(int index) {
        if (index >= values.length) {
            // Grows to at least index+1 and at least double the current length, capped at
            // Integer.MAX_VALUE - 8. E.g. length 4 with index 5 gives 4 + max(4, 2) = 8, and
            // length 0 with index 3 gives 4. New slots from copyOf are zero, so no fill is needed
            // here.
            int newLength = (int) Math.min((long) values.length + Math.max(values.length, index - values.length + 1), Integer.MAX_VALUE - 8);
            values = Arrays.copyOf(values, newLength);
            size = index + 1;
        } else {
            // Within capacity, slots from the old size through index are zeroed before size moves
            // past them, so skipped slots read as 0.
            if (index >= size) {
                Arrays.fill(values, size, index + 1, 0.0);
                size = index + 1;
            }
        }

    }

    @Override
    public double getLastValue() {
        synchronized (this) {
            // Slot size-1 is the highest slot reached, not necessarily the one written most
            // recently.
            return size == 0 ? 0D : values[size - 1];
        }
    }

    @Override
    public double getValue(int index) {
        synchronized (this) {
            return size > index && index >= 0 ? values[index] : 0.0D;
        }
    }

    @Override
    public double[] getAllValues() {
        return getValues();
    }

    @Override
    public List<double[]> getDetailedValues() {
        synchronized (this) {
            // Each pair is {slot index, value}, one for every slot below size, including slots
            // that were skipped and read 0.
            return IntStream.range(0, size).mapToObj(i -> new double[]{i, values[i]}).collect(Collectors.toList());
        }
    }


    @Override
    public String toString() {
        return String.format("%s (%s): %s", getStatistics().getName(), Arrays.toString(getKeyValues()), Arrays.toString(getValues()));
    }
}
