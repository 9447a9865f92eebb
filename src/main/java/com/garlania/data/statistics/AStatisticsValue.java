package com.garlania.data.statistics;

import java.util.Arrays;

/**
 * Base statistic value bound to its statistics and grouping key values.
 */
public abstract class AStatisticsValue implements IStatisticValue {
    /**
     * The statistics.
     */
    private final IStatistics statistics;
    /**
     * The key values.
     */
    private String[] keyValues;

    /**
     * Classical constructor
     *
     * @param statistics an IStatistics object to which this value applies
     * @param keyValues  the key values for the grouping criteria
     */
    public AStatisticsValue(IStatistics statistics, final String[] keyValues) {
        super();
        this.statistics = statistics;
        // The array is stored and returned by reference. Its order must follow the collecting keys
        // of the statistics, because Calculator.clear looks up the period value by position.
        this.keyValues = keyValues;
    }

    /**
     * Gets the statistics.
     *
     * @return the statistics to which this value applies
     */
    @Override
    public IStatistics getStatistics() {
        return this.statistics;
    }

    /**
     * Returns the key values
     *
     * @return an array of key values for the grouping criteria
     */
    @Override
    public String[] getKeyValues() {
        return this.keyValues;
    }

    /**
     * Adds some key values to the end of the keyValues array, for the cases where the grouping keys are not all retrieved from the getCollectingKeys method of the associated statistics.
     *
     * @param addKeyValues key values to add to the already stored keyValues
     */
    @Override
    public void addKeyValues(final String... addKeyValues) {
        int oldLength = this.keyValues.length;

        // Grows by copying into a new array, e.g. ["A", "2"] plus "x" gives ["A", "2", "x"].
        // Arrays obtained earlier from getKeyValues do not see the addition.
        this.keyValues = Arrays.copyOf(this.keyValues, this.keyValues.length + addKeyValues.length);

        for (int i = 0; i < addKeyValues.length; i++) {
            this.keyValues[oldLength + i] = addKeyValues[i];
        }
    }


}
