/*
 * Persists one last-mile optimization run, linking its experiment data, its single result and a
 * list of source-destination sourcing entries. The experiment data is handed to the superclass by
 * the constructor and is also kept in this entity's own field. getExperimentData returns that own
 * field, and the result reads the depot-return flag from it.
 */
package com.garlania.data.experiment.lmo;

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

import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Entity
public class LastMileOptimizationRun extends SingleRun<LastMileOptimizationData> implements IPresentationDataSource, ISdsListRun {
    @OneToOne(cascade = CascadeType.ALL)
    private LastMileOptimizationData experimentData;

    /**
     * Inverse side of the result's run_id link. With orphanRemoval, a result that is replaced or
     * cleared here is deleted when the run is saved.
     */
    @OneToOne(cascade = CascadeType.ALL, orphanRemoval = true, mappedBy = "run")
    private LastMileOptimizationResult result;

    /**
     * Always loaded together with the run, and stored through a separate join table keyed by this
     * run's id.
     */
    @Getter
    @Setter
    @OneToMany(cascade = {CascadeType.ALL}, fetch = FetchType.EAGER)
    @JoinTable(name = "LMOres_SDSourcing", joinColumns = @JoinColumn(name = "LMOres_id"))
    private List<SourceDestinationSourcing> sdsList;

    public LastMileOptimizationRun() {
    }

    public LastMileOptimizationRun(LastMileOptimizationData experimentData, Container statisticsContainer) {
        super(experimentData, statisticsContainer);
        this.experimentData = experimentData;
    }

    @Override
    public LastMileOptimizationData getExperimentData() {
        return experimentData;
    }

    @Override
    public void setExperimentData(LastMileOptimizationData experimentData) {
        this.experimentData = experimentData;
    }

    public LastMileOptimizationResult getResult() {
        return result;
    }

    public void setResult(LastMileOptimizationResult result) {
        this.result = result;
    }

}
