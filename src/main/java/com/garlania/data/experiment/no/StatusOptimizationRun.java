/*
 * An in-memory optimization run that collects results in a list guarded by the list's own monitor.
 * Results are built by one of two factories supplied at construction: the basic one for boolean
 * state arrays and the extended one for site change states and source/destination sourcings. Each
 * addResult call tags the container's statistic items, reads the numeric collecting statistics
 * into an array, and appends the factory's result under the lock. Id, statistics container, start,
 * end, logger and log are not supported and throw.
 */
package com.garlania.data.experiment.no;

import com.garlania.data.experiment.IExperimentData;
import com.garlania.data.experiment.IExperimentLogger;
import com.garlania.data.experiment.optimization.AbstractOptimizationResult;
import com.garlania.data.no.period.SiteChangeState;
import com.garlania.data.statistics.Container;
import com.garlania.data.statistics.ContainerMultirun;
import com.garlania.data.statistics.IStatisticValue;
import com.garlania.data.statistics.IStatistics;
import com.garlania.data.statistics.Settings;
import com.garlania.data.statistics.StatisticsUtilities;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

public class StatusOptimizationRun<T extends IExperimentData, G extends AbstractOptimizationResult<T>>
implements IOptimizationRun<T, G> {

	@Getter @Setter
	private String name;

	/**
	 * Every read and write of this list synchronizes on the list itself; being final, the lock
	 * object never changes.
	 */
	private final List<G> results = new ArrayList<>();

	@Getter
	private List<String> collectingStatisticsNames;

	/**
	 * Replaced on every addResult call, so it only holds the items of the most recent result.
	 */
	protected ContainerMultirun statisticsContainer;

	private Settings settings;

	private T netOptData;

	private final ResultFactoryBasic<T, G> basicFactory;

	private final ResultFactoryExtended<T, G> extendedFactory;


	@Override
	public Long getId() {
		throw new UnsupportedOperationException();
	}

	@Override
	public void clearResults() {
		synchronized (results) {
			results.clear();
		}
	}

	@Override
	public List<G> getResults() {
		// Returns a copy taken under the lock, so later additions do not show up in it and callers
		// cannot change the stored list.
		List<G> res = new ArrayList<>();
		synchronized(results) {
			res.addAll(results);
		}
		return res;
	}

	/**
	 * Only sets the two final factories; the public constructor chains to it.
	 */
	private StatusOptimizationRun(ResultFactoryBasic<T, G> basicFactory, ResultFactoryExtended<T, G> extendedFactory) {
		this.basicFactory = basicFactory;
		this.extendedFactory = extendedFactory;
	}


	public StatusOptimizationRun(String name, List<String> collectingStatisticsNames,
			Settings settings, T netOptData, ResultFactoryBasic<T, G> basicFactory, ResultFactoryExtended<T, G> extendedFactory) {
		this(basicFactory, extendedFactory);
		this.name = name;
		this.collectingStatisticsNames = collectingStatisticsNames;
		this.settings = settings;
		this.netOptData = netOptData;
	}

	public void addResult(Boolean[] states, Container result) {
		// A new container is created for each result, dropping whatever the previous call
		// collected.
		statisticsContainer = new ContainerMultirun();
		statisticsContainer.setSettings(settings);
		for (IStatisticValue item: result.getItems()) {
			// Items are tagged with the number of results already stored. For example, with two
			// results stored, the new result's items get key "2".
			item.addKeyValues(String.valueOf(results.size()));
			statisticsContainer.addItem(item);
		}

		List<IStatistics> stats = result.getSettings().getResolvedNumericCollectingStatistics();
		// The values follow the order of the resolved numeric collecting statistics from the
		// result's own settings, not from the settings field.
		Double[] resultValues = new Double[stats.size()];
		for (int i = 0; i < stats.size(); i++) {
			resultValues[i] = StatisticsUtilities.getValue(stats.get(i), result);
		}
		synchronized(results) {
			// The factory receives this run as the result's owner, along with the states array as
			// given.
			G generated = basicFactory.create(-1, resultValues, result, this, states);
			results.add(generated);
		}
	}

	@Override
	public void addResult(List<SiteChangeState> siteChangeStates, List<SourceDestinationSourcing> sdSourcings, Container result) {
		statisticsContainer = new ContainerMultirun();
		statisticsContainer.setSettings(settings);
		for (IStatisticValue item: result.getItems()) {
			item.addKeyValues(String.valueOf(results.size()));
			statisticsContainer.addItem(item);
		}

		final List<IStatistics> stats = result.getSettings().getResolvedNumericCollectingStatistics();
		Double[] resultValues = new Double[stats.size()];
		for (int i = 0; i < stats.size(); i++) {
			resultValues[i] = StatisticsUtilities.getValue(stats.get(i), result);
		}
		synchronized(results) {
			G generated = extendedFactory.create(-1, resultValues, sdSourcings, siteChangeStates, result, this);
			results.add(generated);
		}
	}

	@Override
	public T getExperimentData() {
		return netOptData;
	}

	@Override
	public void setExperimentData(T experimentData) {
		netOptData = experimentData;
	}

	/**
	 * The container built in addResult is reachable only through the protected field, not through
	 * this getter.
	 */
	@Override
	public Container getStatisticsContainer() {
		throw new UnsupportedOperationException();
	}

	@Override
	public LocalDateTime getEnd() {
		throw new UnsupportedOperationException();
	}

	@Override
	public LocalDateTime getStart() {
		throw new UnsupportedOperationException();
	}

	@Override
	public IExperimentLogger getLogger() {
		throw new UnsupportedOperationException();
	}

	@Override
	public String getLog() {
		throw new UnsupportedOperationException();
	}

	/**
	 * Receives an id value, the statistic values in collecting order, the result container, the
	 * owning run and the boolean states.
	 */
	@FunctionalInterface
	public static interface ResultFactoryBasic<T extends IExperimentData, G extends AbstractOptimizationResult<T>> {
		G create(int dkiId, Double[] values, Container result, IOptimizationRun<T, G> run, Boolean[] states);
	}

	/**
	 * Receives the same id, values, container and run as the basic factory, plus the sourcings and
	 * site change states.
	 */
	@FunctionalInterface
	public static interface ResultFactoryExtended<T extends IExperimentData, G extends AbstractOptimizationResult<T>> {
		G create(int dkiId, Double[] values, List<SourceDestinationSourcing> sdSourcings,
				List<SiteChangeState> siteChangeStates, Container result, IOptimizationRun<T, G> run);
	}

}
