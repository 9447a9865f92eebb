/*
 * Holds what the results comparison grid needs to restore its layout: the aggregation type, the
 * visible result options by id, per-column widths, column order, sort state and measurement units.
 * Lombok generates the builder, the constructors and the accessors.
 */
package com.garlania.data.options;

import com.garlania.data.kpi.KpiMetricResultType;

import java.util.List;
import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * In order to save UI data about grid of compare experiment results
 */
@Builder(builderClassName = "ExperimentResultsCompareTablePreferencesBuilder")
@AllArgsConstructor
@NoArgsConstructor
@Getter
@Setter
public class ExperimentResultsCompareTablePreferences {

	private KpiMetricResultType aggregationType;
	private List<String> visibleResultOptionIds;
	/**
	 * Widths are keyed by a string, with the width as an integer.
	 */
	private Map<String, Integer> customWidth;
	private List<String> columnOrders;
	private List<SortModel> dataOrders;
	private List<ResultOptionsMeasurementUnit> measurementUnits;

}
