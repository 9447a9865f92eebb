/*
 * A KPI statistic tied to a result table, identified by table name and column id, with Lombok
 * generating the accessors.
 */
package com.garlania.data.statistics;

import com.garlania.data.experiment.ExperimentType;
import com.garlania.data.kpi.KpiMetricType;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class ResultBasedKpiStatistics extends KpiStatistics {

    private Integer columnId;
    private String tableName;

    /**
     * Leaves name, type and metric type null and kpiOnly false, so they must come from setters or
     * elsewhere.
     */
    public ResultBasedKpiStatistics() {
        super(null, null, null);
    }

    public ResultBasedKpiStatistics(String name, String tableName, ExperimentType type, KpiMetricType metricType,
            Integer columnId) {
        super(name, type, metricType);
        this.columnId = columnId;
        this.tableName = tableName;
    }
}
