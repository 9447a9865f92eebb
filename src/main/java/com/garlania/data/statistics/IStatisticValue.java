/*
 * A series of numeric values for one statistic and one combination of key values, which can be
 * read by time index or in full.
 */
package com.garlania.data.statistics;

import java.util.List;

public interface IStatisticValue {

	public IStatistics getStatistics();
	
	public String[] getKeyValues();
	
	public void addValue(double time, double value);

	public void setValue(double time, double value);
	
	public double getLastValue();
	
	public int size();
	
	public double getValue(int time);
	
	public double[] getAllValues();
	
	public List<double[]> getDetailedValues();
	
	public void addKeyValues(String... keyValues);

	/**
	 * Treats a value with no statistic as resolved.
	 */
	public default boolean isResolved() {
		return getStatistics()==null || getStatistics().isResolved();
	}

}
