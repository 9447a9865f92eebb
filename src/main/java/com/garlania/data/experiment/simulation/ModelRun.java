package com.garlania.data.experiment.simulation;

import com.garlania.data.IPresentationDataSource;
import com.garlania.data.experiment.ISdsListRun;
import com.garlania.data.experiment.SingleRun;
import com.garlania.data.experiment.no.SourceDestinationSourcing;
import com.garlania.data.statistics.Container;

import jakarta.persistence.CascadeType;
import jakarta.persistence.Entity;
import jakarta.persistence.FetchType;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.JoinTable;
import jakarta.persistence.OneToMany;
import jakarta.persistence.OneToOne;
import jakarta.persistence.Transient;

import java.util.ArrayList;
import java.util.List;

import lombok.Generated;

@Entity
public class ModelRun extends SingleRun<SimulationData> implements IPresentationDataSource, ISdsListRun {
    @OneToOne(cascade = CascadeType.ALL)
    private SimulationData experimentData;

    @Transient
    private long actualSeed = 0;

    @OneToMany(cascade = CascadeType.ALL, fetch = FetchType.EAGER)
    @JoinTable(name = "SIMres_SDSourcing", joinColumns = @JoinColumn(name = "SIMres_id"))
    private List<SourceDestinationSourcing> sdsList;


    protected ModelRun() {

    }

    public ModelRun(SimulationData simulationData, Container statisticsContainer) {
        super(simulationData, statisticsContainer);
        this.experimentData = simulationData;
        this.sdsList = new ArrayList<>();
    }

    @Override
    public SimulationData getExperimentData() {
        return this.experimentData;
    }

    @Override
    public void setExperimentData(SimulationData data) {
        this.experimentData = data;
    }

    @Generated
    public void setActualSeed(long actualSeed) {
        this.actualSeed = actualSeed;
    }

    @Generated
    public long getActualSeed() {
        return actualSeed;
    }

    @Override
    @Generated
    public List<SourceDestinationSourcing> getSdsList() {
        return sdsList;
    }

    @Override
    @Generated
    public void setSdsList(List<SourceDestinationSourcing> sdsList) {
        this.sdsList = sdsList;
    }
}
