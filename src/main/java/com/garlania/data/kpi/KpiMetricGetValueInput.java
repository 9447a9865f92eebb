/*
 * Built with Lombok's builder and read only through getters, with no setters, so an input stays as
 * it was built. Fields the builder leaves out are null, or false for the two flags.
 * productIdToAdditionalUnitConversionFactor maps product ids to Double factors.
 */
package com.garlania.data.kpi;

import com.garlania.data.experiment.ExperimentData;
import com.garlania.data.experiment.IExperimentRun;
import com.garlania.data.statistics.Filter;
import com.garlania.data.statistics.IContainer;
import com.garlania.data.statistics.StatisticsKey;

import java.util.List;
import java.util.Map;
import java.util.Set;

import lombok.Builder;
import lombok.Getter;

/**
 * What a KPI value function reads: the caller's table helper, the result (rc) and iteration, the
 * metric type whose table is read, and the grouping, filters and unit factors to apply.
 */
@Getter
@Builder
public class KpiMetricGetValueInput {

    private ICustomTableHelper helper;

    private ExperimentData rc;

    private IContainer container;

    private KpiMetricTypeCustomTableBased type;

    private Long iterationId;

    private IExperimentRun run;

    private List<StatisticsKey> groupBy;

    private List<Filter> filters;

    private Map<Integer, Set<String>> initialFilters;

    private boolean accumulative;

    private boolean forGraph;

    private Map<Long, Double> productIdToAdditionalUnitConversionFactor;

    private KpiMetricResultType calculateType;
}
