/*
 * Draws a plain statistic by combining the values of all collected items at each step: averaged
 * for ratio values and summed otherwise. The accumulative value either adds these per-step results
 * from step 0 or, for a statistic that is not accumulative, is just the step value.
 */
package com.garlania.data.statistics.drawable;

import com.garlania.data.statistics.Filter;
import com.garlania.data.statistics.IContainer;
import com.garlania.data.statistics.IStatistics;
import com.garlania.data.statistics.StatisticsKey;
import com.garlania.data.statistics.annotation.ValueType;

import java.util.List;

public class DrawableStatistics extends ADrawable {

    private final IStatistics statistics;

    public DrawableStatistics(IStatistics statistics, List<StatisticsKey> keys, List<String> keyValues, List<Filter> filters, IContainer container) {
        super(keys, keyValues, filters, container);
        this.statistics = statistics;
        
        // The statistics field must be set before sortKeys, which reads it. Building name [v1, v2,
        // and cutting the last two characters gives Cost [a, b] for values a and b, while with no
        // values the cut removes the opening bracket and leaves Cost.
        sortKeys();
        var description = statistics.getName() + " [";
        for (var keyValue : keyValues) { 
            description += keyValue + ", ";
        }
        description = description.subSequence(0, description.length() - 2).toString();
        if (keyValues.size() > 0) description += "]";
        setDescription(description);
    }

    @Override
    public IStatistics getStatistics() {
        return statistics;
    }

    /**
     * Length of the longest item series, 0 when there are no items.
     */
    public int size() {
        synchronized (getItems()) {
            return getItems().stream().mapToInt(i -> i.size()).max().orElse(0);
        }
    }

    /**
     * The useCache flag is not read here; with no items a ratio averages to 0 and a sum is 0.
     */
    @Override
    public double getValue(int i, boolean useCache) {
        var value = 0D;
        synchronized (getItems()) { 
            if (statistics.getValueType() == ValueType.Ratio) { 
                value = getItems()
                    .stream()
                    .mapToDouble(item -> item.getValue(i))
                    .average()
                    .orElse(0D);
            } else {
                value += getItems()
                    .stream()
                    .mapToDouble(item -> item.getValue(i))
                    .sum();
            }
        }
        return  value;
    }

    /**
     * For accumulative statistics, sums getValue(0) through getValue(i): step values 1, 3, 5 give
     * 9 at i = 2.
     */
    public double getAccumulativeValue(int i, boolean useCache) {
        var value = 0D;
        if (getStatistics().isAccumulative()) { 
            for (var j = 0; j <= i; j++) { 
                value += getValue(j);
            }
        } else {
            value += getValue(i);
        }
        return value;
    }

    @Override
    public String toString() { 
        return getDescription();
    }
}
