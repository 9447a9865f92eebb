/*
 * Keeps the aggregation type and the ids of visible result options for result comparison, with a
 * Lombok builder, constructors and accessors.
 */
package com.garlania.data.options;

import com.garlania.data.kpi.KpiMetricResultType;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Builder(builderClassName = "ResultComparePreferencesBuilder")
@AllArgsConstructor
@NoArgsConstructor
@Getter
@Setter
public class ResultComparePreferences {

	private KpiMetricResultType aggregationType;
	private List<String> visibleResultOptionIds;

}
