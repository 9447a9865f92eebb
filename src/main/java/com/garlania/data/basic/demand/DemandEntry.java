/*
 * Holds a date and a quantity that are fixed at construction, since there are no setters; JPA uses
 * the protected no-argument constructor and fills the fields directly. The id draws from
 * seq_gen_sequence in blocks of 100.
 */
package com.garlania.data.basic.demand;

import com.garlania.data.IModelObject;
import com.garlania.data.util.ITableDataSource;

import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.SequenceGenerator;

import java.time.LocalDateTime;

/**
 * One dated demand quantity. It is a row entity in ParameterDemandEntries, and a single converted
 * column (DemandEntryAttributeConverter) in DemandEntriesModification; in that form only date and
 * quantity are kept and the id stays null.
 */
@Entity
public class DemandEntry implements ITableDataSource, IModelObject {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "DemandEntry")
    @SequenceGenerator(name = "DemandEntry", sequenceName = "seq_gen_sequence", allocationSize = 100)
    private Long id;

    private LocalDateTime date;

    /**
     * A primitive, so it is 0 rather than null when unset.
     */
    private double quantity;

    /**
     * Only for JPA; leaves date null and quantity 0.
     */
    protected DemandEntry() {
    }

    public DemandEntry(LocalDateTime date, double quantity) {
        this.date = date;
        this.quantity = quantity;
    }

    /**
     * The id is not copied, so the copy is stored as a new row.
     */
    public DemandEntry(DemandEntry other) {
        this(other.date, other.quantity);
    }

    @Override
    public Long getId() {
        return id;
    }

    /**
     * May be null, because no constructor checks its argument.
     */
    public LocalDateTime getDate() {
        return date;
    }

    public double getQuantity() {
        return quantity;
    }
}
