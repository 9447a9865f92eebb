/*
 * Defines the fields every product kind stores, in one table whose columns hold the union of all
 * subclass fields. The explicit accessors take the place of the Lombok ones of the same name,
 * while Lombok adds the rest, such as setScenario and setId.
 */
package com.garlania.data.basic.product;

import com.garlania.data.IListable;
import com.garlania.data.IPersistable;
import com.garlania.data.InclusionType;
import com.garlania.data.scenario.Scenario;

import jakarta.persistence.DiscriminatorValue;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.Inheritance;
import jakarta.persistence.InheritanceType;
import jakarta.persistence.Lob;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.SequenceGenerator;

import lombok.Getter;
import lombok.Setter;

/**
 * Every product kind shares one table and is told apart by its discriminator value. list()
 * returns the concrete products an entry stands for.
 */
@Entity
@Getter
@Setter
@Inheritance(strategy = InheritanceType.SINGLE_TABLE)
@DiscriminatorValue(value = "Abstract")
public abstract class AProduct implements IPersistable, IListable<Product> {
    /**
     * Ids come from the shared sequence seq_gen_sequence with an allocation size of 100. The
     * provider reserves ids in blocks, so gaps between ids are expected.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "aproduct")
    @SequenceGenerator(name = "aproduct", sequenceName = "seq_gen_sequence", allocationSize = 100)
    @Getter
    @Setter
    private Long              id;

    /**
     * Many products belong to one scenario. The field is protected, so subclasses may read it
     * directly without the getter.
     */
    @ManyToOne
    @Getter
    @Setter
    protected Scenario        scenario;

    /**
     * Protected like scenario, so subclasses can read it directly; getName returns it as is.
     */
    @Getter
    @Setter
    protected String           name;

    /**
     * Mapped as a large object so long text fits.
     */
    @Lob
    private String description;

    /**
     * New products are included unless set otherwise.
     */
    @Getter
    @Setter
    private InclusionType inclusionType = InclusionType.Include;

    /**
     * These explicit getters and setters have the Lombok names, so Lombok generates none for these
     * fields.
     */
    @Override
    public Long getId() {
        return id;
    }

    @Override
    public Scenario getScenario() {
        return scenario;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    @Override
    public InclusionType getInclusionType() {
        return inclusionType;
    }

    @Override
    public void setInclusionType(InclusionType inclusionType) {
        this.inclusionType = inclusionType;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * May return null when no name is set.
     */
    @Override
    public String toString() {
        return getName();
    }
}
