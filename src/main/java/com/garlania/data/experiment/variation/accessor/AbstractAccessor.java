/*
 * Roots the accessor entity hierarchy: subclasses are stored in joined tables and told apart by
 * the AccessorType column, and each one shares the identifier defined here.
 */
package com.garlania.data.experiment.variation.accessor;

import com.garlania.data.experiment.variation.IAccessor;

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
@DiscriminatorColumn(name = "AccessorType")
@DiscriminatorValue(value = "AbstractAccessor")
public abstract class AbstractAccessor<V> implements IAccessor<V> {

	/**
	 * Identifiers come from the named sequence with an allocation size of 100, so the provider can
	 * hand out up to 100 ids per database round trip.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "abstractaccessor")
	@SequenceGenerator(name = "abstractaccessor", sequenceName = "seq_gen_sequence", allocationSize = 100)
	private Long id;
	
	protected AbstractAccessor() { // JPA
		
	}
}
