/*
 * Describes a statistic: its name, value type, the keys that break it down, and how it is
 * collected. It also records its experiment type and dependent templates. Default methods tie
 * visibility, default enabling and text to the statistic's own visibility and name. Every
 * statistic counts as resolved unless an implementation says otherwise.
 */
package com.garlania.data.statistics;

import com.garlania.data.ITextable;
import com.garlania.data.experiment.ExperimentType;
import com.garlania.data.statistics.annotation.CollectingType;
import com.garlania.data.statistics.annotation.ValueType;

import java.util.List;

/**
 * A Statistic describes a measurable Metric of a simulation, for example
 * InventoryValue or TransportedDistance. Can be used to group chart data
 * according to shared similarities
 */
public interface IStatistics extends Comparable<IStatistics>, ITextable {

	public String getName();

	public ValueType getValueType();

	public StatisticsKey[] getStatisticsKeys();

	public boolean isBasedOn(IStatistics statistics);

	public boolean isAccumulative();

	public boolean isVisible();

	public default boolean isTypeVisible() {
		return isVisible();
	}

	public CollectingType getCollectingType();

	public boolean isAvailableAt(Class<?> clazz);

	public boolean isAvailableAt(String clazz);

	public StatisticsKey[] getMinKeys();

	public List<IStatistics> getDependentTemplates();

	public void addDependentTemplate(IStatistics template);

	public void removeDependentTemplate(IStatistics template);

	/**
	 * Lets statistics be shown in text form by their name.
	 */
	public default String getText() {
		return getName();
	}

	public ExperimentType getType();

	/**
	 * By default a statistic is enabled exactly when it is visible; KpiStatistics overrides this.
	 */
	public default boolean enableByDefault() {
		return isVisible();
	}

	public default boolean isResolved() {
		return true;
	}

	public default boolean isMeasuredInProductUnits() {
		return false;
	}

	/**
	 * A null destination means no single destination is set; KpiStatistics returns KPI only for
	 * KPI-only statistics.
	 */
	public default Destination getDestination() {
		return null;
	}

	public static enum Destination {
		CHART,
		KPI, RESULT_OPTIONS
	}

}
