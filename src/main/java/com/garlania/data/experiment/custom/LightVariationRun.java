/*
 * Slim persisted record of a variation run kept inside a custom experiment. It holds its name, its
 * owning CustomExperimentRun, the variation results and the collected statistic names. Scenario
 * lookups go through the owning run, and variationValues returns null for every index. The
 * IVariationRun members for experiment data, the statistics container, dates, logger and log throw
 * UnsupportedOperationException. Unlike LightOptimizationRun, its results and statistic names use
 * the default JPA mapping names.
 */
package com.garlania.data.experiment.custom;

import com.garlania.data.experiment.IExperimentData;
import com.garlania.data.experiment.IExperimentLogger;
import com.garlania.data.experiment.variation.IVariationExperiment;
import com.garlania.data.experiment.variation.IVariationRun;
import com.garlania.data.experiment.variation.Variation;
import com.garlania.data.experiment.variation.VariationResult;
import com.garlania.data.scenario.Scenario;
import com.garlania.data.statistics.Container;

import jakarta.persistence.CascadeType;
import jakarta.persistence.ElementCollection;
import jakarta.persistence.Entity;
import jakarta.persistence.FetchType;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.OneToMany;
import jakarta.persistence.SequenceGenerator;

import java.time.LocalDateTime;
import java.util.List;
import java.util.Map;

@Entity
public class LightVariationRun implements IVariationRun
{

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "lightvariationrun")
    @SequenceGenerator(name = "lightvariationrun", sequenceName = "seq_gen_sequence", allocationSize = 100)
    private Long id;

    private String name;

    /**
     * Many records can point to one run; CustomExperimentRun maps its list of them through a
     * separate varRes join column.
     */
    @ManyToOne
    private CustomExperimentRun customExperimentRun;

    /**
     * Lazy and cascaded: the results are saved and removed with this record and need an open
     * persistence context to be read after loading.
     */
    @OneToMany(cascade = CascadeType.ALL, fetch = FetchType.LAZY)
    private List<VariationResult> results;

    /**
     * Uses the default element collection table and column names, unlike the STATS column used for
     * optimization records.
     */
    @ElementCollection
    private List<String> collectingStatisticsNames;

    private LightVariationRun()
    {
    }

    public LightVariationRun(final String name, final CustomExperimentRun customExperimentRun, final List<VariationResult> results,
            final List<String> collectingStatisticsNames)
    {
        this();
        this.name = name;
        this.customExperimentRun = customExperimentRun;
        // Kept as the same list reference the source run handed over.
        this.results = results;
        this.collectingStatisticsNames = collectingStatisticsNames;
    }

    @Override
    public Long getId()
    {
        return id;
    }

    @Override
    public Scenario getScenario()
    {
        return customExperimentRun.getScenario();
    }

    @Override
    public List<String> getCollectingStatisticsNames()
    {
        return collectingStatisticsNames;
    }

    @Override
    public List<VariationResult> getResults()
    {
        return results;
    }

    @Override
    public String getName()
    {
        return name;
    }

    @Override
    public void setName(final String name)
    {
        this.name = name;
    }

    @Override
    public Map<Variation, Integer> variationValues(final int index)
    {
        // Ignores the index and gives callers no mapping from variations to values.
        return null;
    }

    // Unsupported operations
    @Override
    public IVariationExperiment getExperimentData()
    {
        // Each unsupported member throws at once rather than returning a default.
        throw new UnsupportedOperationException();
    }

    @Override
    public void setExperimentData(final IExperimentData experimentData)
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public Container getStatisticsContainer()
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public LocalDateTime getEnd()
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public LocalDateTime getStart()
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public IExperimentLogger getLogger()
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public String getLog()
    {
        throw new UnsupportedOperationException();
    }

}
