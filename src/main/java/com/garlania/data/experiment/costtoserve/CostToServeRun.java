/*
 * Stores the outcome of a cost-to-serve experiment as a persisted multi-run. Each call to
 * addResult turns one result Container into a numbered CostToServeResult and merges its statistic
 * items and custom tables into the shared statistics container. The number is the size of the
 * results list at the moment of adding, so it also serves as the ITERATION key value that the
 * public constructor registers. The results list is the lock for that work, and clearAndSetResults
 * swaps its contents in place.
 */
package com.garlania.data.experiment.costtoserve;

import com.garlania.data.experiment.MultiRun;
import com.garlania.data.experiment.no.IOptimizationRun;
import com.garlania.data.experiment.no.SourceDestinationSourcing;
import com.garlania.data.no.period.SiteChangeState;
import com.garlania.data.statistics.Container;
import com.garlania.data.statistics.IStatisticValue;
import com.garlania.data.statistics.IStatistics;
import com.garlania.data.statistics.StatisticsKeys;
import com.garlania.data.statistics.StatisticsUtilities;

import jakarta.persistence.CascadeType;
import jakarta.persistence.Entity;
import jakarta.persistence.FetchType;
import jakarta.persistence.OneToMany;
import jakarta.persistence.OneToOne;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;

/**
 * Results of a cost-to-serve experiment.
 */
@Entity
@Getter
public class CostToServeRun extends MultiRun<CostToServeData> implements IOptimizationRun<CostToServeData, CostToServeResult>
{

    /**
     * Loaded eagerly with the run and cascaded, so saving or removing the run does the same to its
     * results.
     */
    @OneToMany(cascade = CascadeType.ALL, fetch = FetchType.EAGER)
    private final List<CostToServeResult> results;

    @OneToOne(cascade = CascadeType.ALL)
    protected CostToServeData experimentData;

    /**
     * No-argument constructor that JPA needs to build the entity when loading; it leaves
     * experimentData unset.
     */
    protected CostToServeRun()
    {
        super();
        this.results = new ArrayList<>();
    }

    public CostToServeRun(final String name, final CostToServeData experimentData)
    {
        super(name, experimentData);
        this.results = new ArrayList<>();
        this.experimentData = experimentData;

        statisticsContainer.addKey(StatisticsKeys.ITERATION);
    }

    @Override
    public void addResult(final List<SiteChangeState> siteChangeStates, final List<SourceDestinationSourcing> sourceDestinationSourcing, final Container result)
    {
        // The lock keeps the index read from results.size() and the later add together, so two
        // concurrent calls cannot get the same number. Example: with three stored results, this
        // call tags its items "3" and builds result 3, after which the size is 4.
        synchronized (results)
        {
            result.getItems().forEach((IStatisticValue item) -> {
                item.addKeyValues(String.valueOf(this.results.size()));
                statisticsContainer.addItem(item);
            });

            result.getCustomTableData().forEach(statisticsContainer::addCustomTable);

            final List<IStatistics> stats = result.getSettings().getResolvedNumericCollectingStatistics();
            // One slot per resolved numeric statistic in the result's own settings, filled in the
            // same order as that list.
            final Double[] resultValues = new Double[stats.size()];

            for(int i=0;i<stats.size();++i){
                resultValues[i] = StatisticsUtilities.getValue(stats.get(i), result);
            }

            final CostToServeResult resultItem = new CostToServeResult(this.results.size(), resultValues, sourceDestinationSourcing, siteChangeStates, result, this);

            this.results.add(resultItem);
        }
    }

    @Override
    public List<String> getCollectingStatisticsNames()
    {
        return statisticsContainer.getSettings().getResolvedNumericCollectingStatisticsNames();
    }

    @Override
    public CostToServeData getExperimentData()
    {
        return experimentData;
    }

    @Override
    public void setExperimentData(final CostToServeData experimentData)
    {
        this.experimentData = experimentData;
    }

    public void clearAndSetResults(final List<CostToServeResult> results)
    {
        this.results.clear();
        this.results.addAll(results);
    }

}
