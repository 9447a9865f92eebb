/*
 * Join entity that stores one destination facility of a milk run together with its valueIndex, the
 * position MilkRunData uses to order its destinations.
 */
package com.garlania.data.simulation.path;

import com.garlania.data.DisplayName;
import com.garlania.data.IModelObject;
import com.garlania.data.basic.facility.AFacilityData;
import com.garlania.data.import_export.ExportAnnotation;
import com.garlania.data.util.ITableDataSource;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.SequenceGenerator;
import jakarta.persistence.Table;

@Entity
@Table(name = "milkrundestination")
@DisplayName(path = "destination")
public class MilkRunDestination implements IModelObject, ITableDataSource {

	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "MilkRunDestination")
	@SequenceGenerator(name = "MilkRunDestination", sequenceName = "seq_gen_sequence", allocationSize = 100)
	private Long id;

	@ManyToOne
	@ExportAnnotation(exportName = "Contents")
	private AFacilityData destination;

	/**
	 * MilkRunData sets this to the list size on add and to 1-based positions before persist.
	 * Readers sort on it with a stable sort, so rows with equal values keep their list order.
	 */
	@Column(name = "value_index")
	private int valueIndex;

	public MilkRunDestination() {
	}

	public MilkRunDestination(final AFacilityData destination, final int valueIndex) {
		this.destination = destination;
		this.valueIndex = valueIndex;
	}

	@Override
	public Long getId() {
		return id;
	}

	public AFacilityData getDestination() {
		return destination;
	}

	public void setDestination(final AFacilityData destination) {
		this.destination = destination;
	}

	public int getValueIndex() {
		return valueIndex;
	}

	public void setValueIndex(final int valueIndex) {
		this.valueIndex = valueIndex;
	}

	@Override
	public String toString() {
		// A null destination prints the i18n-not-selected key instead of throwing.
		return destination != null ? destination.getName() : "i18n-not-selected";
	}
}
