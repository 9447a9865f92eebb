/*
 * Draws a template statistic over the collected items. With useCache, the container's calculator
 * computes the value from the template, items, key values and filters. Without it, prepare loads
 * the template, the value is read and cleanUp empties it again. These three calls must run in that
 * order and must not interleave on the same template.
 */
package com.garlania.data.statistics.drawable;

import com.garlania.data.statistics.Filter;
import com.garlania.data.statistics.IContainer;
import com.garlania.data.statistics.IStatistics;
import com.garlania.data.statistics.StatisticsKey;
import com.garlania.data.statistics.template.ITemplate;

import java.util.List;
import java.util.stream.Collectors;

public class DrawableTemplate extends ADrawable {

    private ITemplate template;

    public DrawableTemplate(ITemplate statistics, List<StatisticsKey> keys, List<String> keyValues, List<Filter> filters, IContainer container) {
        super(keys, keyValues, filters, container);
        try {
            this.template = statistics;
        } catch (Exception e) { }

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
        return template;
    }

    @Override
    public double getValue(int i, boolean useCache) {
        if (useCache) {
            // The boolean after the filters asks the calculator for the accumulative value; it is
            // false here and true in getAccumulativeValue.
            return container.getCalculator().calculateTemplateValue(template, getItems(), getKeyValues(), getFilteredFilters(), false, i);
        } else {
            prepare();
            var value = template.getValue(i);
            cleanUp();
            return  value;
        }
    }

    public double getAccumulativeValue(int i, boolean useCache) {
        if (useCache) {
            return container.getCalculator().calculateTemplateValue(template, getItems(), getKeyValues(), getFilteredFilters(), true, i);
        } else {
            prepare();
            var value = template.getAccumulativeValue(i);
            cleanUp();
            return value;
        }
    }
    
    @Override
    public void cleanUp() {
        this.template.clear();
    }

    @Override
    public void prepare() {
        this.template.prepare(this.container, getFilteredFilters(), getKeyValues());
        for (var item : getItems()) {
            this.template.addItem(item);
        }
    }

    /**
     * Drops filters on keys this drawable already splits by: with keys [SCENARIO] and filters on
     * SCENARIO and ITERATION, only the ITERATION filter remains.
     */
    private List<Filter> getFilteredFilters() {
        return getFilters().stream().filter(f -> !getKeys().contains(f.getKey())).collect(Collectors.toList());
    }
}
