/*
 * JPA entity for one (quantity, value) point. compareTo orders points by quantity alone, so
 * sorting a list gives ascending quantities, and the copy constructor makes a new point with the
 * same pair and no id.
 */
package com.garlania.data.no.constraint;

import com.garlania.data.IModelObject;
import com.garlania.data.util.ITableDataSource;

import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.SequenceGenerator;

import java.io.Serializable;

@Entity
public class PiecewiseEntry implements Comparable<PiecewiseEntry>, Serializable, ITableDataSource, IModelObject {

    @Id
    @GeneratedValue(generator = "PiecewiseEntry", strategy = GenerationType.SEQUENCE)
    @SequenceGenerator(name = "PiecewiseEntry", sequenceName = "seq_gen_sequence", allocationSize = 100)
    private Long id;

    /**
     * The only sort key used by compareTo.
     */
    private double quantity;

    private double value;

    public PiecewiseEntry() {
    }

    /**
     * The id is not copied, so the copy is persisted as a new row.
     */
    public PiecewiseEntry(PiecewiseEntry pe) {
        this.quantity = pe.quantity;
        this.value = pe.value;
    }

    public double getQuantity() {
        return quantity;
    }

    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }

    public double getValue() {
        return value;
    }

    public void setValue(double value) {
        this.value = value;
    }

    @Override
    public int compareTo(PiecewiseEntry o) {
        // Points with equal quantity compare as 0 whatever their values; Double.compare puts NaN
        // after all numbers and -0.0 before 0.0.
        return Double.compare(this.quantity, o.quantity);
    }

    @Override
    public String toString() {
        // Example: quantity 2 and value 3.5 give "(2.0; 3.5)".
        return String.format("(%s; %s)", quantity, value);
    }

    @Override
    public Long getId() {
        return id;
    }
}
