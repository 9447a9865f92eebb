/*
 * Persists one product connection from a source facility to a destination facility by a vehicle
 * type in a time period, with flags for flow, inventory, demand, lowest cost, user policy and push
 * or pull. Keys compare by value rather than by id, so an unsaved key still matches a saved one
 * with the same fields in hash-based collections. The copy constructor clones a draft key, which
 * the few setters can then adjust.
 */
package com.garlania.data.scenario.structure;

import com.garlania.data.basic.facility.AFacilityData;
import com.garlania.data.basic.facility.IFacilityData;
import com.garlania.data.basic.product.Product;
import com.garlania.data.basic.transportation.VehicleType;
import com.garlania.data.no.period.TimePeriod;
import com.garlania.data.resource.Messages;

import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.SequenceGenerator;

@Entity
public class ConnectionKey {

	/**
	 * Ids come from the database sequence seq_gen_sequence, which Node also draws from; with
	 * allocationSize 100 the provider reserves ids in blocks, so ids need not be consecutive.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "ConnectionKey")
	@SequenceGenerator(name = "ConnectionKey", sequenceName = "seq_gen_sequence", allocationSize = 100)
	private Long id;

	@ManyToOne
	private TimePeriod period;

	@ManyToOne
	private Product product;

//	Marks whether the connection has flow for the given product or not.
	private boolean hasPath;

//	Marks whether the starting point (source) has inventory for the product.
	private boolean inventoryAtSource;
	
	private boolean demandAtDest;
	
	/**
	 * Declared as the interface but mapped to AFacilityData, so the persistence provider treats
	 * the association as pointing at that entity.
	 */
	@ManyToOne(targetEntity = AFacilityData.class)
	private IFacilityData source;

	@ManyToOne(targetEntity = AFacilityData.class)
	private IFacilityData destination;
	
	@ManyToOne
	private VehicleType vehicleType;
	
	/**
	 * Marks if this source is the one with min cost.
	 */
	private boolean bestSource;

	/**
	 * Marks if shipping path for this cost is defined by user (true) or not
	 * (false).
	 */
	private boolean hasShippingPolicy;
	
	/**
	 * Does this connection belong to the push or pull type?
	 */
	private boolean push;

	/**
	 * Needed by JPA to create the entity before filling its fields from a row.
	 */
	protected ConnectionKey() {

	}

	/**
	 * Sets every field but id, which stays null until the entity is persisted and the sequence
	 * assigns one.
	 */
	public ConnectionKey(IFacilityData source, IFacilityData destination, Product product, VehicleType vehicleType,
			TimePeriod period, boolean hasPath, boolean inventoryAtSource, boolean demandAtDest,
			boolean bestSource, boolean hasShippingPolicy, boolean push) {

		this.period = period;

		this.product = product;
		this.hasPath = hasPath;
		this.inventoryAtSource = inventoryAtSource;
		this.demandAtDest = demandAtDest;
		
		this.source = source;
		this.destination = destination;
		
		this.vehicleType = vehicleType;
		this.bestSource = bestSource;
		this.hasShippingPolicy = hasShippingPolicy;
		this.push = push;
		
		
	}

	/**
	 * Shares the same facility, product, vehicle type and period objects instead of cloning them,
	 * and leaves id unset, so the copy is a new, unsaved entity.
	 */
	public ConnectionKey(ConnectionKey draftKey) {
		this(draftKey.source, draftKey.destination, draftKey.product, draftKey.vehicleType, draftKey.period,
				draftKey.hasPath, draftKey.inventoryAtSource, draftKey.demandAtDest, draftKey.bestSource,
				draftKey.hasShippingPolicy, draftKey.push);
	}

	public IFacilityData getSource() {

		return source;
	}

	/**
	 * Source, destination, vehicle type, hasPath and push all feed equals, and all of them but
	 * push also feed hashCode, so changing one on a key already in a HashSet or HashMap strands it
	 * in the wrong bucket; remove the key, change it, then add it back.
	 */
	public void setSource(IFacilityData source) {

		this.source = source;
	}

	public IFacilityData getDestination() {
		return destination;
	}

	public void setDestination(IFacilityData destination) {
		this.destination = destination;
	}

	public void setHasPath(boolean hasPath) {
		this.hasPath = hasPath;
	}

	/**
	 * Returns the same field as getPeriod.
	 */
	public TimePeriod getTimePeriod() {
		return period;
	}

	public boolean isHasPath() {
		return hasPath;
	}

	public VehicleType getVehicleType() {
		return vehicleType;
	}

	public void setVehicleType(VehicleType vehicleType) {
		this.vehicleType = vehicleType;
	}

	/**
	 * Mixes fields with multiplier 31, 1231 or 1237 for true or false as Boolean.hashCode does,
	 * and 0 for null; hasShippingPolicy and push are left out, which keeps the contract because
	 * keys equal under equals agree on every hashed field.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + (bestSource ? 1231 : 1237);
		result = prime * result + (demandAtDest ? 1231 : 1237);
		result = prime * result + ((destination == null) ? 0 : destination.hashCode());
		result = prime * result + (hasPath ? 1231 : 1237);
		result = prime * result + (inventoryAtSource ? 1231 : 1237);
		result = prime * result + (period == null ? 0 : period.hashCode());
		result = prime * result + ((product == null) ? 0 : product.hashCode());
		result = prime * result + ((source == null) ? 0 : source.hashCode());
		result = prime * result + ((vehicleType == null) ? 0 : vehicleType.hashCode());
		return result;
	}

	/**
	 * Needs the exact same runtime class, so a subclass instance never matches, and compares every
	 * field but id, with two nulls counting as equal.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		ConnectionKey other = (ConnectionKey) obj;
		if (bestSource != other.bestSource)
			return false;
		if (demandAtDest != other.demandAtDest)
			return false;
		if (destination == null) {
			if (other.destination != null)
				return false;
		} else if (!destination.equals(other.destination))
			return false;
		if (hasPath != other.hasPath)
			return false;
		if (inventoryAtSource != other.inventoryAtSource)
			return false;
		if (period == null) {
			if (other.period != null)
				return false;
		} else if (!period.equals(other.period))
			return false;
		if (product == null) {
			if (other.product != null)
				return false;
		} else if (!product.equals(other.product))
			return false;
		if (source == null) {
			if (other.source != null)
				return false;
		} else if (!source.equals(other.source))
			return false;
		if (vehicleType == null) {
			if (other.vehicleType != null)
				return false;
		} else if (!vehicleType.equals(other.vehicleType))
			return false;
		if (hasShippingPolicy != other.hasShippingPolicy)
			return false;
		return push == other.push;
	}

	/**
	 * Passes ten values in a fixed order to the Messages pattern, whose placeholders must match
	 * that order and count.
	 */
	@Override
	public String toString() {
		return String.format(Messages.ConnectionKey_toString, period, product, hasPath, inventoryAtSource, demandAtDest, source,
				destination, vehicleType, bestSource, hasShippingPolicy);
	}

	public TimePeriod getPeriod() {
		return period;
	}

	public Product getProduct() {
		return product;
	}

	public boolean isInventoryAtSource() {
		return inventoryAtSource;
	}

	public boolean isDemandAtDest() {
		return demandAtDest;
	}

	public boolean isBestSource() {
		return bestSource;
	}

	public boolean isHasShippingPolicy() {
		return hasShippingPolicy;
	}

	public boolean isPush() {
		return push;
	}

	public void setPush(boolean push) {
		this.push = push;
	}
}
