/*
 * Links a source node to a destination node, both set only by a constructor, and owns its list of
 * keys. The keys live in a join table and load together with the connection.
 */
package com.garlania.data.scenario.structure;

import com.garlania.data.IModelObject;

import jakarta.persistence.CascadeType;
import jakarta.persistence.Entity;
import jakarta.persistence.FetchType;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.JoinTable;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.OneToMany;
import jakarta.persistence.SequenceGenerator;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;

/**
 * Edge of the structure graph from one Node to another. The facility-level links it stands for
 * are kept as ConnectionKeys, which are saved and deleted with the connection. The nodes
 * themselves are saved through the structureNodes list of the owner.
 */
@Entity
public class Connection implements IModelObject {
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "Connection")
	@SequenceGenerator(name = "Connection", sequenceName = "seq_gen_sequence", allocationSize = 100)
	private Long id;

	/**
	 * Many connections may leave one node; saving a connection does not cascade to its nodes.
	 */
	@Getter
	@ManyToOne
	private Node source;

	@Getter
	@ManyToOne
	private Node destination;

	/**
	 * Final and set in the no-argument constructor, which the other constructor calls first, so it
	 * is never null; a key removed from this list is deleted on save.
	 */
	@Getter
	@OneToMany(fetch = FetchType.EAGER, cascade = CascadeType.ALL, orphanRemoval = true)
	@JoinTable(name = "ConnectionKeys")
	private final List<ConnectionKey> keys;

	public Connection() {
		keys = new ArrayList<ConnectionKey>();
	}

	public Connection(Node source, Node destination) {
		this();
		this.source = source;
		this.destination = destination;
	}

	@Override
	public Long getId() {
		return id;
	}
}
