/*
 * Event that writes collected statistics to text files in a chosen folder, then clears the
 * collected data. action gets the statistics container from ALX and calls init to cache keys,
 * scenario, settings and the current day, and to create the folder. For each eligible statistic it
 * builds chart data and appends total and/or daily rows, depending on the two export modes.
 * Custom-table statistics are written in a second pass. Files are opened for appending and get
 * headers only when first created, so repeated firings add rows to the same files.
 */
package com.garlania.data.simulation.event;

import com.garlania.data.custom_type.EditorType;
import com.garlania.data.custom_type.Parameter;
import com.garlania.data.experiment.simulation.ALX;
import com.garlania.data.no.period.TimePeriod;
import com.garlania.data.scenario.Scenario;
import com.garlania.data.statistics.ChartData;
import com.garlania.data.statistics.Container;
import com.garlania.data.statistics.CustomTableData;
import com.garlania.data.statistics.IStatistics;
import com.garlania.data.statistics.SaveStatisticsUtils;
import com.garlania.data.statistics.Settings;
import com.garlania.data.statistics.StatisticsKey;
import com.garlania.data.statistics.StatisticsKeys;
import com.garlania.data.statistics.annotation.ValueType;
import com.garlania.data.statistics.drawable.DrawableListTemplate;
import com.garlania.data.statistics.drawable.IDrawable;
import com.garlania.data.statistics.template.IListTemplate;
import com.garlania.service.domain.util.UserAwareFormatters;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import lombok.extern.slf4j.Slf4j;

@Slf4j
public class SaveStatisticsEvent implements IEventType {

    /**
     * Both mode fields are compared literally in action. "None", or any string other than the two
     * export choices, writes nothing for that mode.
     */
    @Parameter(type = EditorType.StringCombo, name = "Total statistics export mode:", comboboxValues = {"None", "Export to one table", "Export to separate tables"}, defaultStringValue = "Export to one table")
    private String exportTotalMode = "Export to one table";

    @Parameter(type = EditorType.StringCombo, name = "Daily statistics export mode:", comboboxValues = {"None", "Export to one table", "Export to separate tables"}, defaultStringValue = "None")
    private String exportDetailedMode = "None";

    /**
     * When true, daily rows hold accumulative values instead of single-day values. Total rows
     * always use the accumulative value at the end day.
     */
    @Parameter(type = EditorType.SwitchEditor, name = "Accumulative daily statistics")
    boolean accumulateDaily = true;

    /**
     * Must be non-null when action runs, since init calls endsWith on it.
     */
    @Parameter(type = EditorType.FolderChooser, name = "Folder")
    protected String folder;

    /**
     * This field and the three after it are refilled by init on every firing. The save methods,
     * getStartDay and getEndDay read them.
     */
    private List<StatisticsKey> addKeys;
    private Scenario scenario;
    private int lastDay;
    private Settings settings;

    /**
     * Names of periods already confirmed as finished. The set persists across firings and is
     * handed to container.clear.
     */
    private final Set<String> periodNames = new HashSet<>();

    @Override
    public void action() {
        Container container = ALX.getStatisticsContainer();
        init(container);
        for (IStatistics st : settings.getAllCollectingStatistics()) {
            // Hidden statistics, statistics that are not directly collectable, custom tables and
            // list templates are skipped here. Custom tables get their own pass below.
            if (settings.isDirectCollectable(st) && st.isVisible() && st.getValueType() != ValueType.CustomTable && !(st instanceof IListTemplate)) {
                ChartData data = SaveStatisticsUtils.createChart(container, addKeys, accumulateDaily, settings, st);
                if ("Export to one table".equals(exportTotalMode)) {
                    saveChartsData(data, addKeys, false, true, false);
                } else if ("Export to separate tables".equals(exportTotalMode)) {
                    saveChartsData(data, addKeys, false, false, false);
                }

                if ("Export to one table".equals(exportDetailedMode)) {
                    saveChartsData(data, addKeys, true, true, accumulateDaily);
                } else if ("Export to separate tables".equals(exportDetailedMode)) {
                    saveChartsData(data, addKeys, true, false, accumulateDaily);
                }
                // Cleared only after both modes have been written, since the total and daily
                // exports read the same chart data.
                data.clear();
            }
        }
        for (IStatistics st : settings.getAllCollectingStatistics()) {
            if (settings.isDirectCollectable(st) && st.isVisible() && st.getValueType() == ValueType.CustomTable) {
                ChartData data = SaveStatisticsUtils.createCustomTableChart(container, addKeys, settings, st);
                saveCustomTableData(data, addKeys);
            }
        }
        // Clearing comes after both passes, because each pass still reads from the container.
        container.clear(periodNames);
        System.gc();
    }

    protected void init(Container container) {
        addKeys = container.getAddKeys();
        scenario = ALX.getScenario();
        settings = container.getSettings();
        // The container's current time, used as the end day when a row's period cannot be matched.
        lastDay = container.time();
        // A trailing separator is added so file names can be appended directly, e.g. "out" becomes
        // "out/" (or "out\" on Windows).
        if (!folder.endsWith(File.separator)) {
            folder = folder + File.separator;
        }
        File folderFile = new File(folder);
        // mkdirs also creates any missing parent folders.
        if (!folderFile.exists()) {
            folderFile.mkdirs();
        }
    }

    protected void saveChartsData(ChartData chart, List<StatisticsKey> addKeys, boolean daily, boolean oneTable, boolean accumulateDaily) {
        // The name comes from the experiment, the chart's first statistic and the oneTable and
        // daily flags.
        String fileName = SaveStatisticsUtils.generateTableName(ALX.getExperimentData(), oneTable, chart.getStatistics().get(0), daily);
        String filename = folder + fileName + ".txt";
        try {
            File myObj = new File(filename);
            // createNewFile returns false when the file already exists, so headers are written
            // only into a file created by this call.
            boolean fileExists = !myObj.createNewFile();
            // Opened in append mode, so earlier rows in an existing file are kept.
            FileWriter myWriter = new FileWriter(filename, true);
            if (!fileExists) {
                SaveStatisticsUtils.appendHeaders(addKeys, myWriter, daily);
            }
            for (IDrawable drawable : chart.getDrawables()) {
                appendTableData(drawable, daily, myWriter, accumulateDaily, addKeys, settings);
            }
            myWriter.close();
        } catch (IOException e) {
            // The failure is only logged, and action continues with the next statistic.
            log.error("Cannot write to file " + filename, e);
        }
    }

    protected void saveCustomTableData(ChartData chart, List<StatisticsKey> addKeys) {
        String fileName = SaveStatisticsUtils.generateCustomTableName(chart.getStatistics().get(0));
        String filename = folder + fileName + ".txt";
        try {
            File myObj = new File(filename);
            boolean fileExists = !myObj.createNewFile();
            FileWriter myWriter = new FileWriter(filename, true);
            if (!fileExists) {
                SaveStatisticsUtils.appendCustomTableHeaders(chart, addKeys, myWriter);
            }
            for (CustomTableData customTableData : chart.getCustomTableData()) {
                SaveStatisticsUtils.appendCustomTableData(customTableData, myWriter);
            }
            myWriter.close();
        } catch (IOException e) {
            log.error("Cannot write to file " + filename, e);
        }
    }

    /**
     * Pairs each key with the value at the same index, then writes rows only for a period that has
     * ended before the current period starts. Daily mode writes one line per day; total mode
     * writes one line. prepare is called on the drawable before its values are read and cleanUp
     * after.
     */
    public void appendTableData(IDrawable drawable, boolean daily, FileWriter writer, boolean accumulateDaily, List<StatisticsKey> addKeys, Settings settings) throws IOException {
        String statisticsName = drawable.getStatistics().getText();
        if (drawable instanceof DrawableListTemplate) {
            statisticsName = ((DrawableListTemplate) drawable).getSingleStatistics().getText();
        }

        List<StatisticsKey> keys = drawable.getKeys();
        List<String> keyValues = drawable.getKeyValues();
        Map<StatisticsKey, String> keysMap = new HashMap<>();
        for (int i = 0; i < keys.size(); i++) {
            keysMap.put(keys.get(i), keyValues.get(i));
        }

        String periodName = keysMap.get(StatisticsKeys.PERIOD);
        // Drawables without a PERIOD key produce no rows.
        if (periodName == null) {
            return;
        }

        // A period is written once the current period starts after its end date, and is then
        // remembered so later rows skip the lookup. For example, a period ending March 31 is
        // written when the current period starts April 1, and skipped when it starts March 1.
        if (!periodNames.contains(periodName)) {
            TimePeriod period = ALX.getScenario().getPersistables(TimePeriod.class).stream().filter(p -> p.getName().equals(periodName)).findFirst().orElse(null);
            if (!ALX.currentPeriod().getStartDate().isAfter(period.getEndDate())) {
                return;
            }
            periodNames.add(periodName);
        }

        String statAndKeyValuesString = SaveStatisticsUtils.generateStatisticsKeyValuesString(statisticsName, keysMap, addKeys);
        String unitName = SaveStatisticsUtils.getUnitName(drawable.getStatistics(), settings);
        int endDay = getEndDay(keysMap);

        drawable.prepare();

        // Days run from the start day to the end day inclusive. A start of 3 and an end of 5 gives
        // lines for days 3, 4 and 5, each line being the key string, the day, the value and the
        // unit, each followed by ";".
        if (daily) {
            int startDayNum = getStartDay(keysMap);
            for (int t = startDayNum; t <= endDay; t++) {
                writer.write(statAndKeyValuesString);
                writer.write(String.valueOf(t));
                writer.write(";");
                double value = accumulateDaily ? drawable.getAccumulativeValue(t, false) : drawable.getValue(t, false);
                writer.write(UserAwareFormatters.format(value));
                writer.write(";");
                writer.write(unitName);
                writer.write(";");
                writer.write("\n");
            }
        } else {
            writer.write(statAndKeyValuesString);
            // The total is the accumulative value at the end day.
            double value = drawable.getAccumulativeValue(endDay, false);
            writer.write(UserAwareFormatters.format(value));
            writer.write(";");
            writer.write(unitName);
            writer.write(";");
            writer.write("\n");
        }

        drawable.cleanUp();
    }

    /**
     * Returns the 1-based day number of the earlier of the period end and the actual stop date,
     * counted from the actual start date. With start January 1, period end January 10 and stop
     * January 20, there are 9 days between, giving day 10. Falls back to lastDay when there is no
     * period or no match.
     */
    private int getEndDay(Map<StatisticsKey, String> keysMap) {
        String periodEndName = keysMap.get(StatisticsKeys.PERIOD);
        if (periodEndName != null) {
            String periodName = periodEndName;
            TimePeriod timePeriod = scenario.getPeriods().stream().filter(tp -> tp.getName().equals(periodName)).findFirst().orElse(null);
            if (timePeriod != null) {
                // When the period end equals the stop date, the stop date is used, which yields
                // the same day.
                LocalDate endDate = timePeriod.getEndDate().isBefore(ALX.getExperimentData().getActualStopDate().toLocalDate()) ? timePeriod.getEndDate() : ALX.getExperimentData().getActualStopDate().toLocalDate();
                long days = ChronoUnit.DAYS.between(ALX.getExperimentData().getActualStartDate().toLocalDate(), endDate);
                return (int) days + 1;
            }
        }
        return lastDay;
    }

    /**
     * Uses the same 1-based numbering as getEndDay, so a period starting on the actual start date
     * is day 1 and one starting four days later is day 5. Returns 0 when no period matches.
     */
    private int getStartDay(Map<StatisticsKey, String> keysMap) {
        String periodName = keysMap.get(StatisticsKeys.PERIOD);
        if (periodName != null) {
            TimePeriod timePeriod = scenario.getPeriods().stream().filter(tp -> tp.getName().equals(periodName)).findFirst().orElse(null);
            if (timePeriod != null) {
                long days = ChronoUnit.DAYS.between(ALX.getExperimentData().getActualStartDate().toLocalDate(), timePeriod.getStartDate());
                return (int) days + 1;
            }
        }
        return 0;
    }
}
