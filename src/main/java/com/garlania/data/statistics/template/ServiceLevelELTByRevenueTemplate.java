package com.garlania.data.statistics.template;

import com.garlania.data.statistics.IStatisticValue;
import com.garlania.data.statistics.StatisticsKey;
import com.garlania.data.statistics.StatisticsKeys;
import com.garlania.data.statistics.annotation.ValueType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The weighted percentage of on-time products in which the weights are the product prices.
 */

public class ServiceLevelELTByRevenueTemplate extends ATemplate implements ITemplate {
    /*
     * Obtained as (on time product quantity received * price) / (product quantity received * price), using the
     * latest price value of each product.
     */
    private static final List<String> underlyingStatistics = new ArrayList<>();
    static {
        underlyingStatistics.add("i18n-StatisticsNames_FulfillmentReceivedProductsOnTime");
        underlyingStatistics.add("i18n-StatisticsNames_CustomerDelayedProducts");
        // Prices are only used as weights; they are never summed over periods.
        underlyingStatistics.add("i18n-StatisticsNames_PRODUCT_PRICES");
    }

    @Override
    public double getAccumulativeValue(final int period) {
        // Requires summing over elements of the iteration so some data haves to be first recolected in another array of
        // (statkeys -> data) 1)(product-> onTimeQty) 2)(product -> totalQty) 3)(product -> price)
        // get price doesn 't relay on the iteration order as price will be the same in all cases
        final Map<String, Double> productOnTimeRegister = new HashMap<>();
        final Map<String, Double> productPriceRegister = new HashMap<>();
        final Map<String, Double> productTotalRegister = new HashMap<>();
        for (final IStatisticValue sv : this.getItems()) {
            // Items are grouped by their PRODUCT key value; all items of one product share the map
            // entries below.
            final String prodName = this.getKeyValue(StatisticsKeys.PRODUCT, sv);
            if (sv.getStatistics().getName()
                    .equals("i18n-StatisticsNames_FulfillmentReceivedProductsOnTime")) {
                // need to sum acumulative
                for (int i = 0; i <= period; i++) {
                    // need to store in OnTime and Total
                    productOnTimeRegister.put(prodName, productOnTimeRegister.getOrDefault(prodName, 0d) + sv.getValue(i));
                    // On-time quantities go into both the on-time and the total map, because total
                    // = on time + delayed.
                    productTotalRegister.put(prodName, productTotalRegister.getOrDefault(prodName, 0d) + sv.getValue(i));
                }
            } else if (sv.getStatistics().getName().equals("i18n-StatisticsNames_PRODUCT_PRICES")) {
                // get price, storing the last one
                // do not sum prices
                productPriceRegister.put(prodName, sv.getLastValue());
            } else if (sv.getStatistics().getName().equals("i18n-StatisticsNames_CustomerDelayedProducts")) {

                // just need to sum to the total
                for (int i = 0; i <= period; i++) {
                    // In the accumulative version only items named as delayed add to the total;
                    // other names are ignored.
                    productTotalRegister.put(prodName, productTotalRegister.getOrDefault(prodName, 0d) + sv.getValue(i));
                }
            }
        }

        // here iterate through each key in any of the maps building the division from partial acum.
        double menProd = 0d;
        double denProd = 0d;
        // Iterates the products that have quantities. A product without a price item weighs 0 and
        // is effectively left out.
        for (final String prodName : productTotalRegister.keySet()) {
            denProd += (productPriceRegister.getOrDefault(prodName, 0d) * productTotalRegister.getOrDefault(prodName, 0d));
            menProd += (productPriceRegister.getOrDefault(prodName, 0d) * productOnTimeRegister.getOrDefault(prodName, 0d));
        }
        // Example: product A with price 10, 4 of 5 on time, and B with price 2, 5 of 10 on time.
        // Numerator 40 + 10 = 50, denominator 50 + 20 = 70, giving about 0.714. A zero weighted
        // total is reported as 1.
        return (denProd == 0d) ? 1d : menProd / denProd;
    }

    @Override
    /**
     * @i) Get the map products to array with results. Should contain values of on time, products total amount and price
     *     of products. @ii)Cycle through the keys of the given register and sum all values into the denominator and
     *     the related amount on time to the numerator @iii)Do the division between the numerator and the denominator.
     */
    public double getValue(final int period) {
        // Requires summing over elements of the iteration so some data haves to be first recolected in another array of
        // (statkeys -> data) 1)(product-> onTimeQty) 2)(product -> totalQty) 3)(product -> price)
        // get price doesn 't relay on the iteration order as price will be the same in all cases
        // clearing each time that is called

        final Map<String, Double> productOnTimeRegister = new HashMap<>();
        final Map<String, Double> productPriceRegister = new HashMap<>();
        final Map<String, Double> productTotalRegister = new HashMap<>();

        // Unlike the accumulative version, any item that is neither on-time nor price adds to the
        // total here.
        for (final IStatisticValue sv : this.getItems()) {
            final String prodName = this.getKeyValue(StatisticsKeys.PRODUCT, sv);
            if (sv.getStatistics().getName()
                    .equals("i18n-StatisticsNames_FulfillmentReceivedProductsOnTime")) {
                productOnTimeRegister.put(prodName, productOnTimeRegister.getOrDefault(prodName, 0d) + sv.getValue(period));
                productTotalRegister.put(prodName, productTotalRegister.getOrDefault(prodName, 0d) + sv.getValue(period));
            } else if (sv.getStatistics().getName().equals("i18n-StatisticsNames_PRODUCT_PRICES")) {
                // get price, storing the last one
                // do not sum prices
                productPriceRegister.put(prodName, sv.getLastValue());
            } else {

                // just need to sum to the total
                productTotalRegister.put(prodName, productTotalRegister.getOrDefault(prodName, 0d) + sv.getValue(period));

            }
        }

        // here iterate through each key in any of the maps building the division from partial acum.
        double menProd = 0d;
        double denProd = 0d;
        // Iterates priced products. Products with quantities but no price are left out, and priced
        // products without quantities add 0.
        for (final String prodName : productPriceRegister.keySet()) {
            denProd += productPriceRegister.get(prodName) * productTotalRegister.getOrDefault(prodName, 0d);
            menProd += productPriceRegister.get(prodName) * productOnTimeRegister.getOrDefault(prodName, 0d);
        }
        // A zero weighted total is treated as full service, 1.
        return (denProd == 0d) ? 1d : menProd / denProd;
    }

    @Override
    public double getValueWithNaNs(final int period) {
        // Requires summing over elements of the iteration so some data haves to be first recolected in another array of
        // (statkeys -> data) 1)(product-> onTimeQty) 2)(product -> totalQty) 3)(product -> price)
        // get price doesn 't relay on the iteration order as price will be the same in all cases
        // clearing each time that is called

        final Map<String, Double> productOnTimeRegister = new HashMap<>();
        final Map<String, Double> productPriceRegister = new HashMap<>();
        final Map<String, Double> productTotalRegister = new HashMap<>();

        for (final IStatisticValue sv : this.getItems()) {
            final String prodName = this.getKeyValue(StatisticsKeys.PRODUCT, sv);
            if (sv.getStatistics().getName()
                    .equals("i18n-StatisticsNames_FulfillmentReceivedProductsOnTime")) {
                productOnTimeRegister.put(prodName, productOnTimeRegister.getOrDefault(prodName, 0d) + sv.getValue(period));
                productTotalRegister.put(prodName, productTotalRegister.getOrDefault(prodName, 0d) + sv.getValue(period));
            } else if (sv.getStatistics().getName().equals("i18n-StatisticsNames_PRODUCT_PRICES")) {
                // get price, storing the last one
                // do not sum prices
                productPriceRegister.put(prodName, sv.getLastValue());
            } else {

                // just need to sum to the total
                productTotalRegister.put(prodName, productTotalRegister.getOrDefault(prodName, 0d) + sv.getValue(period));

            }
        }

        // here iterate through each key in any of the maps building the division from partial acum.
        double menProd = 0d;
        double denProd = 0d;
        for (final String prodName : productPriceRegister.keySet()) {
            denProd += productPriceRegister.get(prodName) * productTotalRegister.getOrDefault(prodName, 0d);
            menProd += productPriceRegister.get(prodName) * productOnTimeRegister.getOrDefault(prodName, 0d);
        }
        // Here a zero weighted total yields NaN, not the 1 of getValue.
        return (denProd == 0d) ? Double.NaN : menProd / denProd;
    }
    @Override
    public List<String> getUnderlyingStatisticsNames() {
        return ServiceLevelELTByRevenueTemplate.underlyingStatistics;
    }
    @Override
    public String getName() {
        return "i18n-StatisticsNames_ELTServiceLevelByRevenue";
    }
    @Override
    public StatisticsKey[] getStatisticsKeys() {
        final StatisticsKey[] keys = { StatisticsKeys.OBJECT, StatisticsKeys.PRODUCT, StatisticsKeys.SOURCE,
                StatisticsKeys.PERIOD };
        return keys;
    }
    @Override
    public StatisticsKey[] getMinKeys() {
        final StatisticsKey[] keys = { StatisticsKeys.PRODUCT };
        return keys;
    }
    @Override
    public ValueType getValueType() {
        return ValueType.Ratio;
    }
}
