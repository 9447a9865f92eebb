/*
 * Holds one persisted schedule row naming a destination facility, a product, a quantity, a date
 * and time, a trip id and an order index. Each field carries editor metadata through @Parameter
 * and a check through @ValidationField, and both constructors fill the fields directly, bypassing
 * the setters.
 */
package com.garlania.data.simulation.shipping;

import com.garlania.data.IModelObject;
import com.garlania.data.basic.facility.AFacilityData;
import com.garlania.data.basic.facility.FacilityData;
import com.garlania.data.basic.product.Product;
import com.garlania.data.custom_type.EditorType;
import com.garlania.data.custom_type.Parameter;
import com.garlania.data.util.ITableDataSource;
import com.garlania.data.validation.ValidationField;
import com.garlania.data.validation.ValidationFieldRuleEnum;

import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.SequenceGenerator;

import java.time.LocalDateTime;

@Entity
public class Schedule implements ITableDataSource, IModelObject{
	/**
	 * Ids come from the shared sequence seq_gen_sequence with an allocation size of 100, so the
	 * generator reserves blocks of 100 ids at a time.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "Schedule")
	@SequenceGenerator(name = "Schedule", sequenceName = "seq_gen_sequence", allocationSize = 100)
	private long id;

	/**
	 * The association is mapped to the AFacilityData entity, while the field keeps the broader
	 * FacilityData type.
	 */
	@Parameter(name = "i18n-Parameter-Destination", type = EditorType.DestinationCombo)
	@ManyToOne(targetEntity = AFacilityData.class)
	@ValidationField(rule = ValidationFieldRuleEnum.NOT_NULL_ERROR)
	private FacilityData destination;

	@Parameter(name = "i18n-Parameter-Product", type = EditorType.ProductCombo)
	@ManyToOne
	@ValidationField(rule = ValidationFieldRuleEnum.NOT_NULL_ERROR)
	private Product product;

	/**
	 * Being a primitive, quantity starts at 0, which fails the greater-than-zero rule until a
	 * positive value is set.
	 */
	@Parameter(name = "i18n-Parameter-Quantity", type = EditorType.DoubleEditor)
	@ValidationField(rule = ValidationFieldRuleEnum.GREATER_THAN_ZERO_VALIDATION)
	private double quantity;

	@Parameter(name = "i18n-Parameter-Date-and-Time", type = EditorType.DateTimeEditor)
	@ValidationField(rule = ValidationFieldRuleEnum.NOT_NULL_ERROR)
	private LocalDateTime dateTime;

	@Parameter(name = "i18n-Parameter-Trip-Id", type = EditorType.StringEditor)
	private String tripId;
	
	@Parameter(name = "i18n-Parameter-Order-Index", type = EditorType.IntEditor)
	private int orderIndex;
	

	/**
	 * Only tripId gets a value, an empty string; destination, product and dateTime stay null and
	 * fail their not-null rules until they are set.
	 */
	public Schedule() {
		tripId = "";
	}

	/**
	 * Copies every field except id, which keeps its default of 0. Destination, product and
	 * dateTime are shared by reference with the other schedule, not deep-copied.
	 */
	public Schedule(Schedule other) {
		destination = other.destination;
		product = other.product;
		quantity = other.quantity;
		tripId = other.tripId;
		dateTime = other.dateTime;
		orderIndex = other.orderIndex;
	}
	
	/**
	 * The primitive id is boxed to match the Long return type.
	 */
	@Override
	public Long getId(){
		return id;
	}
	
	public FacilityData getDestination() {
		return destination;
	}

	public void setDestination(FacilityData destination) {
		this.destination = destination;
	}

	public Product getProduct() {
		return product;
	}

	public void setProduct(Product product) {
		this.product = product;
	}

	public double getQuantity() {
		return quantity;
	}

	public void setQuantity(double quantity) {
		this.quantity = quantity;
	}

	public String getTripId() {
		return tripId;
	}

	public void setTripId(String tripId) {
		this.tripId = tripId;
	}

	public LocalDateTime getDateTime() {
		return dateTime;
	}

	public void setDateTime(LocalDateTime dateTime) {
		this.dateTime = dateTime;
	}

	public int getOrderIndex() {
		return orderIndex;
	}

	public void setOrderIndex(int orderIndex) {
		this.orderIndex = orderIndex;
	}

	@Override
	public String toString() {
		return "Schedule [destination=" + destination + ", product=" + product + ", quantity=" + quantity + ", dateTime=" + dateTime
				+ ", tripId=" + tripId + ", orderIndex=" + orderIndex + "]";
	}

}
