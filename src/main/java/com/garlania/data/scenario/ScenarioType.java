/*
 * Lists the scenario kinds. Each has a short and a full display text from Messages plus the
 * experiment types it allows, and CUSTOM appears in every kind. getText returns the short text.
 */
package com.garlania.data.scenario;

import com.garlania.data.ITextable;
import com.garlania.data.auth.IAccessibleType;
import com.garlania.data.experiment.ExperimentType;
import com.garlania.data.resource.Messages;

import java.util.Arrays;

public enum ScenarioType implements ITextable, IAccessibleType {

    GFA(Messages.ScenarioType_GFA, Messages.ScenarioType_Greenfield_Analysis,
        ExperimentType.GFA,
        ExperimentType.GFA_WITH_ROADS,
        ExperimentType.CUSTOM),

    NO(Messages.ScenarioType_NO, Messages.ScenarioType_Network_Optimization,
        ExperimentType.NETWORK_OPTIMIZATION,
        ExperimentType.COST_TO_SERVE,
        ExperimentType.CUSTOM),

    SIM(Messages.ScenarioType_SIM, Messages.ScenarioType_Simulation,
        ExperimentType.SIMULATION,
        ExperimentType.VARIATION,
        ExperimentType.COMPARISON,
        ExperimentType.SAFETY_STOCK,
        ExperimentType.RISK_ANALYSIS,
        ExperimentType.LAST_MILE_OPTIMIZATION,
        ExperimentType.CUSTOM),

    TO(Messages.ScenarioType_TO, Messages.ScenarioType_Transportation_Optimization,
        ExperimentType.VEHICLE_ROUTING_PROBLEM,
        ExperimentType.CAPACITATED_VEHICLE_ROUTING_PROBLEM,
        ExperimentType.CUSTOM);

    private final String shortName;
    private final String fullName;
    private final ExperimentType[] experimentTypes;

    private ScenarioType(String text, String fullName, ExperimentType... experimentTypes) {
        this.shortName = text;
        this.experimentTypes = experimentTypes;
        this.fullName = fullName;
    }

    @Override
    public String getText() {
        return shortName;
    }

    public String getFullName() {
        return fullName;
    }

    public String getShortName() {
        return shortName;
    }

    /**
     * Returns the constant's own array, so writing into it changes the list for every user of that
     * constant.
     */
    public ExperimentType[] getExperimentTypes() {
        return experimentTypes;
    }

    /**
     * Compares by identity. SIM.isOneOf(GFA, SIM) is true, and a call with no arguments streams
     * nothing and returns false.
     */
    public boolean isOneOf(ScenarioType... types) {
        return Arrays.stream(types).anyMatch(t -> t == this);
    }
}
