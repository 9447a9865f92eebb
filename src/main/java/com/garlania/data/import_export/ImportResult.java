/*
 * Import-side result that adds the built Scenario and the scenario table to the shared result
 * state.
 */
package com.garlania.data.import_export;

import com.garlania.data.import_export.dom.Table;
import com.garlania.data.scenario.Scenario;

import java.util.Objects;

public class ImportResult extends AImportExportResult {

    private Scenario scenario;

    private Table scenarioTable;

    public ImportResult() {
        super(false);
    }


    /**
     * The export flag stays false on this path too, so messages keep the import wording.
     */
    public ImportResult(ImportExportResultStatus status) {
        super(status);
    }

    public Scenario getScenario() {
        return scenario;
    }

    public void setScenario(Scenario scenario) {
        this.scenario = scenario;
    }

    public Table getScenarioTable() {
        return scenarioTable;
    }

    public void setScenarioTable(Table scenarioTable) {
        this.scenarioTable = scenarioTable;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ImportResult that = (ImportResult) o;
        return Objects.equals(scenario, that.scenario) && 
				Objects.equals(scenarioTable, that.scenarioTable);
    }

    @Override
    public int hashCode() {
        return Objects.hash(scenario, scenarioTable);
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
