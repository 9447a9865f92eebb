/*
 * Measures product-demand variability as the ratio of two coefficients of variation, one for
 * products generated by site and one for products received, each built from base-class histories
 * for index i. Values at or below 1e-6 are excluded before the mean and standard deviation are
 * taken. Near-zero received ratios are handled by fixed substitutions rather than division. The
 * class is marked @Deprecated.
 */
package com.garlania.data.statistics.template;

import com.garlania.data.statistics.StatisticsKey;
import com.garlania.data.statistics.StatisticsKeys;
import com.garlania.data.statistics.annotation.ValueType;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

@Deprecated
public class BullwhipEffectByProductsTemplate extends ATemplate implements ITemplate {
    /**
     * Holds the two history names getValue requests, as the same literals.
     */
    private static final List<String> underlyingStatisticsNames = new ArrayList<>();

    static {
        underlyingStatisticsNames.add("i18n-StatisticsNames_DemandGeneratedProductsBySite");
        underlyingStatisticsNames.add("i18n-StatisticsNames_DemandReceivedProducts");
    }

    @Override
    public double getValue(int i) {
        // Outgoing means generated products and incoming means received products, and the result
        // is outgoing over incoming.
        List<Double> outgoingHistory = getHistory(i, "i18n-StatisticsNames_DemandGeneratedProductsBySite");
        List<Double> incomingHistory = getHistory(i, "i18n-StatisticsNames_DemandReceivedProducts");

        double outgoingExpValue = getExpectedValue(outgoingHistory);
        double outgoingStdDev = getStdDev(outgoingHistory);
        double incomingExpValue = getExpectedValue(incomingHistory);
        double incomingStdDev = getStdDev(incomingHistory);

        // The mean only averages values above 1e-6, so it is either 0 or above 1e-6. The > 0 test
        // therefore only catches an empty filtered history, which gives a ratio of 0.
        double outgoingRatioStats = (outgoingExpValue > 0.e0) ? outgoingStdDev / outgoingExpValue : 0.e0;
        double incomingRatioStats = (incomingExpValue > 0.e0) ? incomingStdDev / incomingExpValue : 0.e0;

        // When the incoming ratio is near zero, a near-zero outgoing ratio makes both 1, giving a
        // result of 1. Otherwise incoming becomes minus the outgoing ratio, giving -1.
        if (incomingRatioStats < 1e-8) {
            if (outgoingRatioStats < 1e-6) {
                incomingRatioStats = 1.0;
                outgoingRatioStats = 1.0;
            } else {
                incomingRatioStats = -outgoingRatioStats;
            }
        }

        // For example, outgoing 0.4 over incoming 0.2 gives 2.
        double bullwhipEffectValue = outgoingRatioStats / incomingRatioStats;

        return bullwhipEffectValue;
    }

    /**
     * Zero and negative entries are dropped, so [0, 1, 3] averages to 2, and an all-zero history
     * returns 0.
     */
    private double getExpectedValue(List<Double> valuesHistory) {
        List<Double> valuesExcludeZero = valuesHistory.stream().filter(d -> d > 1e-6).collect(Collectors.toList());
        double sum = (valuesExcludeZero.size() > 0) ? valuesExcludeZero.stream().mapToDouble(Double::doubleValue).sum() : 0.e0;
        int realSize = valuesExcludeZero.size();
        return (valuesExcludeZero.size() > 0) ? sum / realSize : 0.e0;
    }

    private double getStdDev(List<Double> valuesHistory) {
        // The filtered values are copied element by element, and the deviation loop runs over this
        // copy.
        ArrayList<Double> values = new ArrayList<Double>();
        List<Double> valuesExcludeZero = valuesHistory.stream().filter(d -> d > 1e-6).collect(Collectors.toList());

        for (int i = 0; i < valuesExcludeZero.size(); i++) {
            values.add(i, valuesExcludeZero.get(i));
        }

        // The mean is recomputed through getExpectedValue, which filters the raw history the same
        // way as above.
        double expectedValue = getExpectedValue(valuesHistory);
        double squares_diff_sum = 0.e0;
        for (int i = 0; i < values.size(); i++) {
            double diff =  values.get(i) - expectedValue;
            squares_diff_sum += diff * diff;
        }
        // Square root of the mean of squared deviations. For [1, 3] the mean is 2 and the result
        // is sqrt((1 + 1) / 2) = 1.
        return (values.size() > 0) ? Math.sqrt(squares_diff_sum / values.size()) : 0.e0;
    }

    @Override
    public List<String> getUnderlyingStatisticsNames() {
        return underlyingStatisticsNames;
    }

    @Override
    public String getName() {
        return "i18n-StatisticsNames_ProductsBullwhipEffect";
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
        // No key is required at minimum.
        return new StatisticsKey[] {

        };
    }

    @Override
    public boolean isAccumulative() {
        return false;
    }
}
