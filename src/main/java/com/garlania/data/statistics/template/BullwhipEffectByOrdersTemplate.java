/*
 * Measures order variability as the ratio of two coefficients of variation (standard deviation
 * over mean), one for generated orders by site and one for received orders, each taken from
 * base-class histories for index i. Both statistics helpers drop values at or below 1e-6 before
 * averaging. When the received-order ratio is near zero, fixed substitutions replace the division.
 * The class is marked @Deprecated.
 */
package com.garlania.data.statistics.template;

import com.garlania.data.statistics.StatisticsKey;
import com.garlania.data.statistics.StatisticsKeys;
import com.garlania.data.statistics.annotation.ValueType;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

@Deprecated
public class BullwhipEffectByOrdersTemplate extends ATemplate implements ITemplate {
    /**
     * Holds the two histories getValue fetches, under the same literals.
     */
    private static final List<String> underlyingStatisticsNames = new ArrayList<>();

    static {
        underlyingStatisticsNames.add("i18n-StatisticsNames_DemandGeneratedOrdersBySite");
        underlyingStatisticsNames.add("i18n-StatisticsNames_DemandReceivedOrders");
    }

    @Override
    public double getValue(int i) {
        // The outgoing side is generated orders and the incoming side is received orders, and the
        // result is outgoing over incoming.
        List<Double> outgoingHistory = getHistory(i, "i18n-StatisticsNames_DemandGeneratedOrdersBySite");
        List<Double> incomingHistory = getHistory(i, "i18n-StatisticsNames_DemandReceivedOrders");

        double outgoingExpValue = getExpectedValue(outgoingHistory);
        double outgoingStdDev = getStdDev(outgoingHistory);
        double incomingExpValue = getExpectedValue(incomingHistory);
        double incomingStdDev = getStdDev(incomingHistory);

        // A mean at or below 1e-7 gives a ratio of 0 instead of a division. A mean of 4 with a
        // standard deviation of 2 gives 0.5.
        double outgoingRatioStats = (outgoingExpValue > 1e-7) ? outgoingStdDev / outgoingExpValue : 0;
        double incomingRatioStats = (incomingExpValue > 1e-7) ? incomingStdDev / incomingExpValue : 0;

        // If the incoming ratio is near zero and the outgoing one is too, both become 1 and the
        // result is 1. Otherwise incoming is set to minus the outgoing ratio, so the result is -1;
        // for example, outgoing 0.5 and incoming 0 give -1.
        if (incomingRatioStats < 1e-8) {
            if (outgoingRatioStats < 1e-6) {
                incomingRatioStats = 1.0;
                outgoingRatioStats = 1.0;
            } else {
                incomingRatioStats = -outgoingRatioStats;
            }
        }

        // In the ordinary case, outgoing 0.6 over incoming 0.3 gives 2.
        double bullwhipEffectValue = outgoingRatioStats / incomingRatioStats;

        return bullwhipEffectValue;
    }

    /**
     * Returns the mean of values above 1e-6, or 0 when none remain. For [2, 0, 4] the mean is 3,
     * because the zero is excluded from both the sum and the count.
     */
    private double getExpectedValue(List<Double> valuesHistory) {
        List<Double> valuesExcludeZero = valuesHistory.stream().filter(d -> d > 1e-6).collect(Collectors.toList());
        double sum = (valuesExcludeZero.size() > 0) ? valuesExcludeZero.stream().mapToDouble(Double::doubleValue).sum() : 0;
        int realSize = valuesExcludeZero.size();
        return (valuesExcludeZero.size() > 0) ? sum / realSize : 0;
    }

    private double getStdDev(List<Double> valuesHistory) {
        // The filtered values are copied into a fresh list, and the deviations are taken over that
        // list.
        ArrayList<Double> values = new ArrayList<Double>();
        List<Double> valuesExcludeZero = valuesHistory.stream().filter(d -> d > 1e-6).collect(Collectors.toList());

        for (int i = 0; i < valuesExcludeZero.size(); i++) {
            values.add(i, valuesExcludeZero.get(i));
        }

        // The mean comes from the unfiltered history, but getExpectedValue applies the same
        // filter, so it matches the values being summed.
        double expectedValue = getExpectedValue(valuesHistory);
        double squares_diff_sum = 0;
        for (int i = 0; i < values.size(); i++) {
            double diff =  values.get(i) - expectedValue;
            squares_diff_sum += diff * diff;
        }
        // Square root of the mean of squared deviations over the kept values. For [2, 0, 4] the
        // mean is 3 and the result is sqrt((1 + 1) / 2) = 1.
        return (values.size() > 0) ? Math.sqrt(squares_diff_sum / values.size()) : 0;
    }

    @Override
    public List<String> getUnderlyingStatisticsNames() {
        return underlyingStatisticsNames;
    }

    @Override
    public String getName() {
        return "i18n-StatisticsNames_OrdersBullwhipEffect";
    }

    @Override
    public StatisticsKey[] getStatisticsKeys() {
        return new StatisticsKey[] {
                StatisticsKeys.OBJECT_TYPE,
                StatisticsKeys.OBJECT,
                StatisticsKeys.PRODUCT,
                StatisticsKeys.PERIOD
        };
    }

    @Override
    public ValueType getValueType() {
        return ValueType.Ratio;
    }

    @Override
    public StatisticsKey[] getMinKeys() {
        // An empty array means no key is required at minimum.
        return new StatisticsKey[] {

        };
    }

    @Override
    public boolean isAccumulative() {
        return false;
    }
}
