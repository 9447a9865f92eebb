/*
 * Stores a count of vehicles of one type as a persistable table row. A copy constructor duplicates
 * the type and count, and toString renders the type's name followed by the formatted count.
 */
package com.garlania.data.simulation.shipping;

import com.garlania.data.IModelObject;
import com.garlania.data.basic.transportation.VehicleType;
import com.garlania.data.custom_type.EditorType;
import com.garlania.data.custom_type.Parameter;
import com.garlania.data.util.ITableDataSource;
import com.garlania.data.validation.ValidationField;
import com.garlania.data.validation.ValidationFieldRuleEnum;
import com.garlania.service.domain.util.UserAwareFormatters;

import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.SequenceGenerator;

/**
 * A vehicle type paired with a number.
 */

@Entity
public class VehicleNumber implements ITableDataSource, IModelObject {

	/**
	 * A primitive long, so it reads 0 rather than null before persisting. It shares
	 * seq_gen_sequence with other entities, drawn in blocks of 100.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "VehicleNumber")
	@SequenceGenerator(name = "VehicleNumber", sequenceName = "seq_gen_sequence", allocationSize = 100)
	private long id;

	@Parameter(name = "i18n-Parameter-Vehicle-type", type = EditorType.VehicleCombo)
	@ManyToOne
	@ValidationField(rule = ValidationFieldRuleEnum.EMPTY_VALUE_VALIDATION)
	private VehicleType vehicleType;
	
	/**
	 * Validation requires a value above zero, but the field itself defaults to 0.
	 */
	@Parameter(name = "i18n-Parameter-Priority", type = EditorType.IntEditor)
	@ValidationField(rule = ValidationFieldRuleEnum.GREATER_THAN_ZERO_VALIDATION)
	private int number;

	@Override
	public Long getId() {
		return id;
	}

	/**
	 * Copies only the count and the vehicle type reference. The id is left at 0, so the copy is a
	 * separate row once persisted, and it shares the same VehicleType instance as the original.
	 */
	public VehicleNumber(VehicleNumber row) {
		this.number = row.number;
		this.vehicleType = row.vehicleType;
	}

	public VehicleNumber() {
	}

	public VehicleType getVehicleType() {
		return vehicleType;
	}

	public void setVehicleType(VehicleType vehicleType) {
		this.vehicleType = vehicleType;
	}

	public int getNumber() {
		return number;
	}

	public void setNumber(int number) {
		this.number = number;
	}

	@Override
	public String toString() {
		// Prints "null" when no type is set. Otherwise it prints the type's name, a colon, and the
		// count formatted by UserAwareFormatters.
		return (vehicleType == null ? "null" : vehicleType.getName()) + ": " + UserAwareFormatters.format(number);
	}
}
