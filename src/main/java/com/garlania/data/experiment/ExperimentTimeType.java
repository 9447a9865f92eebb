/*
 * Lists the ways the start or end of an experiment's time window can be chosen, each carrying a
 * localized label that toString returns.
 */
package com.garlania.data.experiment;

import com.garlania.data.resource.Messages;

/**
 * Persistent enumeration, which defines in which way of selecting time periods at
 * the experiment start or end
 */
public enum ExperimentTimeType {

    AllPeriods(Messages.ExperimentTimeType_All_periods),
    SelectedPeriods(Messages.ExperimentTimeType_Selected_periods),
    SelectedDates(Messages.ExperimentTimeType_Custom_period),
    InitialState(Messages.ExperimentTimeType_Initial_state);

    private final String name;

    ExperimentTimeType(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }

    /**
     * Both helpers contain AllPeriods and SelectedPeriods. One adds SelectedDates; the other
     * replaces it with InitialState rather than adding a fourth entry.
     */
    public static ExperimentTimeType[] valuesWithoutInitialState() {
        return new ExperimentTimeType[]{ AllPeriods, SelectedPeriods, SelectedDates };
    }
    
    public static ExperimentTimeType[] valuesWithInitialState() {
        return new ExperimentTimeType[]{ AllPeriods, SelectedPeriods, InitialState };
    }
}
