/*
 * Persistent row describing how one source facility's ratio is sampled, from min to max in
 * increments of step, as read by the split variator. Its ids come from the same seq_gen_sequence
 * as the variator hierarchy.
 */
package com.garlania.data.experiment.variation.variator;

import com.garlania.data.basic.facility.FacilityData;
import com.garlania.data.util.ITableDataSource;

import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.SequenceGenerator;

@Entity
public class SourcingSplitVariatorEntry implements ITableDataSource {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SourcingSplitVariatorEntry")
    @SequenceGenerator(
            name = "SourcingSplitVariatorEntry",
            sequenceName = "seq_gen_sequence",
            allocationSize = 100
    )
    private Long id;

    /**
     * Many entries may refer to the same facility, and no cascade is declared.
     */
    @ManyToOne
    private FacilityData source;

    private double min;

    private double max;

    /**
     * The split variator rejects the entry when this is below 1E-12 or when max is below min.
     */
    private double step;

    public SourcingSplitVariatorEntry() {
    }

    /**
     * Stores the values as given, with no checks on range or step.
     */
    public SourcingSplitVariatorEntry(FacilityData source, double min, double max, double step) {
        this.source = source;
        this.min = min;
        this.max = max;
        this.step = step;
    }

    public FacilityData getSource() {
        return source;
    }

    /**
     * Despite its name, assigns the source exactly as setSource does.
     */
    public void getSource(FacilityData data) {
        this.source = data;
    }

    public void setSource(FacilityData source) {
        this.source = source;
    }

    public double getMin() {
        return min;
    }

    public void setMin(double min) {
        this.min = min;
    }

    public double getMax() {
        return max;
    }

    public void setMax(double max) {
        this.max = max;
    }

    public double getStep() {
        return step;
    }

    public void setStep(double step) {
        this.step = step;
    }
}
