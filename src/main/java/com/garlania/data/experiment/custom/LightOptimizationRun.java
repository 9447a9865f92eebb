/*
 * Slim persisted record of a network optimization run kept inside a custom experiment. It stores
 * only a name, its owning CustomExperimentRun, the optimization results and the collected
 * statistic names. getScenario is answered through the owning run. Every IOptimizationRun member
 * that needs experiment data, a statistics container, dates, a logger or a log throws
 * UnsupportedOperationException. Callers can therefore rely only on the name, id, scenario,
 * results and statistic names.
 */
package com.garlania.data.experiment.custom;

import com.garlania.data.experiment.IExperimentLogger;
import com.garlania.data.experiment.no.IOptimizationRun;
import com.garlania.data.experiment.no.NetworkOptimizationData;
import com.garlania.data.experiment.no.NetworkOptimizationResult;
import com.garlania.data.scenario.Scenario;
import com.garlania.data.statistics.Container;

import jakarta.persistence.CascadeType;
import jakarta.persistence.Column;
import jakarta.persistence.ElementCollection;
import jakarta.persistence.Entity;
import jakarta.persistence.FetchType;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.OneToMany;
import jakarta.persistence.SequenceGenerator;

import java.time.LocalDateTime;
import java.util.List;

@Entity
public class LightOptimizationRun implements IOptimizationRun<NetworkOptimizationData, NetworkOptimizationResult>
{

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "lightoptimizationrun")
    @SequenceGenerator(name = "lightoptimizationrun", sequenceName = "seq_gen_sequence", allocationSize = 100)
    private Long id;

    private String name;

    /**
     * Back-reference to the owning run; the owner's list of these records is mapped through its
     * own join column.
     */
    @ManyToOne
    private CustomExperimentRun customExperimentRun;

    /**
     * Lazy, so reading the results of a loaded instance needs an open persistence context; the
     * cascade saves and removes them together with this record.
     */
    @OneToMany(cascade = CascadeType.ALL, fetch = FetchType.LAZY)
    @JoinColumn(name = "NO_RES")
    private List<NetworkOptimizationResult> results;

    /**
     * Stored as plain strings in a separate collection table, under the column STATS.
     */
    @ElementCollection
    @Column(name = "STATS")
    private List<String> collectingStatisticsNames;

    /**
     * No-argument constructor for JPA only.
     */
    private LightOptimizationRun()
    {
    }

    public LightOptimizationRun(final String name, final CustomExperimentRun customExperimentRun,
            final List<NetworkOptimizationResult> results, final List<String> collectingStatisticsNames)
    {
        this();
        this.name = name;
        this.customExperimentRun = customExperimentRun;
        // The list is stored as given, not copied, so it is the same list the source run returned.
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
        // Delegates to the owning run; this record keeps no scenario of its own.
        return customExperimentRun.getScenario();
    }

    @Override
    public List<String> getCollectingStatisticsNames()
    {
        return collectingStatisticsNames;
    }

    @Override
    public List<NetworkOptimizationResult> getResults()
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

    // Unsupported operations
    @Override
    public NetworkOptimizationData getExperimentData()
    {
        // Throws on every call, like the remaining overrides below.
        throw new UnsupportedOperationException();
    }

    @Override
    public void setExperimentData(final NetworkOptimizationData experimentData)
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
