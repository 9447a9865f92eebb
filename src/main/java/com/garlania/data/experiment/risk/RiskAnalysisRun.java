/*
 * Persistent run of a risk analysis that gathers each replication's output into the inherited
 * statisticsContainer. The constructor registers the REPLICATION key; every later addResult call
 * then tags that replication's statistic items and custom tables with a one-based "Replication N"
 * label. Each call also adds a one-row table pairing that label with the seed used. The run keeps
 * its own cascaded link to the experiment data and an eagerly loaded list of source-destination
 * sourcing entries.
 */
package com.garlania.data.experiment.risk;

import com.garlania.data.IPresentationDataSource;
import com.garlania.data.experiment.ISdsListRun;
import com.garlania.data.experiment.MultiRun;
import com.garlania.data.experiment.no.SourceDestinationSourcing;
import com.garlania.data.resource.Messages;
import com.garlania.data.statistics.Container;
import com.garlania.data.statistics.CustomTableData;
import com.garlania.data.statistics.IStatisticValue;
import com.garlania.data.statistics.StatisticsKeys;

import jakarta.persistence.CascadeType;
import jakarta.persistence.Entity;
import jakarta.persistence.FetchType;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.JoinTable;
import jakarta.persistence.OneToMany;
import jakarta.persistence.OneToOne;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Entity
public class RiskAnalysisRun extends MultiRun<RiskAnalysisExperimentData> implements IPresentationDataSource, ISdsListRun
{
    /**
     * Cascade ALL means persisting or removing the run does the same to its settings; the same
     * object is also passed to the superclass.
     */
    @OneToOne(cascade = { CascadeType.ALL })
    private RiskAnalysisExperimentData experimentData;
    /**
     * Loaded eagerly with the run and kept in join table RAres_SDSourcing.
     */
    @Getter@Setter
    @OneToMany(cascade = { CascadeType.ALL }, fetch = FetchType.EAGER)
    @JoinTable(name = "RAres_SDSourcing", joinColumns = @JoinColumn(name = "RAres_id"))
    private List<SourceDestinationSourcing> sdsList;

    /**
     * No-argument constructor for the persistence provider; it leaves the experiment data unset.
     */
    protected RiskAnalysisRun()
    {
        super();
    }

    public RiskAnalysisRun(final String name, final RiskAnalysisExperimentData experimentData)
    {
        super(name, experimentData);
        this.experimentData = experimentData;
        // Registered once here, before any addResult call adds replication label values.
        statisticsContainer.addKey(StatisticsKeys.REPLICATION);
    }

    public void addResult(final Container result, final int replicationIndex, final String description, final long seed)
    {
        // One-based label, e.g. replicationIndex 2 gives the replication message followed by " 3".
        final String replicationIndexStr = Messages.ExperimentManager_Replication + " " + (replicationIndex + 1); //$NON-NLS-1$

        // Cached calculated values are dropped first so nothing computed before this replication's
        // items arrive is reused.
        statisticsContainer.getCalculator().getCachedValues().clear();
        for (final IStatisticValue item : result.getItems())
        {
            // Each item receives the same label text as replicationIndexStr, so its values can be
            // split by replication.
            item.addKeyValues(Messages.ExperimentManager_Replication + " " + (replicationIndex + 1)); //$NON-NLS-1$
            statisticsContainer.addItem(item);
        }
        for (final CustomTableData data : result.getCustomTableData())
        {
            final int length = data.getRowCount();
            // A column as long as the table's row count with every cell holding the label, e.g. 5
            // rows give five copies of the label, is added under the Replication header before the
            // table is stored.
            final Object[] column = new Object[length];

            Arrays.fill(column, Messages.ExperimentManager_Replication + " " + (replicationIndex + 1)); //$NON-NLS-1$

            data.addColumn(Messages.ExperimentManager_Replication, false, column, 0);
            statisticsContainer.addCustomTable(data);
        }

        // The seed column is marked numeric and the label column text.
        final String[] columns = { Messages.ExperimentManager_Replication, Messages.MultiRun_Seed };
        final boolean[] isNumber = { false, true };
        final ArrayList<Object[]> values = new ArrayList<>();
        values.add(new Object[] { replicationIndexStr, seed });
        final CustomTableData customTableData = new CustomTableData("i18n-StatisticsNames_ITERATION_SEEDS", columns, isNumber, values, false); //$NON-NLS-1$
        // Each call adds a separate one-row seed table under the same key name, so N replications
        // produce N such tables.
        statisticsContainer.addTable(customTableData);
    }

    /**
     * read numeric statistics names of collecting databases
     * 
     * @return numeric collecting statistics keys
     */
    public List<String> getCollectingStatisticsNames()
    {
        // Reads the names from the container's settings; the run itself keeps no copy.
        return statisticsContainer.getSettings().getResolvedNumericCollectingStatisticsNames();
    }

    @Override
    public RiskAnalysisExperimentData getExperimentData()
    {
        return experimentData;
    }

    @Override
    public void setExperimentData(final RiskAnalysisExperimentData experimentData)
    {
        this.experimentData = experimentData;
    }
}
