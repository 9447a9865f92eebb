/*
 * Holds the tables of one import or export document. These are three lists of persistable,
 * initial-state and experiment tables, single scenario, icon, unit and unit-conversion tables, and
 * any external table data. Readers fill it through addTables, which routes each sheet's tables by
 * metadata type. Setting the scenario table also derives the document version from its first
 * record. Lookups by name search either one list or all tables in a fixed order, and callers get
 * the live lists except for the sorted views.
 */
package com.garlania.data.import_export.dom;

import com.garlania.data.external_table.ExternalTableData;
import com.garlania.data.import_export.metadata.ImportExportPropertyMetadata;
import com.garlania.data.import_export.metadata.ImportExportTableMetadata;
import com.garlania.data.scenario.ScenarioType;
import com.garlania.data.scenario.ScenarioVersion;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Import/export document
 */
public class Document {


	private static final Logger LOGGER = LoggerFactory.getLogger(Document.class);

	private String name;

	/** scenario type */
	private ScenarioType scenarioType;

	private List<Table> persistableTables = new ArrayList<>();
	private List<Table> initialStateTables = new ArrayList<>();
	private List<Table> experimentTables = new ArrayList<>();

	private Table scenarioTable;
	private Table iconsTable;
	private Table projectUnitsTable;
	private Table projectUnitsConversionsTable;

	private List<ExternalTableData> externalTables = new ArrayList<>();

	/**
	 * Read from the scenario table's scenarioVersion column; stays null until a scenario table
	 * with records is set.
	 */
	private ScenarioVersion documentVersion;

	public Document(ScenarioType scenarioType) {
		this.scenarioType = scenarioType;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}


	public Table getPersistableTable(String tableName) {
		return findTableByName(persistableTables, tableName);
	}

	public Table getExperimentTable(String tableName) {
		return findTableByName(experimentTables, tableName);
	}

	public Table getInitialStateTable(String tableName) {
		return findTableByName(initialStateTables, tableName);
	}

	private Table findTableByName(List<Table> tablesList, String tableName) {
		// Returns the first table whose name matches exactly, or null. Every table in the list
		// must have a non-null name.
		return tablesList.stream().filter(t -> t.getName().equals(tableName)).findFirst().orElse(null);
	}

	public void addPersistableTables(List<Table> persistableTables) {
		this.persistableTables.addAll(persistableTables);
	}

	public void addInitialStateTables(List<Table> initialStateTables) {
		this.initialStateTables.addAll(initialStateTables);
	}

	public void addExperimentTables(List<Table> experimentTables) {
		this.experimentTables.addAll(experimentTables);
	}

	public void removeEmptyTables() {
		// Only the three lists are pruned; single tables stay even when they have no records.
		persistableTables.removeIf(t -> t.getRecords().isEmpty());
		initialStateTables.removeIf(t -> t.getRecords().isEmpty());
		experimentTables.removeIf(t -> t.getRecords().isEmpty());
	}

	private List<Table> sort(List<Table> tables) {
		// Simple-object tables come first, and each group is ordered by name: B(simple), A,
		// C(simple) sort as B, C, A.
		return tables.stream().sorted((t1, t2) -> {
			if (t1.isSimpleObjectsTable() == t2.isSimpleObjectsTable()) {
				return t1.getName().compareTo(t2.getName());
			} else {
				return t1.isSimpleObjectsTable() ? -1 : 1;
			}
		}).collect(Collectors.toList());
	}

	public List<Table> getSortedPersistableTables() {
		// Returns a new sorted list, so changes to it do not affect the document, unlike
		// getPersistableTables.
		return sort(persistableTables);
	}

	public List<Table> getPersistableTables() {
		return persistableTables;
	}

	public List<Table> getInitialStateTables() {
		return initialStateTables;
	}

	public List<Table> getExperimentTables() {
		return experimentTables;
	}

	public List<Table> getSortedExperimentTables() {
		return sort(experimentTables);
	}

	public Table getScenarioTable() {
		return scenarioTable;
	}

	public void setScenarioTable(Table scenarioTable) {
		this.scenarioTable = scenarioTable;
		// Requires metadata that has a scenarioVersion property. The version comes from that
		// column of the first record. With no records it only logs a warning and keeps the
		// previous version.
		ImportExportPropertyMetadata<?> scenarioVersionProperty = scenarioTable.getSingleMetadata().getPropertyByPropertyName("scenarioVersion");
		if (scenarioTable.getRecords() != null && !scenarioTable.getRecords().isEmpty()) {
			IValue valueByKey = scenarioTable.getRecords().get(0).getValueByKey(scenarioVersionProperty.getColumnName());
			documentVersion = ScenarioVersion.get(valueByKey.getSingleObjectValue().toString());
		} else {
			LOGGER.warn("Scenario table contains no records");
		}
	}

	public Table getIconsTable() {
		return iconsTable;
	}

	public void setIconsTable(Table iconsTable) {
		this.iconsTable = iconsTable;
	}

	public Table getProjectUnitsTable() {
		return projectUnitsTable;
	}

	public void setProjectUnitsTable(Table projectUnitsTable) {
		this.projectUnitsTable = projectUnitsTable;
	}

	public Table getProjectUnitsConversionsTable() {
		return projectUnitsConversionsTable;
	}

	public void setProjectUnitsConversionsTable(Table projectUnitsConversionsTable) {
		this.projectUnitsConversionsTable = projectUnitsConversionsTable;
	}

	public List<Table> getAllTables() {
		List<Table> allTables = new ArrayList<>();
		// The order is fixed: scenario, persistable, initial-state, experiment, units,
		// conversions, icons. Unset single tables are dropped, so the list holds no nulls.
		allTables.add(scenarioTable);
		allTables.addAll(persistableTables);
		allTables.addAll(initialStateTables);
		allTables.addAll(experimentTables);
		allTables.add(projectUnitsTable);
		allTables.add(projectUnitsConversionsTable);
		allTables.add(iconsTable);
		allTables.removeIf(t -> t == null);
		return allTables;
	}

	public Table getTable(String tableName) {
		// Returns the first match in getAllTables order, so a scenario table with the same name
		// wins over a persistable one.
		Table table = getAllTables().stream().filter(t -> t != null && t.getName().equals(tableName)).findFirst().orElse(null);
		return table;
	}

	public List<Table> getTables(String tableName) {
		// Returns every table with that name in the same order, as an unmodifiable list.
		return getAllTables().stream().filter(t -> t != null && t.getName().equals(tableName)).toList();
	}

	public List<ExternalTableData> getExternalTables() {
		return externalTables;
	}

	public void addExternalTable(ExternalTableData externalTableData) {
		this.externalTables.add(externalTableData);
	}

	public void addTables(List<Table> tablesFromSheet, ImportExportTableMetadata<?> excelTableMetadata) {
		// An empty list is ignored. Types that hold one table keep only the first table, replacing
		// any earlier one; list types append all of them.
		if (!tablesFromSheet.isEmpty()) {
			switch (excelTableMetadata.getMetatableType()) {
				case SCENARIO: setScenarioTable(tablesFromSheet.get(0)); break;
				case PERSISTABLE: addPersistableTables(tablesFromSheet); break;
				case INITIAL_STATE: addInitialStateTables(tablesFromSheet); break;
				case EXPERIMENT: addExperimentTables(tablesFromSheet); break;
				case PROJECT_UNIT: setProjectUnitsTable(tablesFromSheet.get(0)); break;
				case PROJECT_UNIT_CONVERSION: setProjectUnitsConversionsTable(tablesFromSheet.get(0)); break;
				case ICON: setIconsTable(tablesFromSheet.get(0)); break;
				default: break;
			}
		}
	}

	public boolean removePersistableTable(String tableName) {
		// Looks the name up across all tables. It returns false when no table has the name or when
		// the first match is outside the persistable list.
		return persistableTables.remove(getTable(tableName));
	}

	public ScenarioVersion getDocumentVersion() {
		return documentVersion;
	}

	public ScenarioType getScenarioType() {
		return scenarioType;
	}

	public void setScenarioType(ScenarioType scenarioType) {
		this.scenarioType = scenarioType;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("Document < ");

		sb.append("name: '").append(name).append("'\n");
		getAllTables().forEach(t -> sb.append(t.toString()).append("\n"));
		sb.append(">");
		return sb.toString();
	}


}
