/*
 * Computes a single number for a statistic from the items held in a Container. getValue first
 * keeps the items whose statistic the requested one is based on and whose key values match the
 * requested detail keys. It then hands that list to the container's calculator, taking the
 * template path when the statistic is an ITemplate. The shorter overloads pass empty key lists and
 * the container's current time, so every item the statistic is based on is used.
 */
package com.garlania.data.statistics;

import com.garlania.data.statistics.template.ITemplate;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.stream.IntStream;

public class StatisticsUtilities {

    public static double getValue(final IStatistics statistics, final Container container) {
        return getValue(statistics, container, new ArrayList<>(), new ArrayList<>(), container.getTime());
    }

    public static double getValue(final IStatistics statistics, final Container container, final List<StatisticsKey> detailKeys, final List<String> keyValues) {
        return getValue(statistics, container, detailKeys, keyValues, container.getTime());
    }


    public static double getValue(final IStatistics statistics, final Container container, final List<StatisticsKey> detailKeys, final List<String> keyValues, final int time) {
        final List<IStatisticValue> itemsNeeded = new ArrayList<>();
        container.getItems().forEach(item -> {
            // Both tests must pass, so an item of an unrelated statistic is dropped even when its
            // key values match.
            if (statsIsBasedOnItem(item, statistics) && itemFitsKeyValues(item, container, detailKeys, keyValues)) {
                itemsNeeded.add(item);
            }
        });

        // Overloads are chosen by static type, so this cast is what routes templates to
        // calculateTemplateValue instead of calculateStatisticsValue.
        if (statistics instanceof ITemplate) {
            return getValueInternal((ITemplate) statistics, container, itemsNeeded, keyValues, time);
        } else {
            return getValueInternal(statistics, container, itemsNeeded, keyValues, time);
        }
    }

    private static boolean itemFitsKeyValues(final IStatisticValue item, final Container container, final List<StatisticsKey> keys, final List<String> keyValues) {
        //if no key values specified - return true
        if (keys == null || keys.isEmpty() || keyValues == null || keyValues.isEmpty()) {
            return true;
        }

        // Collected keys are positional: index i of this list matches index i of the item's key
        // values, which the loop relies on. Filtered values keep collected-key order, so keyValues
        // must be given in that same order.
        final List<StatisticsKey> collectedKeys = container.getCollectingKeys(item.getStatistics());
        final List<String> keyValuesFiltered = new ArrayList<>();
        // If fewer requested keys are collected than values queried, the item passes without
        // comparison; if more, it fails; with equal counts every position must match. E.g.
        // collected [PRODUCT, SOURCE] with item values [p1, s1], keys [PRODUCT] and query [p1]
        // filters to [p1] and passes, while query [p2] fails.
        for (int i = 0; i < collectedKeys.size(); i++) {

            if (keys.contains(collectedKeys.get(i))) {
                keyValuesFiltered.add(item.getKeyValues()[i]);
            }
        }
        //if number of keys less than queried - return true
        return keyValuesFiltered.size() < keyValues.size() || keyValuesFiltered.size() == keyValues.size() &&
                IntStream.range(0, keyValues.size()).allMatch(i -> Objects.equals(keyValuesFiltered.get(i), keyValues.get(i)));

    }

    private static double getValueInternal(final IStatistics statistics, final Container container, final List<IStatisticValue> filtered, final List<String> keyValues, final int time) {
        // The accumulation flag comes from the statistic itself, and a new empty list is passed as
        // the fourth argument on each call.
        return container.getCalculator().calculateStatisticsValue(statistics, filtered, keyValues, new ArrayList<>(), statistics.isAccumulative(), time);
    }

    private static double getValueInternal(final ITemplate template, final Container container, final List<IStatisticValue> filtered, final List<String> keyValues, final int time) {
        return container.getCalculator().calculateTemplateValue(template, filtered, keyValues, new ArrayList(), template.isAccumulative(), time);
    }

    public static boolean statsIsBasedOnItem(final IStatisticValue item, final IStatistics statistics) {
        return statistics.isBasedOn(item.getStatistics());
    }

}
