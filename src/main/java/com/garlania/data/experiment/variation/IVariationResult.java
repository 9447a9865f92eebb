/*
 * Supplies a results table and builds a scenario for a run index.
 */
package com.garlania.data.experiment.variation;

import com.garlania.data.scenario.Scenario;
import com.garlania.data.statistics.CustomTableData;

public interface IVariationResult
{
	CustomTableData getResultsTable();

	Scenario createScenario(int index);
}
