/*
 * Gathers the results of several replications of one experiment into a single multirun statistics
 * container. The constructor sizes the container by the experiment's actual date span and hands it
 * the settings' copy(). Each addResult call then labels one replication's statistic items and
 * custom tables and appends a one-row seed table. Start and end are read live from the experiment
 * data, and no logger or log is kept.
 */
package com.garlania.data.experiment;

import com.garlania.data.resource.Messages;
import com.garlania.data.statistics.Container;
import com.garlania.data.statistics.ContainerMultirun;
import com.garlania.data.statistics.CustomTableColumnMeta;
import com.garlania.data.statistics.CustomTableData;
import com.garlania.data.statistics.CustomTableDataRow;
import com.garlania.data.statistics.CustomTableDsl;
import com.garlania.data.statistics.IStatisticValue;
import com.garlania.data.statistics.StatisticsKey;
import com.garlania.data.statistics.StatisticsKeys;

import jakarta.persistence.FetchType;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.Inheritance;
import jakarta.persistence.InheritanceType;
import jakarta.persistence.MappedSuperclass;
import jakarta.persistence.OneToOne;
import jakarta.persistence.SequenceGenerator;

import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.Arrays;
import java.util.List;

@MappedSuperclass
@Inheritance(strategy = InheritanceType.TABLE_PER_CLASS)
public abstract class MultiRun<E extends IExperimentData> implements IExperimentRun<E>{

    /**
     * Ids come from a sequence reserved in blocks of 100, so they are unique but need not be
     * consecutive.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE,generator="multirun")
    @SequenceGenerator(name="multirun", sequenceName="seq_gen_sequence", allocationSize=100)
    private Long id;

    @OneToOne(fetch = FetchType.EAGER)
    protected ContainerMultirun statisticsContainer;

    private String name;

    protected MultiRun() {
    }

    public MultiRun(String name, E experimentData) {
        this.name = name;

        statisticsContainer = new ContainerMultirun();
        // Time is the inclusive day count: actual dates ten days apart give until() of 10, plus
        // one is 11. A partial day is truncated before the one is added.
        statisticsContainer.setTime((int) experimentData.getActualStartDate().until(experimentData.getActualStopDate(), ChronoUnit.DAYS) + 1);
        // The container stores what copy() returns, not the experiment's settings object itself.
        statisticsContainer.setSettings(experimentData.getStatisticsSettings().copy());
    }

    public void addResult(Container result, int replicationIndex, String description, long seed) {
        String replicationIndexStr = Messages.ExperimentManager_Replication + " " + replicationIndex;

        // Cached calculator values are cleared before new items arrive, so values computed before
        // this replication are not reused.
        statisticsContainer.getCalculator().getCachedValues().clear();

        for (IStatisticValue item : result.getItems()) {
            StatisticsKey[] statisticsKeys = item.getStatistics().getStatisticsKeys();
            // A statistic whose last key is REPLICATION already reserves a slot for it, so the
            // label is added only while that slot is empty. For example, two keys with one key
            // value get the label, but two keys with two key values are left as is. Every other
            // statistic always gets the label. The items of result are changed themselves.
            if (statisticsKeys[statisticsKeys.length - 1] == StatisticsKeys.REPLICATION) {
                // add replication value only if not present
                if (item.getKeyValues().length < statisticsKeys.length) {
                    item.addKeyValues(replicationIndexStr);
                }
            } else {
                item.addKeyValues(replicationIndexStr);
            }
            statisticsContainer.addItem(item);
        }

        for (CustomTableData data : result.getCustomTableData()) {
            int length = data.getRowCount();

            // One label per row keeps the new column as tall as the table; an empty table gets an
            // empty column.
            Object[] column = new Object[length];
            Arrays.fill(column, replicationIndexStr);

            data.addColumn(Messages.ExperimentManager_Replication, false, column, 0);
            statisticsContainer.addCustomTable(data);
        }

        // Each call adds one table pairing the replication label with its seed, written as a
        // decimal string in a BIG_INTEGER column.
        List<CustomTableDataRow> values = List.of(new CustomTableDataRow(List.of(replicationIndexStr, String.valueOf(seed))));
        List<CustomTableColumnMeta> meta = List.of(
                new CustomTableColumnMeta(Messages.ExperimentManager_Replication,
                        CustomTableColumnMeta.ColumnType.STRING),
                new CustomTableColumnMeta(Messages.MultiRun_Seed,
                        CustomTableColumnMeta.ColumnType.BIG_INTEGER)
        );
        CustomTableData customTableData = CustomTableDsl.tableOf("i18n-StatisticsNames_ITERATION_SEEDS",
                false, meta, values);
        statisticsContainer.addTable(customTableData);


    }


    @Override
    public Long getId() {
        return id;
    }

    @Override
    public ContainerMultirun getStatisticsContainer() {
        return statisticsContainer;
    }

    @Override
    public LocalDateTime getEnd() {
        return getExperimentData().getActualStopDate();
    }

    @Override
    public LocalDateTime getStart() {
        return getExperimentData().getActualStartDate();
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    @Override
    public IExperimentLogger getLogger() {
        return null;
    }

    @Override
    public String getLog() {
        return "";
    }

    public void setStatisticsContainer(ContainerMultirun statisticsContainer) {
        this.statisticsContainer = statisticsContainer;
    }
}
