/*
 * Persisted output of a custom experiment: its log, its input data, and slim copies of the
 * optimization and variation runs the experiment saved, each also announced as a dashboard page on
 * the input data. The statistics container, logger and listener set are transient, so a run loaded
 * from the database has no container or logger until they are set again. Only the public
 * constructor builds the container; it takes the settings from the input data and adds one custom
 * key whose values name each saved simulation. Saved runs are looked up by name, and the first
 * match wins.
 */
package com.garlania.data.experiment.custom;

import com.garlania.data.experiment.IExperimentLogger;
import com.garlania.data.experiment.IExperimentRun;
import com.garlania.data.experiment.no.OptimizationRun;
import com.garlania.data.experiment.variation.VariationRun;
import com.garlania.data.resource.Messages;
import com.garlania.data.statistics.ContainerMultirun;
import com.garlania.data.statistics.CustomStatisticsKey;
import com.garlania.data.statistics.IStatisticsListener;
import com.garlania.data.statistics.dashboard.PageType;

import jakarta.persistence.CascadeType;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.Lob;
import jakarta.persistence.OneToMany;
import jakarta.persistence.OneToOne;
import jakarta.persistence.SequenceGenerator;
import jakarta.persistence.Transient;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Custom {@link IExperimentRun} implementation.
 */
@Entity
public class CustomExperimentRun implements IExperimentRun<CustomExperimentData>
{

    /**
     * Ids come in blocks of 100 from a sequence that the light run entities share.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "customexperimentrun")
    @SequenceGenerator(name = "customexperimentrun", sequenceName = "seq_gen_sequence", allocationSize = 100)
    private Long id;

    /**
     * Large object column, so the log text is not bound by a normal string column length.
     */
    @Lob
    private String log;

    @OneToOne(cascade = CascadeType.ALL)
    private CustomExperimentData experimentData;

    /** {@link CustomExperimentRun} name */
    private String name;

    @Transient
    private ContainerMultirun statisticsContainer;

    @Transient
    private IExperimentLogger logger;

    /**
     * The "optRes" join column sits on the light run table and points back to this run.
     */
    @OneToMany(cascade = CascadeType.ALL)
    @JoinColumn(name = "optRes")
    private List<LightOptimizationRun> optRes;

    @OneToMany(cascade = CascadeType.ALL)
    @JoinColumn(name = "varRes")
    private List<LightVariationRun> varRes;

    /**
     * A HashSet, so adding the same listener twice keeps only one entry.
     */
    @Transient
    private final Set<IStatisticsListener> listeners = new HashSet<>();

    /** Default constructor */
    private CustomExperimentRun()
    {
    }

    /** Constructor with associated experiment info */
    public CustomExperimentRun(final CustomExperimentData experimentData)
    {
        this();
        this.experimentData = experimentData;
        this.optRes = new ArrayList<>();
        this.varRes = new ArrayList<>();
        this.statisticsContainer = new ContainerMultirun();
        // The settings come from the input data, so experimentData must be non-null here.
        statisticsContainer.setSettings(experimentData.getStatisticsSettings());

        statisticsContainer.addKey(new CustomStatisticsKey(Messages.CustomExperimentRun_Run_name));
    }

    @Override
    public Long getId()
    {
        return id;
    }

    @Override
    public String getLog()
    {
        return log;
    }

    public void setLog(final String log)
    {
        this.log = log;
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
    public CustomExperimentData getExperimentData()
    {
        return experimentData;
    }

    @Override
    public void setExperimentData(final CustomExperimentData experimentData)
    {
        this.experimentData = experimentData;
    }

    @Override
    public IExperimentLogger getLogger()
    {
        return logger;
    }

    public void setLogger(final IExperimentLogger logger)
    {
        this.logger = logger;
    }

    public void addStatisticsListener(final IStatisticsListener listener)
    {
        this.listeners.add(listener);
    }

    public void removeStatisticsListener(final IStatisticsListener listener)
    {
        this.listeners.remove(listener);
    }

    @Override
    public ContainerMultirun getStatisticsContainer()
    {
        return statisticsContainer;
    }

    public void setStatisticsContainer(final ContainerMultirun statisticsContainer)
    {
        this.statisticsContainer = statisticsContainer;
    }

    @Override
    public LocalDateTime getStart()
    {
        return experimentData.getActualStartDate();
    }

    @Override
    public LocalDateTime getEnd()
    {
        return experimentData.getActualStopDate().plusDays(1); // add one day to include analysis of the
                                                               // last day.
    }

    /** Optimization results */
    public List<LightOptimizationRun> getOptimizationsResults()
    {
        return optRes;
    }

    public void addOptimizationResult(final OptimizationRun run)
    {
        // Copies the name, the results list reference and the statistic names; the page added next
        // uses the same name.
        final LightOptimizationRun newRun = new LightOptimizationRun(run.getName(), this, run.getResults(), run.getCollectingStatisticsNames());

        optRes.add(newRun);
        experimentData.getDashboardData().addPage(newRun.getName()).setType(PageType.OPTIMIZATION_RESULT);
    }

    public LightOptimizationRun getOptimizationResult(final String name)
    {
        // Returns the first run added with an equal name, or null when none matches; duplicate
        // names hide later runs.
        return optRes.stream().filter(r -> r.getName().equals(name)).findFirst().orElse(null);
    }

    /** Variation results */
    public List<LightVariationRun> getVariationsResults()
    {
        return varRes;
    }

    public void addVariationResult(final VariationRun run)
    {
        final LightVariationRun newRun = new LightVariationRun(run.getName(), this, run.getResults(), run.getCollectingStatisticsNames());

        varRes.add(newRun);
        // Same as for optimizations, but the page is typed VARIATION_RESULT.
        experimentData.getDashboardData().addPage(newRun.getName()).setType(PageType.VARIATION_RESULT);
    }

    public LightVariationRun getVariationResult(final String name)
    {
        // Same first-match lookup as getOptimizationResult.
        return varRes.stream().filter(r -> r.getName().equals(name)).findFirst().orElse(null);
    }

}
