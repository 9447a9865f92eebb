package com.garlania.data.experiment.transport_optimization;

import com.garlania.data.experiment.ExperimentType;

import jakarta.persistence.Entity;
import jakarta.persistence.Table;

@Entity
@Table(name = "TransportOptimizationExperimentData")
public class TransportOptimizationExperimentData
        extends ATransportOptimizationExperimentData {

    public TransportOptimizationExperimentData() {
        super.setType(ExperimentType.VEHICLE_ROUTING_PROBLEM);
    }

    @Override
    public void initData() {
        // Without a scenario, sites keep their current value, which may be null.
        if (this.getScenario() != null) {
            this.initSites();
        }
    }

}
