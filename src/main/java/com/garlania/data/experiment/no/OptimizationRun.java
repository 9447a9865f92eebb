/*
 * Records a network optimization run and gathers its results. The solver side calls addResult once
 * per solution; each call tags the container's statistics with the new result's index, merges them
 * into the run's own statistics container, pulls the numeric statistic values into an array, and
 * appends a NetworkOptimizationResult linked back to this run. getResults hands out a copy. Both
 * work under a lock on the results list, so results can be added while another thread reads.
 */
package com.garlania.data.experiment.no;

import com.garlania.data.experiment.MultiRun;
import com.garlania.data.no.period.SiteChangeState;
import com.garlania.data.statistics.Container;
import com.garlania.data.statistics.CustomTableData;
import com.garlania.data.statistics.IStatisticValue;
import com.garlania.data.statistics.IStatistics;
import com.garlania.data.statistics.StatisticsKeys;
import com.garlania.data.statistics.StatisticsUtilities;
import com.garlania.data.util.ScenarioUtilities;

import jakarta.persistence.CascadeType;
import jakarta.persistence.Entity;
import jakarta.persistence.FetchType;
import jakarta.persistence.OneToMany;
import jakarta.persistence.OneToOne;

import java.util.ArrayList;
import java.util.List;

/**
 * Class describing Optimization experiment
 */
@Entity
public class OptimizationRun extends MultiRun<NetworkOptimizationData> implements IOptimizationRun<NetworkOptimizationData, NetworkOptimizationResult> {

	/**
	 * Description of list of collected results
	 */
	@OneToMany(cascade = CascadeType.ALL, fetch = FetchType.EAGER)
	private List<NetworkOptimizationResult> results;

	/**
	 * Kept in a field of its own typed as NetworkOptimizationData so getExperimentData can return
	 * the specific type.
	 */
	@OneToOne(cascade = CascadeType.ALL)
	protected NetworkOptimizationData experimentData;

	protected OptimizationRun() {
		super();
	}

	public OptimizationRun(String name, NetworkOptimizationData experimentData) {
		super(name, experimentData);
		this.experimentData = experimentData;
		// Adds the iteration key so that each statistic added later can carry the result index as
		// its key value.
		this.statisticsContainer.addKey(StatisticsKeys.ITERATION);
		this.results = new ArrayList<>();
	}

	@Override
	public void addResult(List<SiteChangeState> siteChangeStates, List<SourceDestinationSourcing> sourceDestinationSourcing, Container result) {
		// The lock covers the whole step, so the index read from size() and the later add stay in
		// step when several threads report at once.
		synchronized (this.results) {
			for (IStatisticValue item : result.getItems()) {
				// The key value is the index the new result will get: the third call tags its
				// statistics with "2", the same number passed to the result below.
				item.addKeyValues(String.valueOf(this.results.size()));
				statisticsContainer.addItem(item);
			}
			for (CustomTableData item : result.getCustomTableData()) {
				statisticsContainer.addCustomTable(item);
			}
			// One slot per resolved numeric statistic in settings order; an empty list gives an
			// empty array, on which getObjectiveValue of the new result throws.
			List<IStatistics> stats = result.getSettings().getResolvedNumericCollectingStatistics();
			Double[] resultValues = new Double[stats.size()];
			for (int i = 0; i < stats.size(); i++) {
				resultValues[i] = StatisticsUtilities.getValue(stats.get(i), result);
			}
			// Runs against the run's scenario with this sourcing list before the list is stored in
			// the result.
			ScenarioUtilities.updateFacilitySdsListWithGroups(getScenario(), sourceDestinationSourcing);
			NetworkOptimizationResult resultItem = new NetworkOptimizationResult(this.results.size(), resultValues, sourceDestinationSourcing, siteChangeStates, result,
					this);
			this.results.add(resultItem);
		}
	}

	@Override
	public List<NetworkOptimizationResult> getResults() {
		// Copies inside the lock, so callers get a snapshot they can iterate while addResult keeps
		// appending.
		List<NetworkOptimizationResult> res = new ArrayList<>();
		synchronized (this.results) {
			res.addAll(results);
		}
		return res;
	}

	@Override
	public List<String> getCollectingStatisticsNames() {
		// Names come from the run's own container settings, not from those of any single result
		// container.
		return this.statisticsContainer.getSettings().getResolvedNumericCollectingStatisticsNames();
	}

	@Override
	public NetworkOptimizationData getExperimentData() {
		return experimentData;
	}

	@Override
	public void setExperimentData(NetworkOptimizationData experimentData) {
		this.experimentData = experimentData;
	}

	public void setResults(List<NetworkOptimizationResult> results) {
		this.results = results;
	}

}
