/*
 * The contract for a store of collected statistic values and custom tables. It holds items that
 * can be looked up by statistic and key values, plus the settings, filters and calculator that
 * govern collection. Values are written per time step, and a time counter is advanced by timeStep.
 * Registered listeners are told about new items, values, tables and steps.
 */
package com.garlania.data.statistics;

import com.garlania.data.statistics.drawable.IDrawable;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("deprecation")
public interface IContainer {

	public List<IStatisticValue> getItems();
	public List<IStatisticValue> getItems(IStatistics st);
	public void setItems(List<IStatisticValue> items);
	public IStatisticValue getItem(IStatistics st, String...keyValues);
	public List<IStatisticValue> getItems(IDrawable drawable);
	public List<CustomTableData> getCustomTableData();
	public List<CustomTableData> getCustomTableData(String name);
	public Settings getSettings();
	public void setSettings(Settings settings);
	/**
	 * Two lookups by key values: one takes no time argument, the other reads the value at a given
	 * integer time index.
	 */
	public double getValue(IStatistics st, String...keyValues);
	public double getValue(int time, IStatistics st, String...keyValues);
	public void addValue(IStatistics st, double step, double value, String[] keyValues);
	public void addCustomTable(CustomTableData customTable);
	public List<StatisticsKey> getCollectingKeys(IStatistics st);
	public void addStatisticsListener(IStatisticsListener listener);
	public void removeStatisticsListener(IStatisticsListener listener);
	public void setValue(IStatistics st, double step, double value, String[]keyValues);
	public int time();
	public int getTime();
	public void timeStep();
	public boolean checkFilters(IStatistics statistics, String[] keyValues);
	public Calculator getCalculator();
	/**
	 * The default reports no additional keys and returns a fresh empty list on every call.
	 */
	public default List<StatisticsKey> getAddKeys() {
		return new ArrayList<>();
	}
	public List<IStatisticValue> getResolvedItems();
	public Long getId();
	public double getTimeShift();
}
