/*
 * Prepares statistics for export. It builds table-type ChartData registered on a container and
 * derives database table names from the statistic, the export mode and the experiment type. It
 * also writes semicolon-separated headers and rows to a FileWriter. Standard rows line up with
 * appendHeaders because generateStatisticsKeyValuesString walks every StatisticsKeys constant in
 * enum order and then addKeys in list order. Both must therefore receive the same addKeys.
 */
package com.garlania.data.statistics;

import com.garlania.data.experiment.IExperimentData;
import com.garlania.data.util.StringUtilities;
import com.garlania.service.domain.util.UserAwareFormatters;

import java.io.FileWriter;
import java.io.IOException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SaveStatisticsUtils {
	private static final Logger LOGGER = LoggerFactory.getLogger(SaveStatisticsUtils.class);

	public static final String EXPORT_MODE_NONE = "None";
	public static final String EXPORT_MODE_ONE_TABLE = "Export to one table";
	public static final String EXPORT_MODE_SEPARATE_TABLES = "Export to separate tables";

	public static final String TABLES_PREFIX = "OUT_";
	public static final String RUN_TABLE_NAME = TABLES_PREFIX + "RUNS";
	public static final String KEYS_TABLE_NAME = TABLES_PREFIX + "KEYS";
	public static final String KEY_VALUES_TABLE_NAME = TABLES_PREFIX + "KEY_VALUES";
	public static final String TOTAL = "_TOTAL";
	public static final String DETAILED = "_DETAILED";
	public static final String ALL_TABLES_EXPORT_TABLE_NAME = TABLES_PREFIX + "ALL_STATISTICS";

	/**
	 * Builds an unsorted TABLE chart with one drawable per item, accumulating when accumulateDaily
	 * is set. Its detail keys are the statistic's collecting details followed by addKeys, and
	 * register is called only after all of this is in place.
	 */
	public static ChartData createChart(IContainer container, List<StatisticsKey> addKeys, boolean accumulateDaily,
			Settings settings, IStatistics st) {
		// first export to fake chart
		ChartData fakeChart = new ChartData(ChartType.TABLE);
		fakeChart.addStatistics(st);
		fakeChart.setAccumulative(accumulateDaily);
		fakeChart.setSortDrawables(false);
		fakeChart.setOneDrawablePerItem(true);
		fakeChart.getDetailKeys().addAll(settings.getCollectingDetails(st));
		fakeChart.getDetailKeys().addAll(addKeys);
		fakeChart.register(container);
		return fakeChart;
	}

	/**
	 * Example: a separate-table export of statistic "Cost", detailed, in a SIMULATION experiment
	 * gives OUT_Cost_DETAILED_SIM. One-table mode ignores the statistic's name, giving
	 * OUT_ALL_STATISTICS_TOTAL_SIM for a non-detailed export. The name is then sanitized.
	 */
	public static String generateTableName(IExperimentData data, boolean sameTableExport, IStatistics st,
			boolean isDetailed) {
		String tableName = null;
		if (sameTableExport) {
			tableName = ALL_TABLES_EXPORT_TABLE_NAME + (isDetailed ? DETAILED : TOTAL);
		} else {
			StringBuilder tableNameBuilder = new StringBuilder(
					TABLES_PREFIX + st.getName() + (isDetailed ? DETAILED : TOTAL));
			tableName = tableNameBuilder.toString();
		}
		tableName = addRunPostfix(data, tableName);
		tableName = sanitizeTableName(tableName);
		return tableName;
	}

	/**
	 * Always appends _SIM whatever the experiment type, e.g. OUT_Cost_SIM.
	 */
	public static String generateCustomTableName(IStatistics st) {
		String tableName = null;
		tableName = TABLES_PREFIX + st.getName();
		tableName += "_SIM";
		tableName = sanitizeTableName(tableName);
		return tableName;
	}

	/**
	 * Underscores are removed only when the sanitized name exceeds 63 characters. Example: a
	 * 70-character name with 8 underscores drops to 62 and passes without a warning.
	 */
	public static String sanitizeTableName(String tableName) {
		tableName = StringUtilities.sanitizeFilename(tableName);
		if (tableName.length() > 63) {
			tableName = tableName.replace("_", "");
		}
		if (tableName.length() > 63) {
			// names longer than 63 characters are only reported, not shortened
			LOGGER.warn("Table name: " + tableName + " can be too long for some database types.");
		}
		return tableName;
	}

	/**
	 * Experiment types not listed here leave the name unchanged.
	 */
	public static String addRunPostfix(IExperimentData data, String tableName) {
		switch (data.getType()) {
		case GFA:
			return tableName + "_GFA";
		case GFA_WITH_ROADS:
			return tableName + "_GFA_ROADS";
		case SIMULATION:
			return tableName + "_SIM";
		case COMPARISON:
			return tableName + "_COMP";
		case VARIATION:
			return tableName + "_VAR";
		case NETWORK_OPTIMIZATION:
			return tableName + "_NO";
		case RISK_ANALYSIS:
			return tableName + "_RISK";
		case SAFETY_STOCK:
			return tableName + "_SSE";
		case CAPACITATED_VEHICLE_ROUTING_PROBLEM:
			return tableName + "_CTO";
		case VEHICLE_ROUTING_PROBLEM:
			return tableName + "_TO";
		case LAST_MILE_OPTIMIZATION:
			return tableName + "_MILK";
		default:
			return tableName;
		}
	}

	/**
	 * These four statistics always report Product unit; any other gets the string form of
	 * settings.getUnit, so a null unit becomes the text null.
	 */
	public static String getUnitName(IStatistics statistics, Settings settings) {
		if (statistics.getName().equals("i18n-StatisticsNames_AvailableInventoryCustom")
				|| statistics.getName().equals("i18n-StatisticsNames_AvailableInventoryVolumeIntegralCustom")) {
			return "Product unit";
		} else if (statistics.getName().equals("i18n-StatisticsNames_SafetyStockInventoryBased")) {
			return "Product unit";
		} else if (statistics.getName().equals("i18n-StatisticsNames_ProducedCustom")) {
			return "Product unit";
		} else if (statistics.getName().equals("i18n-StatisticsNames_AverageOnHandInventoryInProductUnitsDays")) {
			return "Product unit";
		} else
			return settings.getUnit(statistics) + "";
	}

	/**
	 * Writes Statistics, every StatisticsKeys constant, each addKeys name, optionally day, then
	 * value and unit. Every field, the last included, is followed by a semicolon before the
	 * newline.
	 */
	public static void appendHeaders(List<StatisticsKey> addKeys, FileWriter writer, boolean withDay)
			throws IOException {
		// statistics
		writer.write("Statistics");
		writer.write(";");
		for (int i = 0; i < StatisticsKeys.values().length; i++) {
			String stringKey = StatisticsKeys.values()[i].toString();
			writer.write(stringKey);
			writer.write(";");
		}
		for (int i = 0; i < addKeys.size(); i++) {
			StatisticsKey stringKey = addKeys.get(i);
			writer.write(stringKey.getName());
			writer.write(";");
		}
		if (withDay) {
			writer.write("day;");
		}
		writer.write("value;");
		writer.write("unit;");
		writer.write("\n");
	}

	/**
	 * Writes nothing when the chart has no custom tables, and otherwise takes the column names
	 * from the first table only.
	 */
	public static void appendCustomTableHeaders(ChartData chartData, List<StatisticsKey> addKeys, FileWriter writer)
			throws IOException {
		if (chartData.getCustomTableData().isEmpty()) {
			LOGGER.trace("No data found for Statistics: " + chartData.getStatistics().get(0).getText());
			return;
		}
		// header
		CustomTableData customTableData = chartData.getCustomTableData().get(0);
		writer.write("Statistics"); // statistics
		writer.write(";");
		writer.write("Object"); // owner name
		writer.write(";");
		for (int i = 0; i < customTableData.getColumns().size(); i++) {
			writer.write(customTableData.getColumns().get(i));
			writer.write(";");
		}
		writer.write("\n");
	}

	/**
	 * Writes one line per row: table name, owner name, then each cell. Null cells become empty,
	 * numbers and dates go through UserAwareFormatters, and anything else uses toString. Example:
	 * cells [null, "A"] give Name;Owner;;A;.
	 */
	public static void appendCustomTableData(CustomTableData customTableData, FileWriter writer) throws IOException {
		String statisticsName = customTableData.getName();
		for (int i = 0; i < customTableData.getValues().size(); i++) {
			writer.write(statisticsName);
			writer.write(";");
			writer.write(customTableData.getOwnerName());
			writer.write(";");
			for (int j = 0; j < customTableData.getValues().get(i).length; j++) {
				Object value = customTableData.getValues().get(i)[j];
				if (value == null) {
					writer.write("");
				} else if (value instanceof Number) {
					writer.write(UserAwareFormatters.format((Number) value));
				} else if (value instanceof LocalDateTime) {
					writer.write(UserAwareFormatters.format((LocalDateTime) value));
				} else if (value instanceof LocalDate) {
					writer.write(UserAwareFormatters.format((LocalDate) value));
				} else {
					writer.write(value.toString());
				}
				writer.write(";");
			}
			writer.write("\n");
		}
	}

	/**
	 * A key missing from keysMap still gets its semicolon, so later columns keep their positions
	 * under the headers from appendHeaders.
	 */
	public static String generateStatisticsKeyValuesString(String statisticsName, Map<StatisticsKey, String> keysMap,
			List<StatisticsKey> addKeys) {
		StringBuilder builder = new StringBuilder();
		builder.append(statisticsName);
		builder.append(";");
		for (int k = 0; k < StatisticsKeys.values().length; k++) {
			StatisticsKey detailKeyName = StatisticsKeys.values()[k];
			String keyValue = keysMap.get(detailKeyName);
			if (keyValue != null) {
				builder.append(keyValue);
			}
			builder.append(";");
		}
		for (int k = 0; k < addKeys.size(); k++) {
			StatisticsKey detailKeyName = addKeys.get(k);
			String keyValue = keysMap.get(detailKeyName);
			if (keyValue != null) {
				builder.append(keyValue);
			}
			builder.append(";");
		}
		String statAndKeyValuesString = builder.toString();
		return statAndKeyValuesString;
	}

	/**
	 * Like createChart, but the chart is a CUSTOM_TABLE named by generateCustomTableName, and the
	 * accumulate, sorting and per-item options are left at ChartData's defaults.
	 */
	public static ChartData createCustomTableChart(IContainer container, List<StatisticsKey> addKeys, Settings settings,
			IStatistics st) {
		String tableName = generateCustomTableName(st);
		ChartData fakeChart = new ChartData(ChartType.CUSTOM_TABLE);
		fakeChart.setName(tableName);
		fakeChart.addStatistics(st);
		fakeChart.getDetailKeys().addAll(settings.getCollectingDetails(st));
		fakeChart.getDetailKeys().addAll(addKeys);
		fakeChart.register(container);
		return fakeChart;
	}
}
