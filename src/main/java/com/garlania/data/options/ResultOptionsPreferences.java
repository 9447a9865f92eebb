/*
 * Mutable holder of result-view settings: scenario, experiment and aggregation type, sort metric
 * and order, facility IDs and visible option IDs. Lombok generates accessors, a builder and both
 * constructors.
 */
package com.garlania.data.options;

import com.garlania.data.project.table.SortOrder;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Builder
@Getter
@Setter
@AllArgsConstructor
@NoArgsConstructor
public class ResultOptionsPreferences {

    private String scenarioId;

    private String experimentType;

    private String aggregationType;

    private String kpiMetricIdForSorting;

    private String resultId;

    private SortOrder sortOrder;

    private List<String> facilityIdList;

    private List<String> visibleResultOptionIds;

    /**
     * Boxed, so it stays null when the builder leaves it unset.
     */
    private Boolean isSyncWithRo;

}
