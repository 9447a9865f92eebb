/*
 * Base for user-written custom experiments. It holds the experiment input, the run that collects
 * the output, and a helper that does all simulation, optimization, GFA, scenario and persistence
 * work. setExperimentData must be called before anything that touches the logger or results,
 * because it creates the CustomExperimentRun those methods read. setHelper must come before any
 * run or scenario call. Simulation values, optimization and variation runs and tables are all
 * funnelled into that run, and a volatile shutdown flag lets another thread ask a running
 * experiment to stop.
 */
package com.garlania.data.experiment.custom;

import com.garlania.data.IPersistable;
import com.garlania.data.experiment.IExperimentLogger;
import com.garlania.data.experiment.gfa.GFARun;
import com.garlania.data.experiment.no.OptimizationRun;
import com.garlania.data.experiment.simulation.ISimulationResult;
import com.garlania.data.experiment.variation.VariationRun;
import com.garlania.data.scenario.Scenario;
import com.garlania.data.statistics.CustomTableData;
import com.garlania.data.statistics.IStatisticValue;

import java.util.List;

public abstract class ACustomExperiment implements ICustomExperiment, IExperimentHelper
{

    private CustomExperimentData data;

    /**
     * Null until setExperimentData is called. Each call replaces it with a fresh run, which drops
     * earlier saved outputs and the logger set on the old run.
     */
    private CustomExperimentRun result;

    private IExperimentHelper helper;

    /**
     * Volatile so that a value written by shutdown() on one thread is seen by code polling
     * isShutdown() on another.
     */
    protected volatile boolean shutdown;

    /** Get experiment logger. */
    @Override
    public IExperimentLogger getLogger()
    {
        // Reads from the current run, so it throws NullPointerException before setExperimentData.
        // After each setExperimentData call the logger must be set again, because the new run
        // starts without one.
        return result.getLogger();
    }

    @Override
    public void setLogger(final IExperimentLogger logger)
    {
        result.setLogger(logger);
    }

    protected ISimulationResult runSimulation()
    {
        // Runs the experiment's own scenario with a fixed seed and passes no statistics names.
        final ISimulationResult res = helper.runSimulation(data.getScenario(), true);
        return res;
    }

    @Override
    public ISimulationResult runSimulation(final Scenario s, final boolean fixedSeed, final String... statisticsNames)
    {
        return helper.runSimulation(s, fixedSeed, statisticsNames);
    }

    /** Adds the statistic values of a simulation result to the experiment result, keyed by name.
     * 
     * @param name
     *        Key value added to each saved item
     * @param result
     *        {@link ISimulationResult} to save */
    public void saveSimulationResult(final String name, final ISimulationResult result)
    {
        // Clear cache
        result.getStatisticsContainer().getCalculator().getCachedValues().clear();

        // Add simulation result data to experiment result
        for (final IStatisticValue value : result.getStatisticsContainer().getItems())
        {
            // The name is appended as an extra key value, in line with the custom key that
            // CustomExperimentRun registers, so items from several simulations stay apart in one
            // container.
            value.addKeyValues(name);
            this.result.getStatisticsContainer().addItem(value);
        }
    }

    protected OptimizationRun runNetworkOptimization()
    {
        return helper.runNetworkOptimization(data.getScenario(), data.getName());
    }

    protected void saveResults(final String name, final OptimizationRun noRes)
    {
        // The name is set before handing the run over, because the light copy takes the name at
        // construction and the dashboard page is created under it. Renaming noRes afterwards
        // changes neither.
        noRes.setName(name);
        result.addOptimizationResult(noRes);
    }

    protected void saveResults(final String name, final VariationRun varRes)
    {
        varRes.setName(name);
        result.addVariationResult(varRes);
    }

    protected GFARun runGFA(final int nSites)
    {
        final GFARun gfaRun = helper.runGFA(data.getScenario(), data.getName(), nSites);
        return gfaRun;
    }

    protected GFARun runGFA(final double maxDistance)
    {
        final GFARun gfaRun = helper.runGFA(data.getScenario(), data.getName(), maxDistance);
        return gfaRun;
    }

    /** Set experiment input data */
    @Override
    public void setExperimentData(final CustomExperimentData data)
    {
        // Order matters here: the data comes first, then a run built from it, and that run reads
        // the data's statistics settings in its constructor.
        this.data = data;
        this.result = new CustomExperimentRun(data);
    }

    /** Get experiment input data */
    @Override
    public CustomExperimentData getExperimentData()
    {
        return data;
    }

    /** Get experiment output. */
    @Override
    public CustomExperimentRun getResult()
    {
        return result;
    }

    protected void log(final String string)
    {
        getLogger().log(string);
    }

    /** Initialize {@link ICustomExperiment}
     * 
     * @param helper
     *        Helper for scenario creation and modification */
    @Override
    public void setHelper(final IExperimentHelper helper)
    {
        this.helper = helper;
    }

    public IExperimentHelper getHelper()
    {
        return helper;
    }

    /** Save/Update {@link Scenario} in DB */
    @Override
    public void saveScenario(final Scenario scenario)
    {
        helper.saveScenario(scenario);
    }

    /** Save custom table
     * 
     * @param tableData
     *        Table to save */
    public void saveTable(final CustomTableData tableData)
    {
        // Tables go straight into the run's container with no key value added.
        this.result.getStatisticsContainer().addCustomTable(tableData);
    }

    @Override
    public Scenario cloneScenario(final Scenario scenario)
    {
        return helper.cloneScenario(scenario);
    }

    @Override
    public OptimizationRun runNetworkOptimization(final Scenario scenario, final String expName)
    {
        return helper.runNetworkOptimization(scenario, expName);
    }

    @Override
    public GFARun runGFA(final Scenario scenario, final String expName, final double maxDistance)
    {
        return helper.runGFA(scenario, expName, maxDistance);
    }

    @Override
    public GFARun runGFA(final Scenario scenario, final String expName, final int nSites)
    {
        return helper.runGFA(scenario, expName, nSites);
    }

    @Override
    public boolean lockScenario(final Scenario scenario, final CustomExperimentData data)
    {
        return helper.lockScenario(scenario, data);
    }

    @Override
    public boolean unlockScenario(final Scenario scenario, final CustomExperimentData data)
    {
        return helper.unlockScenario(scenario, data);
    }

    @Override
    public void addPersistable(final Scenario scenario, final IPersistable persistable)
    {
        helper.addPersistable(scenario, persistable);
    }

    @Override
    public void addPersistables(final Scenario scenario, final List<? extends IPersistable> persistables)
    {
        helper.addPersistables(scenario, persistables);
    }

    @Override
    public void removePersistable(final Scenario scenario, final IPersistable persistable)
    {
        helper.removePersistable(scenario, persistable);
    }

    @Override
    public void removePersistables(final Scenario scenario, final List<? extends IPersistable> persistables)
    {
        helper.removePersistables(scenario, persistables);
    }

    @Override
    public void shutdown()
    {
        // Only sets the flag; the experiment's own code has to check isShutdown() in order to
        // stop.
        shutdown = true;
    }

    @Override
    public boolean isShutdown()
    {
        return shutdown;
    }

}
