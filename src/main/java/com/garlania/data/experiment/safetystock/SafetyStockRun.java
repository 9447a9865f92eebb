/*
 * Persistent run of a safety stock experiment built on the inherited multi-run statistics
 * container. The constructor keeps the experiment data in its own cascaded link and registers the
 * REPLICATION key on the container. An eagerly loaded list of source-destination sourcing entries
 * is stored with the run.
 */
package com.garlania.data.experiment.safetystock;

import com.garlania.data.IPresentationDataSource;
import com.garlania.data.experiment.ISdsListRun;
import com.garlania.data.experiment.MultiRun;
import com.garlania.data.experiment.no.SourceDestinationSourcing;
import com.garlania.data.statistics.StatisticsKeys;

import jakarta.persistence.CascadeType;
import jakarta.persistence.Entity;
import jakarta.persistence.FetchType;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.JoinTable;
import jakarta.persistence.OneToMany;
import jakarta.persistence.OneToOne;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Entity
public class SafetyStockRun extends MultiRun<SafetyStockExperimentData> implements IPresentationDataSource, ISdsListRun
{
    /**
     * Cascade ALL ties the settings' persistence to the run; the same object is also given to the
     * superclass.
     */
    @OneToOne(cascade = { CascadeType.ALL })
    private SafetyStockExperimentData experimentData;

    /**
     * Loaded eagerly and kept in join table SSEres_SDSourcing.
     */
    @Getter@Setter
    @OneToMany(cascade = { CascadeType.ALL }, fetch = FetchType.EAGER)
    @JoinTable(name = "SSEres_SDSourcing", joinColumns = { @JoinColumn(name = "SSEres_id") })
    private List<SourceDestinationSourcing> sdsList;

    protected SafetyStockRun()
    {
        super();
    }

    public SafetyStockRun(final String name, final SafetyStockExperimentData experimentData)
    {
        super(name, experimentData);
        this.experimentData = experimentData;
        // The key is added once at construction, before results are collected.
        statisticsContainer.addKey(StatisticsKeys.REPLICATION);
    }

    /**
     * read numeric statistics names of collecting databases
     * 
     * @return numeric collecting statistics keys
     */
    public List<String> getCollectingStatisticsNames()
    {
        // The names are resolved through the container's settings on each call.
        return statisticsContainer.getSettings().getResolvedNumericCollectingStatisticsNames();
    }

    @Override
    public SafetyStockExperimentData getExperimentData()
    {
        return experimentData;
    }

    @Override
    public void setExperimentData(final SafetyStockExperimentData experimentData)
    {
        this.experimentData = experimentData;
    }
}
