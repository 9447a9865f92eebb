/*
 * Run of a variation experiment that exposes per-iteration results, collected statistic names and
 * the variation values chosen for a run index.
 */
package com.garlania.data.experiment.variation;

import com.garlania.data.experiment.IExperimentRun;

import java.util.List;
import java.util.Map;

public interface IVariationRun<T extends IVariationExperiment>
		extends IExperimentRun<T>
{
	List<VariationResult> getResults();

	@Deprecated
	List<String> getCollectingStatisticsNames();

	Map<Variation, Integer> variationValues(int index);
}
