package com.garlania.data.experiment.transport_optimization;

import com.garlania.data.statistics.Container;

import jakarta.persistence.CascadeType;
import jakarta.persistence.Entity;
import jakarta.persistence.OneToOne;

/**
 * Persisted run of a capacitated experiment.
 */
@Entity
public class CapacitatedTransportOptimizationRun extends ATORun<CapacitatedTransportOptimizationExperimentData> {

    /**
     * Saved with the run through cascade ALL. This field has no initializer, so the value set from
     * the parent constructor is kept.
     */
    @OneToOne(cascade = CascadeType.ALL)
    private CapacitatedTransportOptimizationExperimentData experimentData;

    public CapacitatedTransportOptimizationRun() {
    }

    public CapacitatedTransportOptimizationRun(CapacitatedTransportOptimizationExperimentData transportOptimizationData, Container statisticsContainer) {
        super(transportOptimizationData, statisticsContainer);
    }

    @Override
    public CapacitatedTransportOptimizationExperimentData getExperimentData() {
        return experimentData;
    }

    @Override
    public void setExperimentData(CapacitatedTransportOptimizationExperimentData experimentData) {
        this.experimentData = experimentData;
    }
}
