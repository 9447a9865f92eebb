/*
 * Provides shared behaviour for templates whose content is an ordered list of other statistics
 * rather than collected values. init must run first, because isBasedOn, isAvailableAt, clone and
 * getList all read the list it builds. Dependent templates are kept in a separate list that add
 * and remove calls maintain.
 */
package com.garlania.data.statistics.template;

import com.garlania.data.statistics.IStatistics;
import com.garlania.data.statistics.StatisticsKey;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Statistics Template that is based on StatisticsList
 *
 */
public abstract class AListTemplate implements IListTemplate {

	private List<IStatistics> underlyingStatistics;

	/** Templates that are based on this one */
	private final List<IStatistics> dependentTemplates = new ArrayList<>();

	@Override
	public void init(List<IStatistics> allStatistics) {
		// The comparator orders statistics by their position in the name list and the filter drops
		// unlisted ones. For example, names [B, A] applied to statistics [A, B, C] give [B, A].
		this.underlyingStatistics = allStatistics.stream().filter(s -> this.getUnderlyingStatisticsNames().contains(s.getName())).sorted((s1, s2) -> getUnderlyingStatisticsNames().indexOf(s1.getName()) - getUnderlyingStatisticsNames().indexOf(s2.getName())).collect(Collectors.toList());
	}

	@Override
	public boolean isBasedOn(IStatistics statistics) {
		// A match counts only when an underlying statistic's own isBasedOn says so; an argument
		// equal to an underlying statistic does not match by that alone.
		for (IStatistics basic : underlyingStatistics) {
			if (basic.isBasedOn(statistics)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public int hashCode() {
		// Every instance hashes to 31, which agrees with equals treating any two objects of the
		// same class as equal.
		final int prime = 31;
		int result = 1;
		result = prime * result;
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		return getClass() == obj.getClass();
	}

	@Override
	public IStatistics clone() {
		try {
			// The copy is built with the no-argument constructor and initialised from this list,
			// so subclasses need that constructor; any reflective failure yields null.
			AListTemplate clone = this.getClass().newInstance();
			clone.init(underlyingStatistics);
			return clone;
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	public List<IStatistics> getList() {
		return underlyingStatistics;
	}

	@Override
	public int compareTo(IStatistics arg0) {
		if(arg0 == null) {
			return 1;
		}
		return this.getName().compareTo(arg0.getName());
	}

	@Override
	public String toString() {
		return getName();
	}

	@Override
	public boolean isAvailableAt(Class<?> objectType) {
		// Available only if every underlying statistic is; an empty list counts as available.
		for (IStatistics basic : underlyingStatistics) {
			if(!basic.isAvailableAt(objectType)){
				return false;
			}
		}
		return true;
	}

	@Override
	public boolean isAvailableAt(String objectTypeName) {
		for (IStatistics basic : underlyingStatistics) {
			if(!basic.isAvailableAt(objectTypeName)){
				return false;
			}
		}
		return true;
	}

	@Override
	public StatisticsKey[] getMinKeys() {
		return new StatisticsKey[0];
	}

	@Override
	public List<IStatistics> getDependentTemplates() {
		return dependentTemplates;
	}

	@Override
	public void addDependentTemplate(IStatistics template) {
		dependentTemplates.add(template);
	}

	@Override
	public void removeDependentTemplate(IStatistics template) {
		dependentTemplates.remove(template);
	}
}
