/*
 * Combines several KpiMetricTypeNO metrics into one metric whose values are the sums of theirs.
 * The constructor hands the superclass the parts' table names joined by commas, plus two lambdas.
 * The scalar lambda adds up the parts' values. The row lambda merges the parts' rows on their
 * leading columns and adds their last columns. Each part is evaluated on a copy of the incoming
 * input that copyInputWithType retargets to that part, and the statistics keys reported are only
 * those shared by every part.
 */
package com.garlania.data.kpi;

import com.garlania.data.statistics.Settings;
import com.garlania.data.statistics.StatisticsKeys;
import com.garlania.data.statistics.annotation.ValueType;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.jetbrains.annotations.Nullable;

public class KpiMetricTypeNOSum extends KpiMetricTypeNO
{
    /**
     * Read by getStatisticsKeys; the lambdas passed to super capture the constructor argument
     * rather than this field.
     */
    private final List<KpiMetricTypeNO> types;

    public KpiMetricTypeNOSum
            (
                    String name, Function<Settings, KpiMetricUnit> unitFunction,
                    ValueType valueType, List<KpiMetricTypeNO> types, boolean isRecommended, boolean lessIsBetter
            )
    {
        // The table name joins the parts' table names with commas, so tables X and Y give "X,Y".
        // In the scalar function a part returning null counts as 0.0, so parts yielding 3.5 and
        // null sum to 3.5.
        super
                (
                        types.stream().map(KpiMetricTypeNO::getTableName).collect(Collectors.joining(",")),
                        name, false, lessIsBetter,
                        false, false, true, true,
                        KpiMetricTypeGroup.OTHER, unitFunction,
                        input ->
                                types.stream()
                                    .mapToDouble
                                        (
                                                m -> Optional
                                                        .ofNullable(m.getValueFunction().apply(copyInputWithType(input, m)))
                                                        .orElse(0.0)
                                                        .doubleValue()
                                        )
                                    .sum(),
                        input ->
                                types
                                        .stream()
                                        .flatMap
                                                (
                                                        m ->
                                                                m.getMultiValueFunction()
                                                                .apply(copyInputWithType(input, m))
                                                                .stream()
                                                )
                                        .map(List::of)
                                            //grouping arrays by values in all columns except last
                                        .collect(Collectors.groupingBy(l -> l.subList(0, l.size() - 1)))
                                        .entrySet()
                                        .stream()
                                        .map
                                                (
                                                        e ->
                                                        {
                                                            // Each group becomes one row: its shared leading
                                                            // columns followed by the sum of its last columns.
                                                            // For example, rows [d1, d2, 3.0] and [d1, d2, 2.0]
                                                            // from two parts merge into [d1, d2, 5.0].
                                                            var result =
                                                                    new Object[e.getKey().size() + 1];
                                                            System.arraycopy(e.getKey().toArray(), 0, result, 0, e.getKey().size());
                                                            // The cast requires every part's last column to hold
                                                            // a Double; any other Number type in that position
                                                            // throws ClassCastException.
                                                            result[result.length - 1] =
                                                                    e.getValue()
                                                                     .stream()
                                                                     .mapToDouble
                                                                             (
                                                                                     l -> Double.class.cast
                                                                                             (l.get(l.size() - 1))
                                                                             )
                                                                     .sum();

                                                            return result;
                                                        }
                                                )
                                        .sorted
                                                (
                                                        (a, b) ->
                                                        {
                                                            // Rows are ordered lexicographically, first column
                                                            // first, so each column must hold values comparable
                                                            // with the same column of other rows. The loop walks
                                                            // a's length and indexes b, so b must be at least as
                                                            // long as a.
                                                            for (int i = 0; i < a.length; i++)
                                                            {
                                                                int comparison = ((Comparable) a[i]).compareTo(b[i]);
                                                                if (comparison != 0)
                                                                {
                                                                    return comparison;
                                                                }
                                                            }

                                                            return 0;
                                                        }
                                                )
                                        .toList()
                        ,
                        valueType, null
                );
        this.types = types;
        // The superclass call fixes the group to OTHER, so it is set again here, becoming
        // RECOMMENDED when isRecommended is true.
        this.setGroup(isRecommended ? KpiMetricTypeGroup.RECOMMENDED : KpiMetricTypeGroup.OTHER);
    }

    /**
     * Builds a fresh input carrying every field of the source except type, which is set to the
     * given part, so each part's value functions are called with that part as the type.
     */
    private static KpiMetricGetValueInput copyInputWithType
            (
                    KpiMetricGetValueInput source,
                    KpiMetricTypeCustomTableBased type
            )
    {
        return KpiMetricGetValueInput
                .builder()
                .helper(source.getHelper())
                .rc(source.getRc())
                .container(source.getContainer())
                .type(type)
                .iterationId(source.getIterationId())
                .run(source.getRun())
                .groupBy(source.getGroupBy())
                .filters(source.getFilters())
                .initialFilters(source.getInitialFilters())
                .accumulative(source.isAccumulative())
                .forGraph(source.isForGraph())
                .productIdToAdditionalUnitConversionFactor(source.getProductIdToAdditionalUnitConversionFactor())
                .calculateType(source.getCalculateType())
                .build();
    }

    @Override
    public List<StatisticsKeys> getStatisticsKeys()
    {
        // Intersects the parts' statistics keys: it starts from a copy of the first part's list
        // and keeps only keys present in each later part. Parts with [OBJECT, PRODUCT] and
        // [OBJECT] give [OBJECT]. types must be non-empty, because keys.get(0) is read.
        var keys = types.stream().map(KpiMetricTypeNO::getStatisticsKeys).toList();

        return keys
                .stream()
                .skip(1)
                .collect(() -> new ArrayList<>(keys.get(0)), List::retainAll, List::retainAll)
                ;
    }

    @Override
    @Nullable
    public Integer getColumnIndex(StatisticsKeys statisticsKey)
    {
        // Always -1: the combined metric spans several tables, so there is no single column
        // position for a key.
        return -1;
    }
}
