/*
 * Stores one compared value under a parent metric, together with the RC and iteration it came from
 * and whether it has been computed. Lombok gives every field accessors and a no-argument
 * constructor; clone copies everything except the id.
 */
package com.garlania.data.kpi;

import com.garlania.data.SimpleEntity;
import com.garlania.data.experiment.ExperimentData;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.SequenceGenerator;

import java.util.Optional;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * Value of the parent metric for one compared RC (and iteration). The name, type and unit are the
 * parent's.
 */
@Entity
@Getter
@Setter
@NoArgsConstructor
public class KpiMetricCompare {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "kpimetriccompare")
    @SequenceGenerator(name = "kpimetriccompare", sequenceName = "seq_gen_sequence", allocationSize = 100)
    private Long id;

    @ManyToOne
    @JoinColumn(name = "parent_metric_id")
    private KpiMetric parentMetric;

    /**
     * The compared RC.
     */
    @ManyToOne
    @JoinColumn(name = "rc_id")
    private ExperimentData rc;

    /**
     * Boxed, so it can be null, for example before any value is stored.
     */
    private Double value;

    @Column(name = "iteration_id")
    private Long iterationId;

    @Column(name = "iteration_description")
    private String iterationDescription;

    /**
     * New rows start as NOT_LOADED; clone copies the current status instead of resetting it.
     */
    @Column(name = "load_status")
    private KpiMetricLoadStatus loadStatus = KpiMetricLoadStatus.NOT_LOADED;

    /**
     * Null when no RC is attached.
     */
    public Long getRcId() {
        // The RC's id comes from SimpleEntity.getId, so an RC that has not been saved also gives
        // null.
        return Optional.ofNullable(this.rc).map(SimpleEntity::getId).orElse(null);
    }

    /**
     * The id is left null so the clone is stored as a new row under newParent; the RC is shared.
     */
    public KpiMetricCompare clone(KpiMetric newParent) {
        // A shallow copy: the new row references the same RC entity and copies the plain value
        // fields.
        KpiMetricCompare clone = new KpiMetricCompare();
        clone.setParentMetric(newParent);
        clone.setRc(this.rc);
        clone.setValue(this.value);
        clone.setIterationId(this.iterationId);
        clone.setIterationDescription(this.iterationDescription);
        clone.setLoadStatus(this.loadStatus);
        return clone;
    }
}
