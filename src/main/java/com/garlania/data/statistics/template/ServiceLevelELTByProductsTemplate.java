/*
 * Computes the share of product quantities received on time as on-time / (on-time + late), per
 * period or cumulated from period 0. Items named as on-time products feed the on-time sum, and all
 * other items feed the late sum. getAccumulativeValue caches its sums and the period they cover,
 * so calling it for periods 0, 1, 2 in turn adds only one period each time, and clear drops that
 * cache.
 */
package com.garlania.data.statistics.template;

import com.garlania.data.statistics.IStatisticValue;
import com.garlania.data.statistics.StatisticsKey;
import com.garlania.data.statistics.StatisticsKeys;
import com.garlania.data.statistics.annotation.ValueType;

import java.util.ArrayList;
import java.util.List;

/**
 * Calculates the share of product quantities received on time.
 */

public class ServiceLevelELTByProductsTemplate extends ATemplate implements ITemplate {

    /**
     * Static list shared by all instances and handed out directly by getUnderlyingStatisticsNames.
     */
    private static final List<String> underlyingStatistics = new ArrayList<>();

    static {
        underlyingStatistics.add("i18n-StatisticsNames_FulfillmentReceivedProductsOnTime");
        underlyingStatistics.add("i18n-StatisticsNames_CustomerDelayedProducts");
    }

    /*
     * variables for optimization purposes
     */
    private double lastInTime = 0;
    private double lastLate = 0;
    /**
     * No valid cache while this holds Integer.MIN_VALUE; otherwise it is the last period whose
     * cumulative sums are kept in lastInTime and lastLate.
     */
    private int lastCalculated = Integer.MIN_VALUE;

    @Override
    public double getAccumulativeValue(final int period) {
        double inTime = 0;
        double late = 0;

        // Reuses the cached sums only when this call is for the period right after the cached one;
        // e.g. cached period 4 and a call for period 5.
        if (period - 1 == this.lastCalculated) {
            /* optimized version: reuse the sums of the previous period */

            inTime += this.lastInTime;
            late += this.lastLate;

            for (int i = 0; i < this.getItems().size(); i++) {
                final IStatisticValue sv = this.getItems().get(i);
                // Only the on-time products name goes to the on-time sum; everything else, delayed
                // products included, is treated as late.
                if (sv.getStatistics().getName()
                        .equals("i18n-StatisticsNames_FulfillmentReceivedProductsOnTime")) {
                    inTime += sv.getValue(period);
                } else {
                    // Adds just the newly requested period on top of the cached totals.
                    late += sv.getValue(period);
                }
            }
        } else {

            /* full recalculation */
            for (int i = 0; i < this.getItems().size(); i++) {

                final IStatisticValue sv = this.getItems().get(i);
                // The full path walks periods 0 through period inclusive for every item, costing
                // items × (period + 1) lookups.
                for (int j = 0; j <= period; j++) {

                    if (sv.getStatistics().getName()
                            .equals("i18n-StatisticsNames_FulfillmentReceivedProductsOnTime")) {
                        inTime += sv.getValue(j);
                    } else {
                        late += sv.getValue(j);
                    }
                }
            }
        }
        /* remember the sums for the optimized version */
        this.lastInTime = inTime;
        this.lastLate = late;
        // Recording the period here lets the next consecutive call take the shortcut.
        this.lastCalculated = period;
        final double total = inTime + late;
        // Below 1e-6 total quantity the result is 1, e.g. a product that had no receipts yet
        // reports full service.
        if (total < 1e-6) {
            return 1d;
        } else {
            return inTime / total;
        }
    }

    @Override
    public double getValue(final int last_small) {
        double inTime = 0;
        double late = 0;

        for (final IStatisticValue sv : this.getItems()) {
            if (sv.getStatistics().getName()
                    .equals("i18n-StatisticsNames_FulfillmentReceivedProductsOnTime")) {
                inTime += sv.getValue(last_small);
            } else {
                late += sv.getValue(last_small);
            }
        }
        final double total = inTime + late;
        if (total < 1e-6) {
            return 1d;
        } else {
            return inTime / total;
        }
    }
    @Override
    public double getValueWithNaNs(final int last_small) {
        double inTime = 0;
        double late = 0;

        for (final IStatisticValue sv : this.getItems()) {
            if (sv.getStatistics().getName()
                    .equals("i18n-StatisticsNames_FulfillmentReceivedProductsOnTime")) {
                inTime += sv.getValue(last_small);
            } else {
                late += sv.getValue(last_small);
            }
        }
        final double total = inTime + late;
        if (total < 1e-6) {
            return Double.NaN;
        } else {
            return inTime / total;
        }
    }
    @Override
    public List<String> getUnderlyingStatisticsNames() {
        return ServiceLevelELTByProductsTemplate.underlyingStatistics;
    }
    @Override
    public String getName() {
        return "i18n-StatisticsNames_ELTServiceLevelProductsQ";
    }
    @Override
    public StatisticsKey[] getStatisticsKeys() {
        final StatisticsKey[] keys = { StatisticsKeys.OBJECT, StatisticsKeys.PRODUCT, StatisticsKeys.SOURCE,
                StatisticsKeys.PERIOD };
        return keys;
    }
    @Override
    public StatisticsKey[] getMinKeys() {
        // PRODUCT is the only minimal key here, whereas the orders ratio has none.
        final StatisticsKey[] keys = { StatisticsKeys.PRODUCT };
        return keys;
    }
    @Override
    public ValueType getValueType() {
        return ValueType.Ratio;
    }

    /**
     * Resets the cached sums and sentinel so the next cumulative call recalculates from the
     * cleared items.
     */
    @Override
    public void clear() {
        // for optimization, when clearing, also need to clear last calculated values
        super.clear();
        this.lastInTime = 0;
        this.lastLate = 0;
        this.lastCalculated = Integer.MIN_VALUE;
    }

}
