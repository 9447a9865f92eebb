/*
 * Gives every subclass one id drawn from seq_gen_sequence, which each subclass table reuses as its
 * key, so a subclass row is found by joining on that id. The class is abstract, so only subclass
 * instances are ever stored.
 */
package com.garlania.data;

import jakarta.persistence.DiscriminatorColumn;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.Inheritance;
import jakarta.persistence.InheritanceType;
import jakarta.persistence.SequenceGenerator;

/**
 * Root of the entities that are referenced only through their id (scenarios, access rules,
 * dashboards, accessible objects). JOINED gives each subclass its own table joined on the shared
 * id, and the discriminator column records each subclass's discriminator value.
 */
@Entity
@Inheritance(strategy = InheritanceType.JOINED)
@DiscriminatorColumn
public abstract class SimpleEntity {

	/**
	 * Reserved in blocks of 100, so one session hands out ids without asking the database each
	 * time, and gaps between ids appear.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "simpleentity")
	@SequenceGenerator(name = "simpleentity", sequenceName = "seq_gen_sequence", allocationSize = 100)
	protected Long id;

	/**
	 * Null until the entity is persisted.
	 */
	public Long getId() {
		return id;
	}
}
