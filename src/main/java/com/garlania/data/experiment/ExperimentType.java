/*
 * Maps each experiment kind to a short name, a display text and two entity classes: one for the
 * experiment's settings and one for its run result. Each constant passes these four values to the
 * constructor in that order. fromShortName and getTypeByClass do reverse lookups with a linear
 * scan over values() and return null when nothing matches. toString delegates to getText, so the
 * long text, not the short name, is what gets displayed.
 */
package com.garlania.data.experiment;

import com.garlania.data.IReadable;
import com.garlania.data.auth.IAccessibleType;
import com.garlania.data.experiment.comparison.ComparisonExperimentData;
import com.garlania.data.experiment.comparison.ComparisonRun;
import com.garlania.data.experiment.costtoserve.CostToServeData;
import com.garlania.data.experiment.costtoserve.CostToServeRun;
import com.garlania.data.experiment.custom.CustomExperimentData;
import com.garlania.data.experiment.custom.CustomExperimentRun;
import com.garlania.data.experiment.gfa.GFAData;
import com.garlania.data.experiment.gfa.GFARun;
import com.garlania.data.experiment.gfa.GFAWithRoadsData;
import com.garlania.data.experiment.gfa.GFAWithRoadsRun;
import com.garlania.data.experiment.lmo.LastMileOptimizationData;
import com.garlania.data.experiment.lmo.LastMileOptimizationRun;
import com.garlania.data.experiment.no.NetworkOptimizationData;
import com.garlania.data.experiment.no.OptimizationRun;
import com.garlania.data.experiment.risk.RiskAnalysisExperimentData;
import com.garlania.data.experiment.risk.RiskAnalysisRun;
import com.garlania.data.experiment.safetystock.SafetyStockExperimentData;
import com.garlania.data.experiment.safetystock.SafetyStockRun;
import com.garlania.data.experiment.simulation.ModelRun;
import com.garlania.data.experiment.simulation.SimulationData;
import com.garlania.data.experiment.transport_optimization.CapacitatedTransportOptimizationExperimentData;
import com.garlania.data.experiment.transport_optimization.CapacitatedTransportOptimizationRun;
import com.garlania.data.experiment.transport_optimization.TransportOptimizationExperimentData;
import com.garlania.data.experiment.transport_optimization.TransportOptimizationRun;
import com.garlania.data.experiment.variation.VariationExperimentData;
import com.garlania.data.experiment.variation.VariationRun;
import com.garlania.data.resource.Messages;

import java.util.Arrays;
import java.util.stream.Stream;

/**
 * Persistent enumeration, which defines a pair of entity classes, that describe experiment type with it's parameters,
 * common and experiment-specific, and the experiment result entity
 */
public enum ExperimentType implements IAccessibleType, IReadable {

    /**
     * Constants are persisted by name in ExperimentData, so renaming one affects stored rows while
     * reordering does not. Each pairs a data class with its run class.
     */
    GFA(
            Messages.Experiment_GFA,
            Messages.Experiment_GFA_text,
            GFAData.class, GFARun.class
    ),
    GFA_WITH_ROADS(
            Messages.Experiment_GFAWithRoads,
            Messages.Experiment_GFAWithRoads_text,
            GFAWithRoadsData.class, GFAWithRoadsRun.class
    ),
    SIMULATION(
            Messages.Experiment_Simulation,
            Messages.Experiment_Simulation_text,
            SimulationData.class, ModelRun.class
    ),
    /**
     * The only constant whose short name comes from a message key ending in _ShortName.
     */
    NETWORK_OPTIMIZATION(
            Messages.Experiment_NetworkOptimization_ShortName,
            Messages.Experiment_NetworkOptimization_text,
            NetworkOptimizationData.class, OptimizationRun.class
    ),
    VARIATION(
            Messages.Experiment_VariationExperiment,
            Messages.Experiment_VariationExperiment_text,
            VariationExperimentData.class, VariationRun.class
    ),
    COMPARISON(
            Messages.Experiment_ComparisonExperiment,
            Messages.Experiment_ComparisonExperiment_text,
            ComparisonExperimentData.class, ComparisonRun.class
    ),
    VEHICLE_ROUTING_PROBLEM(
            Messages.Experiment_TransportOptimization_VRP,
            Messages.Experiment_TransportOptimization_VRP_text,
            TransportOptimizationExperimentData.class, TransportOptimizationRun.class
    ),
    SAFETY_STOCK(
            Messages.Experiment_SafetyStockEstimation,
            Messages.Experiment_SafetyStockEstimation_text,
            SafetyStockExperimentData.class, SafetyStockRun.class
    ),
    RISK_ANALYSIS(
            Messages.Experiment_RiskAnalysisExperiment,
            Messages.Experiment_RiskAnalysisExperiment_text,
            RiskAnalysisExperimentData.class, RiskAnalysisRun.class
    ),
    CAPACITATED_VEHICLE_ROUTING_PROBLEM(
            Messages.Experiment_TransportOptimization_CVRP,
            Messages.Experiment_TransportOptimization_CVRP_text,
            CapacitatedTransportOptimizationExperimentData.class, CapacitatedTransportOptimizationRun.class
    ),
    CUSTOM(
            Messages.Experiment_Custom,
            Messages.Experiment_Custom_text,
            CustomExperimentData.class, CustomExperimentRun.class
    ),
    LAST_MILE_OPTIMIZATION(
            Messages.Experiment_LastMileOptimization,
            Messages.Experiment_LastMileOptimization_text,
            LastMileOptimizationData.class, LastMileOptimizationRun.class
    ),
    COST_TO_SERVE(
            Messages.Experiment_CostToServe,
            Messages.Experiment_CostToServe_text,
            CostToServeData.class, CostToServeRun.class
    );

    private final String shortName;
    private final String text;
    /**
     * Settings entity class, reached through getRcClass and used by getTypeByClass for reverse
     * lookup.
     */
    private final Class<? extends IExperimentData> rcClass;
    private final Class<? extends IExperimentRun<?>> runClass;

    /**
     * The parameter named type is the settings class and is stored as rcClass.
     */
    ExperimentType(String shortName, String text,
                   Class<? extends IExperimentData> type,
                   Class<? extends IExperimentRun<?>> runClass) {
        this.shortName = shortName;
        this.text = text;
        this.rcClass = type;
        this.runClass = runClass;
    }

    @Override
    public String getText() {
        return text;
    }

    public String getShortName() {
        return shortName;
    }

    public Class<? extends IExperimentData> getRcClass() {
        return rcClass;
    }

    public Class<? extends IExperimentRun<?>> getRunClass() {
        return runClass;
    }

    @Override
    public String toString() {
        return getText();
    }

    /**
     * Compares with equals on each shortName. A null argument matches nothing and yields null. If
     * two constants share a short name, findAny does not specify which one is returned.
     */
    public static ExperimentType fromShortName(String text) {
        return Stream.of(ExperimentType.values())
                .filter(v -> v.getShortName().equals(text)).findAny().orElse(null);
    }

    /**
     * Matches by Class identity, so a subclass of a registered data class is not found. Example:
     * GFAData.class gives GFA, and an unregistered class gives null.
     */
    public static ExperimentType getTypeByClass(Class<? extends IExperimentData> dataClass) {
        return Stream.of(ExperimentType.values())
                .filter(v -> v.getRcClass() == dataClass).findAny().orElse(null);
    }

    /**
     * Compares by identity. Example: SIMULATION.isOneOf(GFA, SIMULATION) is true. No arguments
     * yield false, and a null array throws NullPointerException.
     */
    public boolean isOneOf(ExperimentType... types) {
        return Arrays.stream(types).anyMatch(t -> t == this);
    }
}
