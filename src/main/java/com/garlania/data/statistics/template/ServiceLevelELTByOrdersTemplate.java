/*
 * Computes the share of orders received on time as on-time / (on-time + late), either for one
 * period or summed from period 0 up to a given period. Each item named as on-time orders adds to
 * the on-time sum, and every other item adds to the late sum. getAccumulativeValue keeps its
 * running sums and the period they belong to, so calls for consecutive periods in order add only
 * the newest period. clear resets that cache together with the inherited state.
 */
package com.garlania.data.statistics.template;

import com.garlania.data.statistics.IStatisticValue;
import com.garlania.data.statistics.StatisticsKey;
import com.garlania.data.statistics.StatisticsKeys;
import com.garlania.data.statistics.annotation.ValueType;

import java.util.ArrayList;
import java.util.List;

/**
 * Calculates the share of orders received on time.
 */
public class ServiceLevelELTByOrdersTemplate extends ATemplate implements ITemplate {

    /**
     * Names of the statistics this ratio is built from; the list is static and returned as is by
     * getUnderlyingStatisticsNames, so it is shared by all instances.
     */
    private static final List<String> underlyingStatistics = new ArrayList<>();
    static {
        underlyingStatistics.add("i18n-StatisticsNames_FulfillmentReceivedOrdersOnTime");
        underlyingStatistics.add("i18n-StatisticsNames_CustomerDelayedOrders");
    }

    /*
     * variables for optimization purposes
     */
    private double lastInTime = 0;
    /**
     * lastInTime and lastLate hold the cumulative sums for periods 0..lastCalculated from the most
     * recent getAccumulativeValue call.
     */
    private double lastLate = 0;
    /**
     * Integer.MIN_VALUE marks that no cumulative sums are cached, so a non-negative period can
     * never match it and the next call recalculates fully.
     */
    private int lastCalculated = Integer.MIN_VALUE;

    @Override
    public double getAccumulativeValue(final int period) {
        double inTime = 0;
        double late = 0;

        // The shortcut applies only when the previous call was for exactly the period before, e.g.
        // period 0 then 1 then 2; a jump such as 2 to 5, or a repeated period, falls through to
        // the full recalculation.
        if (period - 1 == this.lastCalculated) {
            /* optimized version: reuse the sums of the previous period */

            inTime += this.lastInTime;
            late += this.lastLate;

            for (int i = 0; i < this.getItems().size(); i++) {
                final IStatisticValue sv = this.getItems().get(i);
                // Any item whose name is not the on-time name, including delayed orders, is
                // counted as late.
                if (sv.getStatistics().getName()
                        .equals("i18n-StatisticsNames_FulfillmentReceivedOrdersOnTime")) {
                    inTime += sv.getValue(period);
                } else {
                    late += sv.getValue(period);
                }
            }
        } else {
            /* full recalculation */
            for (int i = 0; i < this.getItems().size(); i++) {
                final IStatisticValue sv = this.getItems().get(i);

                // Sums every period from 0 through period inclusive for each item.
                for (int j = 0; j <= period; j++) {
                    if (sv.getStatistics().getName()
                            .equals("i18n-StatisticsNames_FulfillmentReceivedOrdersOnTime")) {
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
        // Stores the sums even after a full recalculation, so the next consecutive period can
        // reuse them; e.g. cached 10 on time and 2 late plus 4 and 1 in period 3 gives 14 / 17 ≈
        // 0.82.
        this.lastCalculated = period;

        final double total = inTime + late;
        // A total below 1e-6, such as when there are no orders at all, counts as full service and
        // returns 1 instead of dividing by zero.
        if (total < 1e-6) {
            return 1d;
        } else {
            return inTime / total;
        }
    }
    @Override
    public double getValue(final int period) {
        double inTime = 0;
        double late = 0;

        for (final IStatisticValue sv : this.getItems()) {
            if (sv.getStatistics().getName().equals(
                    "i18n-StatisticsNames_FulfillmentReceivedOrdersOnTime")) {
                inTime += sv.getValue(period);
            } else {
                late += sv.getValue(period);
            }
        }
        final double total = inTime + late;
        // Sums only the given period; e.g. 18 on time and 2 late gives 0.9.
        if (total < 1e-6) {
            return 1d;
        } else {
            return inTime / total;
        }
    }
    @Override
    public double getValueWithNaNs(final int period) {
        double inTime = 0;
        double late = 0;

        for (final IStatisticValue sv : this.getItems()) {
            if (sv.getStatistics().getName().equals(
                    "i18n-StatisticsNames_FulfillmentReceivedOrdersOnTime")) {
                inTime += sv.getValue(period);
            } else {
                late += sv.getValue(period);
            }
        }
        final double total = inTime + late;
        if (total < 1e-6) {
            // Unlike getValue, an empty total yields NaN, so periods without orders can be told
            // apart from a perfect score.
            return Double.NaN;
        } else {
            return inTime / total;
        }
    }
    @Override
    public List<String> getUnderlyingStatisticsNames() {
        return ServiceLevelELTByOrdersTemplate.underlyingStatistics;
    }
    @Override
    public String getName() {
        return "i18n-StatisticsNames_ELTServiceLevelOrdersQ";
    }
    @Override
    public StatisticsKey[] getStatisticsKeys() {
        final StatisticsKey[] keys = { StatisticsKeys.OBJECT, StatisticsKeys.PRODUCT, StatisticsKeys.SOURCE,
                StatisticsKeys.PERIOD };
        return keys;
    }
    @Override
    public StatisticsKey[] getMinKeys() {
        final StatisticsKey[] keys = {};
        return keys;
    }
    @Override
    public ValueType getValueType() {
        return ValueType.Ratio;
    }

    /**
     * Without resetting lastCalculated, a call after clear could add one period onto sums built
     * from the old items.
     */
    @Override
    public void clear() {
        // for optimization, when clearing, also need to clear last calculated
        // values
        super.clear();
        this.lastInTime = 0;
        this.lastLate = 0;
        this.lastCalculated = Integer.MIN_VALUE;
    }
}
