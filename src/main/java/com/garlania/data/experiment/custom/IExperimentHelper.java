package com.garlania.data.experiment.custom;

import com.garlania.data.IPersistable;
import com.garlania.data.experiment.gfa.GFARun;
import com.garlania.data.experiment.no.OptimizationRun;
import com.garlania.data.experiment.simulation.ISimulationResult;
import com.garlania.data.scenario.Scenario;

import java.util.List;

/**
 * Helper giving custom experiments access to scenario and experiment operations.
 */
public interface IExperimentHelper
{

    /** Run simulation based on passed scenario and return {@link ISimulationResult} */
    public ISimulationResult runSimulation(final Scenario scenario, final boolean fixedSeed, final String... statisticsNames);

    /** Save/Update {@link Scenario} in DB */
    public void saveScenario(final Scenario scenario);

    /** Run a network optimization and return results. */
    public OptimizationRun runNetworkOptimization(final Scenario scenario, final String name);

    /** Run GFA and return results. */
    public GFARun runGFA(Scenario scenario, String name, double maxDistance);

    /** Run GFA and return results. */
    public GFARun runGFA(Scenario scenario, String expName, int nSites);

    /** Lock scenario for the custom experiment and return true, or return false if lock is acquired by another experiment */
    public boolean lockScenario(Scenario scenario, CustomExperimentData data);

    /** Unlock scenario for the custom experiment and return true, or return false if lock is acquired by another experiment */
    public boolean unlockScenario(Scenario scenario, CustomExperimentData data);

    /** Return a clone of the scenario */
    public Scenario cloneScenario(Scenario scenario);

    /** Add persistable to the scenario and save changes to db */
    public void addPersistable(Scenario scenario, IPersistable persistable);

    /** Add persistables to the scenario and save changes to db */
    public void addPersistables(Scenario scenario, List<? extends IPersistable> persistables);

    /** Remove persistable from the scenario and save changes to db */
    public void removePersistable(Scenario scenario, IPersistable persistable);

    /** Remove persistables from the scenario and save changes to db */
    public void removePersistables(Scenario scenario, List<? extends IPersistable> persistables);

}
