/*
 * A settings model that decides which statistics are collected. For each statistic it exposes the
 * configurations, detail keys and filters. It also supplies the measurement units for products,
 * time, distance and finances. A cache of resolved results can be cleared. Filters returned by
 * getFilters are the objects whose check methods test key values during collection.
 */
package com.garlania.data.statistics;

import com.garlania.data.IModelObject;
import com.garlania.data.basic.units.MeasurementUnit;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Provides an attribute interface to Settings
 *
 */
public interface ISettings extends IModelObject {

	public void addStatistics(IStatistics statistics);

	public void setCollectStatistics(IStatistics statistics, boolean selected);

	public List<StatisticsConfiguration> getStatisticsConfigurations();

	public List<IStatistics> getAllCollectingStatistics();

	public List<IStatistics> getResolvedNumericCollectingStatistics();

	public StatisticsConfiguration getStatisticsConfiguration(String name);

	public IStatistics getStatistic(String name);

	public boolean containsStatistics(String name);

	public List<String> getResolvedNumericCollectingStatisticsNames();

	public Set<StatisticsKeys> getCollectingDetails(IStatistics st);

	public List<Filter> getFilters(IStatistics st);

	public boolean isCollectable(IStatistics st);

	public String getUnitName(IStatistics st);

	/**
	 * Superseded by getUnitName, but SaveStatisticsUtils.getUnitName still falls back to this for
	 * most statistics.
	 */
	@Deprecated
	public MeasurementUnit getUnit(IStatistics st);

	public MeasurementUnit getProductUnit();

	public MeasurementUnit getTimeUnit();

	public MeasurementUnit getDistanceUnit();

	public MeasurementUnit getFinancesUnit();

	public void setProductUnit(MeasurementUnit product);

	public void setTimeUnit(MeasurementUnit time);

	public void setDistanceUnit(MeasurementUnit distance);

	public void setFinancesUnit(MeasurementUnit finances);

	/**
	 * Returns an ISettings rather than Object, so callers need no cast.
	 */
	public ISettings clone();

	public boolean isDirectCollectable(IStatistics st);

	public Map<IStatistics, List<StatisticsKey>> getActualDetails();

	public void clearCache();

}
