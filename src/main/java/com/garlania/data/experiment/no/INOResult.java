/*
 * Contract for a set of optimization results that supplies a results table, builds a scenario for
 * an entry by index, and reports the best entry's index.
 */
package com.garlania.data.experiment.no;

import com.garlania.data.scenario.Scenario;
import com.garlania.data.statistics.CustomTableData;

public interface INOResult {

	CustomTableData getResultsTable();

	Scenario createScenario(int i);

	int getBestResultIndex();

}
