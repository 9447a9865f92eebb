/*
 * Root persistent entity for every variator, mapped with joined-table inheritance so each concrete
 * subclass keeps its own table joined on the shared id, with a VariatorType discriminator column
 * recording the concrete kind.
 */
package com.garlania.data.experiment.variation.variator;

import com.garlania.data.experiment.variation.IVariator;

import jakarta.persistence.DiscriminatorColumn;
import jakarta.persistence.DiscriminatorValue;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.Inheritance;
import jakarta.persistence.InheritanceType;
import jakarta.persistence.SequenceGenerator;

@Entity
@Inheritance(strategy = InheritanceType.JOINED)
@DiscriminatorColumn(name = "VariatorType")
@DiscriminatorValue("AbstractVariator")
public abstract class AbstractVariator<V> implements IVariator<V> {

    /**
     * Ids come from the database sequence seq_gen_sequence, which the split-entry entity also
     * uses; with allocationSize 100 the provider reserves a block of 100 ids per sequence fetch.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "AbstractVariator")
    @SequenceGenerator(
            name = "AbstractVariator",
            sequenceName = "seq_gen_sequence",
            allocationSize = 100
    )
    private Long id;

    @Override
    public Long getId() {
        return id;
    }

}
