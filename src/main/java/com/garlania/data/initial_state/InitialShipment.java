/*
 * Entity for a shipment in an initial state. It adds a vehicle type, a ShipmentStatus and a list
 * of product lines to the facility pair, date and bookkeeping fields it inherits from
 * AInitialObject. The product lines are owned by the shipment and are saved, loaded and deleted
 * together with it.
 */
package com.garlania.data.initial_state;

import com.garlania.data.basic.product.Product;
import com.garlania.data.basic.transportation.VehicleType;
import com.garlania.data.resource.Messages;
import com.garlania.data.scenario.Scenario;
import com.garlania.data.simulation.model.ShipmentStatus;
import com.garlania.data.validation.ValidationField;
import com.garlania.data.validation.ValidationFieldRuleEnum;
import com.garlania.data.validation.ValidationFields;

import jakarta.persistence.CascadeType;
import jakarta.persistence.Entity;
import jakarta.persistence.FetchType;
import jakarta.persistence.JoinTable;
import jakarta.persistence.OneToMany;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

@Entity
public class InitialShipment extends AInitialObject<ShipmentStatus> {
	/**
	 * Real status field behind the overrides below, replacing the base class's null default.
	 */
	private ShipmentStatus status;
	@ValidationField(rule = ValidationFieldRuleEnum.EMPTY_VALUE_ALLOWED)
	private VehicleType vehicleType;
	@ValidationFields({
		@ValidationField(rule = ValidationFieldRuleEnum.EMPTY_VALUE_ALLOWED),
		@ValidationField(rule = ValidationFieldRuleEnum.INITIAL_SHIPMENT_ORDERS_VALIDATION)})
	@OneToMany(fetch = FetchType.EAGER, cascade = CascadeType.ALL, orphanRemoval=true)
	@JoinTable(name="initialShipmentProducts")
	private List<ProductQuantityDate> products;
	
	/**
	 * Both constructors start with an empty list, so addProduct and getProducts work before the
	 * first save.
	 */
	public InitialShipment() {
		this.products = new ArrayList<ProductQuantityDate>();
	}
	
	public InitialShipment(Scenario scenario) {
		super(scenario);
		this.products = new ArrayList<ProductQuantityDate>();
	}
	
	@Override
	public ShipmentStatus getStatus() {
		return status;
	}
	@Override
	public void setStatus(ShipmentStatus data) {
		status = data;
	}
	public VehicleType getVehicleType() {
		return vehicleType;
	}
	public void setVehicleType(VehicleType vehicleType) {
		this.vehicleType = vehicleType;
	}
	public List<ProductQuantityDate> getProducts() {
		return products;
	}

	public void setProducts(List<ProductQuantityDate> products) {
		this.products = products;
	}
	/**
	 * Each call appends a new line; adding the same product twice gives two lines, not a merged
	 * quantity.
	 */
	public void addProduct(Product product, double quantity, LocalDateTime date) {
		products.add(new ProductQuantityDate(product, quantity, date));
	}
	@Override
	public String toString() {
		return String.format(Messages.InitialShipment_toString, source, destination, vehicleType);
	}
}
