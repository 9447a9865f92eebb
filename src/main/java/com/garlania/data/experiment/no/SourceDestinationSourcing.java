/*
 * A JPA entity that records how much of a product is sourced from a source facility to a
 * destination facility in one time period and scenario, with an optional vehicle type. Alongside
 * the persisted references it keeps a JSON column of flags and snapshot data. After JPA loads a
 * row, or when init() is called, onLoadInit turns those snapshots into transient wrapper objects.
 * The paired getters then choose between the persisted reference and the wrapper, each with its
 * own priority. initBeforePersist copies the ids of whichever references are set into that JSON
 * data.
 */
package com.garlania.data.experiment.no;

import com.garlania.data.basic.facility.AFacilityData;
import com.garlania.data.basic.facility.IDestinationData;
import com.garlania.data.basic.facility.ISourceData;
import com.garlania.data.basic.product.Product;
import com.garlania.data.basic.transportation.VehicleType;
import com.garlania.data.converter.SdsAdditionalParametersConverter;
import com.garlania.data.experiment.snapshot.FacilitySnapshot;
import com.garlania.data.experiment.snapshot.PathDataSnapshot;
import com.garlania.data.experiment.snapshot.PeriodSnapshot;
import com.garlania.data.experiment.snapshot.ProductSnapshot;
import com.garlania.data.experiment.snapshot.SdsAdditionalParameters;
import com.garlania.data.experiment.snapshot.VehicleTypeSnapshot;
import com.garlania.data.no.period.TimePeriod;
import com.garlania.data.scenario.Scenario;
import com.garlania.data.simulation.path.PathData;
import com.garlania.data.validation.ValidationField;
import com.garlania.data.validation.ValidationFieldRuleEnum;

import jakarta.persistence.Column;
import jakarta.persistence.Convert;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.PostLoad;
import jakarta.persistence.SequenceGenerator;
import jakarta.persistence.Table;
import jakarta.persistence.Transient;

import lombok.Getter;
import lombok.Setter;
import lombok.extern.slf4j.Slf4j;

import org.eclipse.persistence.annotations.BatchFetch;
import org.eclipse.persistence.annotations.BatchFetchType;
import org.jetbrains.annotations.NotNull;

@Entity
@Table(name="SDSourcing")
@Slf4j
public class SourceDestinationSourcing {

	/**
	 * Ids come from the shared sequence "seq_gen_sequence"; with allocationSize 100 the provider
	 * reserves ids in blocks of 100 per sequence fetch.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "sourcedestinationsourcing")
	@SequenceGenerator(name = "sourcedestinationsourcing", sequenceName = "seq_gen_sequence", allocationSize = 100)
	@Getter
	private Long id;

	/**
	 * The field is declared as the ISourceData interface but mapped through targetEntity to
	 * AFacilityData. JOIN batch fetching loads it together with the query. It has no setter, so
	 * only the constructors assign it.
	 */
	@ManyToOne(targetEntity=AFacilityData.class)
	@BatchFetch(BatchFetchType.JOIN)
	@Getter
	private ISourceData source;

	@ManyToOne(targetEntity=AFacilityData.class)
	@BatchFetch(BatchFetchType.JOIN)
	@Getter @Setter
	private IDestinationData destination;

	@Getter @Setter
	private double sourcingAmount = 0.0;

	@ManyToOne
	@BatchFetch(BatchFetchType.JOIN)
	@Getter @Setter
	private Product product;

	/**
	 * The validation rule allows this to be empty; the six-argument constructor always leaves it
	 * null.
	 */
	@ManyToOne
	@ValidationField(rule = ValidationFieldRuleEnum.EMPTY_VALUE_ALLOWED)
	@BatchFetch(BatchFetchType.JOIN)
	@Getter @Setter
	private VehicleType vehicleType;

	@ManyToOne
	@BatchFetch(BatchFetchType.JOIN)
	@Getter @Setter
	private TimePeriod	period;

	@ManyToOne
	@Getter @Setter
	private Scenario scenario;

	/**
	 * Stored as a JSON column and converted by SdsAdditionalParametersConverter. It holds the
	 * boolean flags and the snapshot data that onLoadInit rebuilds the wrappers from.
	 */
	@Column(name="additional", columnDefinition = "json")
	@Convert(converter = SdsAdditionalParametersConverter.class)
	@Getter @Setter
	private SdsAdditionalParameters additionalInfo;

	/**
	 * The wrapper fields are never persisted. They stay null until onLoadInit runs and are derived
	 * only from additionalInfo.
	 */
	@Transient
	@Getter
	private ISourceData sourceWrapper;

	@Transient
	@Getter
	private IDestinationData destinationWrapper;

	@Transient
	@Getter
	private Product productWrapper;

	@Transient
	@Getter
	private TimePeriod	periodWrapper;

	@Transient
	@Getter
	private VehicleType vehicleTypeWrapper;

	/**
	 * Path data has no persisted reference field, so it reaches this object only through the
	 * snapshot in additionalInfo.
	 */
	@Transient
	@Getter
	private PathData pathDataWrapper;


	/**
	 * JPA needs a no-argument constructor. All fields keep their defaults here, including
	 * sourcingAmount 0.0 and a null additionalInfo.
	 */
	protected SourceDestinationSourcing() {
		// for JPA
	}

	public SourceDestinationSourcing(ISourceData source, IDestinationData destination,
			double sourcingAmount, Product product, TimePeriod period, Scenario scenario) {
		// Delegates with a null vehicle type and null path data.
		this(source, destination, sourcingAmount, product, null, null, period, scenario);
	}

	/**
	 * Basic constructor for persistent sds sourcing
	 * @param scenario - required!
	 */
	public SourceDestinationSourcing(ISourceData source, IDestinationData destination,
			double sourcingAmount, Product product,	VehicleType vehicleType, PathData pathData,
			TimePeriod period, @NotNull Scenario scenario) {
		this();
		this.source = source;
		this.destination = destination;
		this.sourcingAmount = sourcingAmount;
		this.product = product;
		this.period = period;
		this.vehicleType = vehicleType;
		this.scenario = scenario;
		// pathData is passed only into additionalInfo; it is not kept in any field of its own.
		this.additionalInfo = new SdsAdditionalParameters().initParameters(source, destination,
				product, vehicleType, pathData, period);
	}

	/**
	 * Constructor for sds sourcing for additional use in snapshot
	 */
	public SourceDestinationSourcing(Scenario scenario, double sourcingAmount,
			SdsAdditionalParameters additionalInfo) {
		// This constructor leaves source, destination, product, period and vehicleType null. After
		// init(), the ...OrWrapper getters therefore fall back to the wrappers.
		this();
		this.scenario = scenario;
		this.sourcingAmount = sourcingAmount;
		this.additionalInfo = additionalInfo;
	}

	/**
	 * Builds an instance whose persisted references are all null, so every piece of data lives in
	 * additionalInfo. The wrappers remain null until init() is called on the result.
	 */
	public static SourceDestinationSourcing fromWrappers(Scenario scenarioWrapper, TimePeriod periodWrapper,
			ISourceData sourceWrapper, IDestinationData destinationWrapper, Product productWrapper,
			PathData pathDataWrapper, VehicleType vehicleTypeWrapper, double amount) {
		SdsAdditionalParameters additionalInfo = new SdsAdditionalParameters();
		additionalInfo.initParameters(sourceWrapper, destinationWrapper, productWrapper,
				vehicleTypeWrapper, pathDataWrapper, periodWrapper);
		return new SourceDestinationSourcing(scenarioWrapper, amount, additionalInfo);
	}

	/**
	 * Prefers the persisted reference and falls back to the wrapper rebuilt from additionalInfo.
	 */
	public ISourceData getSourceOrWrapper() {
		return source != null ? source : sourceWrapper;
	}

	public IDestinationData getDestinationOrWrapper() {
		return destination != null ? destination : destinationWrapper;
	}

	public Product getProductOrWrapper() {
		return product != null ? product : productWrapper;
	}

	public VehicleType getVehicleTypeOrWrapper() {
		return vehicleType != null ? vehicleType : vehicleTypeWrapper;
	}

	/**
	 * Reverse priority: the wrapper wins whenever onLoadInit produced one, even if a persisted
	 * reference is also set.
	 */
	public ISourceData getWrapperOrSource() {
		return sourceWrapper != null ? sourceWrapper : source;
	}

	public IDestinationData getWrapperOrDestination() {
		return destinationWrapper != null ? destinationWrapper : destination;
	}

	public VehicleType getWrapperOrVehicleType() {
		return vehicleTypeWrapper != null ? vehicleTypeWrapper : vehicleType;
	}

	public TimePeriod getPeriodOrWrapper() {
		return period != null ? period : periodWrapper;
	}

	/**
	 * The flags live only in additionalInfo, so each getter reports false while it is null.
	 */
	public boolean isBestSource() {
		return additionalInfo != null ? additionalInfo.isBestSource() : false;
	}

	/**
	 * The setter creates additionalInfo on demand, so a flag can be set on an object that was
	 * loaded or built without it.
	 */
	public void setBestSource(boolean bestSource) {
		if (additionalInfo == null) {
			additionalInfo = new SdsAdditionalParameters();
		}
		additionalInfo.setBestSource(bestSource);
	}

	public boolean isShippingPolicyExists() {
		return additionalInfo != null ? additionalInfo.isShippingPolicyExists() : false;
	}

	public void setShippingPolicyExists(boolean shippingPolicyExists) {
		if (additionalInfo == null) {
			additionalInfo = new SdsAdditionalParameters();
		}
		additionalInfo.setShippingPolicyExists(shippingPolicyExists);
	}

	public boolean isPush() {
		return additionalInfo != null ? additionalInfo.isPush() : false;
	}

	public void setPush(boolean push) {
		if (additionalInfo == null) {
			additionalInfo = new SdsAdditionalParameters();
		}
		additionalInfo.setPush(push);
	}

	public boolean isDemandAtDest() {
		return additionalInfo != null ? additionalInfo.isDemandAtDest() : false;
	}

	public void setDemandAtDest(boolean demandAtDest) {
		if (additionalInfo == null) {
			additionalInfo = new SdsAdditionalParameters();
		}
		additionalInfo.setDemandAtDest(demandAtDest);
	}

	/**
	 * additionalInfo must be non-null whenever any reference is set, because it is dereferenced
	 * without a check. The persisting constructors always create it.
	 */
	public void initBeforePersist() {
		// The facility id and the location id are checked separately, so a missing location still
		// lets the facility id be copied. Product, period and vehicle type ids are copied without
		// checking the id itself.
		if (source != null) {
			if (source.getId() != null)
				additionalInfo.setSourceId(source.getId());
			if (source.getLocation() != null)
				additionalInfo.setSourceLocationId(source.getLocation().getId());
		}
		if (destination != null) {
			if (destination.getId() != null)
				additionalInfo.setDestinationId(destination.getId());
			if (destination.getLocation() != null)
				additionalInfo.setDestinationLocationId(destination.getLocation().getId());
		}
		if (product != null)
			additionalInfo.setProductId(product.getId());
		if (period != null)
			additionalInfo.setPeriodId(period.getId());
		if (vehicleType != null)
			additionalInfo.setVTypeId(vehicleType.getId());
	}

	@Override
	public String toString() {
		// The scenario and additionalInfo are left out; each reference is printed with its own
		// toString.
		return String.format("SourceDestinationSourcing [source=%s, destination=%s, sourcingAmount=%s, product=%s, vt=%s period=%s]",
				source, destination, sourcingAmount, product, vehicleType,period);
	}

	/**
	 * A public entry to the same rebuild JPA runs after loading, for objects built in memory, for
	 * example by fromWrappers.
	 */
	public void init() {
		onLoadInit();
	}

	@PostLoad
	private void onLoadInit() {
		// With no additionalInfo nothing is rebuilt, and any wrappers set earlier keep their
		// values.
		if (additionalInfo == null) {
			return;
		}
		FacilitySnapshot src = additionalInfo.toSourceSnapshot();
		FacilitySnapshot dst = additionalInfo.toDestinationSnapshot();
		ProductSnapshot prd = additionalInfo.toProductSnapshot();
		PeriodSnapshot per = additionalInfo.toPeriodSnapshot();
		VehicleTypeSnapshot vts = additionalInfo.toVehicleTypeSnapshot();

		// Each snapshot is resolved against this entity's scenario and then cast to the source or
		// destination interface.
		sourceWrapper = src != null ? (ISourceData) src.toFacility(scenario) : null;
		destinationWrapper = dst != null ? (IDestinationData) dst.toFacility(scenario) : null;
		periodWrapper = per != null ? per.toTimePeriod(scenario) : null;
		vehicleTypeWrapper = vts != null ? vts.toVehicleType(scenario) : null;

		// The product is rebuilt in two steps: a fresh Product for the scenario is created, then
		// the snapshot restores its state into it. Without a snapshot, productWrapper keeps its
		// previous value rather than being reset to null.
		if (prd != null) {
			productWrapper = new Product(scenario);
			prd.restore(productWrapper, scenario);
		}
		PathDataSnapshot pdSnapshot = additionalInfo.toPathDataSnapshot();
		// Like productWrapper, pathDataWrapper is only assigned when a snapshot exists, so
		// repeated init() calls do not clear it.
		if (pdSnapshot != null) {
			pathDataWrapper = pdSnapshot.toPathData(scenario);
		}
	}

}
