/*
 * Persists a milk run: one source facility, one vehicle type and an ordered list of destinations
 * held as MilkRunDestination rows. Order lives in each row's valueIndex. Readers sort by it,
 * addDestination appends using the current list size, and prePersist renumbers the rows from 1
 * before storing. The name is not stored; getName builds it from the source, the vehicle type and
 * the sorted destinations, which is why setName does nothing.
 */
package com.garlania.data.simulation.path;

import com.garlania.data.IPersistable;
import com.garlania.data.InclusionType;
import com.garlania.data.basic.facility.AFacilityData;
import com.garlania.data.basic.facility.CustomerData;
import com.garlania.data.basic.facility.IDestinationData;
import com.garlania.data.basic.facility.ISourceData;
import com.garlania.data.basic.transportation.VehicleType;
import com.garlania.data.custom_type.Link;
import com.garlania.data.custom_type.Parameter;
import com.garlania.data.custom_type.ValueType;
import com.garlania.data.scenario.Scenario;
import com.garlania.data.validation.ValidationField;
import com.garlania.data.validation.ValidationFieldRuleEnum;

import jakarta.persistence.CascadeType;
import jakarta.persistence.DiscriminatorValue;
import jakarta.persistence.Entity;
import jakarta.persistence.FetchType;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.JoinTable;
import jakarta.persistence.Lob;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.OneToMany;
import jakarta.persistence.PrePersist;
import jakarta.persistence.SequenceGenerator;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

@Entity
@DiscriminatorValue("MilkRunsRoute")
public class MilkRunData implements IPersistable {
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "MilkRunData")
	@SequenceGenerator(name = "MilkRunData", sequenceName = "seq_gen_sequence", allocationSize = 100)
	private Long id;

	@ManyToOne
	private Scenario scenario;

	@ValidationField(rule = ValidationFieldRuleEnum.EMPTY_VALUE_ALLOWED)
	private String name;

	@Lob
	private String description;

	private InclusionType inclusionType = InclusionType.Include;

	/**
	 * Typed as the interface but mapped to the AFacilityData entity, so the assigned source must
	 * be an AFacilityData to be persisted.
	 */
	@ManyToOne(targetEntity = AFacilityData.class)
	private ISourceData source;

	/**
	 * Loaded eagerly together with the milk run. Persisting cascades to new rows, and
	 * orphanRemoval deletes any row dropped from this list.
	 */
	@OneToMany(fetch = FetchType.EAGER, cascade = CascadeType.PERSIST, orphanRemoval = true)
	@JoinTable(name = "milkrundata_milkrundestination", inverseJoinColumns = @JoinColumn(name = "milkrundestination_id"), joinColumns = @JoinColumn(name = "milkrundata_id"))
	@Parameter(name = "i18n-Parameter-Destinations", valueType = ValueType.MultiLink)
	@Link(linkType = CustomerData.class, single = false)
	private List<MilkRunDestination> milkRunDestinations = new ArrayList<>();

	@ManyToOne
	@Parameter(name = "i18n-Parameter-Vehicle-type", valueType = ValueType.Link)
	@Link(linkType = VehicleType.class, single = true)
	private VehicleType vehicleType;

	public MilkRunData() {
	}

	public MilkRunData(final Scenario scenario) {
		this();
		this.scenario = scenario;
	}

	/**
	 * Renumbers rows 1..n in list order before persist; for example, rows added with indexes 0, 1
	 * and 2 are stored as 1, 2 and 3.
	 */
	@PrePersist
	private void prePersist() {
		for (int i = 0; i < milkRunDestinations.size(); i++) {
			milkRunDestinations.get(i).setValueIndex(i + 1);
		}
	}

	@Override
	public Long getId() {
		return id;
	}

	@Override
	public Scenario getScenario() {
		return scenario;
	}

	public void setScenario(final Scenario scenario) {
		this.scenario = scenario;
	}

	@Override
	public void setName(final String name) {
		// ignored, the name is derived in getName()
	}

	@Override
	public InclusionType getInclusionType() {
		return inclusionType;
	}

	@Override
	public void setInclusionType(final InclusionType inclusionType) {
		this.inclusionType = inclusionType;
	}

	@Override
	public String getDescription() {
		return description;
	}

	@Override
	public void setDescription(final String description) {
		this.description = description;
	}

	public VehicleType getVehicleType() {
		return vehicleType;
	}

	public void setVehicleType(final VehicleType vehicleType) {
		this.vehicleType = vehicleType;
	}

	public ISourceData getSource() {
		return source;
	}

	public void setSource(final ISourceData source) {
		this.source = source;
	}

	public List<MilkRunDestination> getMilkRunDestinations() {
		return milkRunDestinations;
	}

	public void setMilkRunDestinations(final List<MilkRunDestination> milkRunDestinations) {
		this.milkRunDestinations = milkRunDestinations;
	}

	public boolean containsDestination(final IDestinationData destination) {
		return milkRunDestinations.stream().anyMatch(d -> d.getDestination().equals(destination));
	}

	/**
	 * Sorts a stream copy by valueIndex without reordering the stored list, then drops
	 * destinations that are not IDestinationData, so the result can be shorter than
	 * getDestinationsSize.
	 */
	public List<IDestinationData> getDestinations() {
		return milkRunDestinations.stream().sorted(Comparator.comparing(MilkRunDestination::getValueIndex))
				.map(MilkRunDestination::getDestination)
				.filter(d -> d instanceof IDestinationData)
				.map(d -> (IDestinationData) d)
				.collect(Collectors.toList());
	}

	/**
	 * The new row's valueIndex is the list size before adding, for example 2 when two rows exist.
	 * The cast throws ClassCastException for a destination that is not an AFacilityData.
	 */
	public void addDestination(final IDestinationData destination) {
		milkRunDestinations.add(new MilkRunDestination((AFacilityData) destination, milkRunDestinations.size()));
	}

	/**
	 * i is a position in valueIndex order, not in the stored list, and an out-of-range i throws
	 * IndexOutOfBoundsException. Unlike getDestinations, this does not filter, so a
	 * non-IDestinationData row throws ClassCastException.
	 */
	public IDestinationData getDestination(final int i) {
		return (IDestinationData) milkRunDestinations.stream().sorted(Comparator.comparing(MilkRunDestination::getValueIndex))
				.collect(Collectors.toList()).get(i).getDestination();
	}

	/**
	 * Counts every stored row, including rows that getDestinations filters out, and returns 0 when
	 * the list is null.
	 */
	public int getDestinationsSize() {
		return milkRunDestinations != null ? milkRunDestinations.size() : 0;
	}

	@Override
	public String getName() {
		// A missing source or vehicle type prints a placeholder key, and destinations print as a
		// bracketed, comma-separated list such as [A, B].
		return MessageFormat.format("{0} {1}: {2}, {3}: {4}, {5}: {6}",
				"i18n-ValidationMilkRun_toString",
				"i18n-Validation_ForFacility", null != getSource() ? getSource() : "i18n-Validation_NoFacility",
				"i18n-Validation_ForVehicleType", null != getVehicleType() ? getVehicleType() : "i18n-Validation_NoVehicleType",
				"i18n-Validation_ForDestinations", Optional.ofNullable(getDestinations()).orElse(Collections.emptyList()).stream().map(IDestinationData::toString).collect(Collectors.joining(", ", "[", "]")));
	}

	@Override
	public String toString() {
		return getName();
	}
}
