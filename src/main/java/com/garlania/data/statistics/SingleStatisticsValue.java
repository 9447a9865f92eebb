/*
 * Statistics value that keeps only one number. Adding or setting a value replaces it and ignores
 * the time argument, and every accessor reports that single number as a series of length one.
 */
package com.garlania.data.statistics;

import java.util.Collections;
import java.util.List;

public class SingleStatisticsValue extends AStatisticsValue {
    private double value;

    public SingleStatisticsValue(IStatistics statistics, String[] keyValues) {
        this(statistics, keyValues, 0.0);
    }

    public SingleStatisticsValue(IStatistics statistics, String[] keyValues, double value) {
        super(statistics, keyValues);
        this.value = value;
    }

    /**
     * Replaces the value instead of summing. Any value below 1E301 is stored as given; anything
     * else becomes 0. For example, positive infinity fails the test, and so does NaN because
     * comparisons with NaN are false.
     */
    @Override
    public void addValue(double time, double value) {
        if (value < 1E301) {
            this.value = value;
        } else {
            this.value = 0;
        }
    }

    @Override
    public void setValue(double time, double value) {
        if (value < 1E301) {
            this.value = value;
        } else {
            this.value = 0;
        }
    }

    @Override
    public double getLastValue() {
        return value;
    }

    @Override
    public double getValue(int index) {
        return value;
    }

    @Override
    public int size() {
        return 1;
    }

    @Override
    public double[] getAllValues() {
        return new double[]{value};
    }

    /**
     * The single entry pairs time 0 with the value.
     */
    @Override
    public List<double[]> getDetailedValues() {
        return Collections.singletonList(new double[]{0d, value});
    }
}
