/*
 * Receives notice of new custom tables, new items, added values and time steps.
 */
package com.garlania.data.statistics;

public interface IStatisticsListener {
	
	public void tableDataAdded(CustomTableData data);
	public void itemAdded(IStatisticValue newItem);
	public void valueAdded(IStatisticValue item, double step, double value);
	public void timeStep();

}
