/*
 * Contract for a run that collects optimization results of type G for experiment data T, hands
 * them out through getResults, and names the numeric statistics it gathers.
 */
package com.garlania.data.experiment.no;

import com.garlania.data.experiment.IExperimentData;
import com.garlania.data.experiment.IExperimentRun;
import com.garlania.data.experiment.optimization.AbstractOptimizationResult;
import com.garlania.data.no.period.SiteChangeState;
import com.garlania.data.statistics.Container;

import java.util.List;

public interface IOptimizationRun<T extends IExperimentData, G extends AbstractOptimizationResult<T>>
		extends IExperimentRun<T> {

	List<G> getResults();

	/**
	 * Both defaults do nothing, so a run that does not override them stores no results;
	 * OptimizationRun overrides addResult to build and keep one result per call.
	 */
	default void clearResults() {
	}

	default void addResult(List<SiteChangeState> siteChangeState, List<SourceDestinationSourcing> sourceDestinationSourcing,
			Container result) {
	};

	List<String> getCollectingStatisticsNames();
}
