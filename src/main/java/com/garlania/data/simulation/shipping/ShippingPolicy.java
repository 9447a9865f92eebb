/*
 * Persists one shipping rule for a scenario: the source facility, destination facilities, product,
 * vehicle type, time period, a daily time window, weekdays, priority orders, and a CustomType
 * holding the policy variant that does the actual shipping logic. Two constructors set up
 * defaults. The bare one gives an empty destination list and a 00:00 to 23:59 window. The scenario
 * one also scopes the rule to the scenario's all-periods and all-products groups and picks the LTL
 * variant. The rest is accessors, a sorted human-readable toString, a time-period test, and
 * flattening of the source and destinations through PersistableUtilities.
 */
package com.garlania.data.simulation.shipping;

import com.garlania.data.InclusionType;
import com.garlania.data.PersistableUtilities;
import com.garlania.data.basic.facility.AFacilityData;
import com.garlania.data.basic.facility.IDestinationData;
import com.garlania.data.basic.facility.ISourceData;
import com.garlania.data.basic.product.AProduct;
import com.garlania.data.basic.transportation.VehicleType;
import com.garlania.data.converter.DayOfWeekArrayAttributeConverter;
import com.garlania.data.custom_type.CustomType;
import com.garlania.data.custom_type.Parameter;
import com.garlania.data.custom_type.ValueType;
import com.garlania.data.custom_type_multi.IPersistableReducedCustomizedObject;
import com.garlania.data.experiment.ExperimentType;
import com.garlania.data.listener.CustomizedObjectListener;
import com.garlania.data.no.period.ATimePeriod;
import com.garlania.data.scenario.Scenario;
import com.garlania.data.scenario.ScenarioType;
import com.garlania.data.simulation.shipping.policy.ShippingPolicyLTL;
import com.garlania.data.validation.ValidationField;
import com.garlania.data.validation.ValidationFieldRuleEnum;
import com.garlania.data.validation.ValidationFields;

import jakarta.persistence.CascadeType;
import jakarta.persistence.Column;
import jakarta.persistence.Convert;
import jakarta.persistence.Entity;
import jakarta.persistence.EntityListeners;
import jakarta.persistence.FetchType;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.Lob;
import jakarta.persistence.ManyToMany;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.OneToOne;
import jakarta.persistence.SequenceGenerator;

import java.text.MessageFormat;
import java.time.DayOfWeek;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import org.eclipse.persistence.annotations.BatchFetch;
import org.eclipse.persistence.annotations.BatchFetchType;

/**
 * A generic class representing a shipping policy.
 * <p>
 * The specific shipping policy is implemented by a {@link CustomType} whose
 * implementation is dynamically loaded.
 * <p>
 * A shipping policy is specific to a {@link VehicleType} over a specific time
 * period for a specific source-destination(s) couple.
 */

@Entity
@EntityListeners(CustomizedObjectListener.class)
public class ShippingPolicy implements IPersistableReducedCustomizedObject<IShippingPolicyType> {

	/**
	 * Source site for the policy.
	 */
	@ManyToOne(targetEntity = AFacilityData.class)
	@ValidationFields({
			@ValidationField(rule = ValidationFieldRuleEnum.SOURCES_LIST_EMPTY_VALIDATION),
			@ValidationField(rule = ValidationFieldRuleEnum.PUSH_WITH_UNLIMITED_INVENTORY) })
	private ISourceData source;

	/**
	 * The destination sites for the policy.
	 */
	@ManyToMany(targetEntity = AFacilityData.class, fetch=FetchType.EAGER)
	@BatchFetch(value=BatchFetchType.JOIN)
	@ValidationFields({
			@ValidationField(rule = ValidationFieldRuleEnum.DESTINATIONS_LIST_EMPTY_VALIDATION),
			@ValidationField(rule = ValidationFieldRuleEnum.DESTINATION_CHECK_FOR_PUSH),
			@ValidationField(rule = ValidationFieldRuleEnum.PATH_CHECK_FOR_PUSH) })
	private List<IDestinationData> destinations;

	/**
	 * The product to which to apply the ship policy
	 */
	@ManyToOne(targetEntity = AProduct.class)
	private AProduct product;

	/**
	 * The vehicle type for which to apply the ship policy.
	 */
	@ManyToOne(targetEntity = VehicleType.class)
	private VehicleType vehicleType;
	
	/**
	 * The time period on which the policy will be applied.
	 */
	@ValidationField(scenarioType = ScenarioType.SIM, experimentType = ExperimentType.LAST_MILE_OPTIMIZATION, rule = ValidationFieldRuleEnum.LAST_MILE_OPTIMIZATION_SHIPPING_TIME_PERIOD_VALIDATION)
	private ATimePeriod timePeriod;

	/**
	 * How priority is assigned to destinations
	 */
	private PriorityType destinationPriority = PriorityType.FIFO;

	/**
	 * How priority is assigned to orders
	 */
	private PriorityType orderPriority = PriorityType.FIFO;

	/**
	 * Custom type for the ship policy.
	 */
	@OneToOne(cascade = CascadeType.ALL, fetch = FetchType.LAZY, orphanRemoval = true)
	@ValidationField(rule = ValidationFieldRuleEnum.SCHEDULE_ROW_HAVE_SOURCE_AS_DESTINATION_VALIDATION)
	@Parameter(name = "i18n-Parameter-Type", valueType = ValueType.CustomType)
	@BatchFetch(value=BatchFetchType.JOIN)
	private CustomType<IShippingPolicyType> customType;

	/**
	 * Field initializers run before this body, so daysOfWeek is already an empty EnumSet and the
	 * priorities are FIFO here. The startTime and endTime fields are declared further down but are
	 * still set here.
	 */
	public ShippingPolicy() {
		destinations = new ArrayList<IDestinationData>();
		startTime = LocalTime.of(0, 0);
		endTime = LocalTime.of(23, 59);
	}

	/**
	 * this() must run first so the destination list and time window exist before the
	 * scenario-specific defaults are added. The scenario must be non-null, because its group
	 * getters are called right away.
	 */
	public ShippingPolicy(final Scenario scenario) {
		this();
		this.scenario = scenario;
		timePeriod = scenario.getAllPeriodsGroup();
		product = scenario.getAllProductsGroup();
		// A new policy made this way starts as the less-than-truckload variant until the user
		// picks another CustomType.
		setCustomTypeClass(ShippingPolicyLTL.class);
	}

	public ISourceData getSource() {
		return source;
	}

	public void setSource(ISourceData source) {
		this.source = source;
	}

	public List<IDestinationData> getDestinations() {
		return destinations;
	}

	public void setDestinations(List<IDestinationData> destinations) {
		this.destinations = destinations;
	}

	public AProduct getProduct() {
		return product;
	}

	public void setProduct(AProduct product) {
		this.product = product;
	}

	public VehicleType getVehicleType() {
		return vehicleType;
	}

	public void setVehicleType(VehicleType vehicleType) {
		this.vehicleType = vehicleType;
	}

	@Override
	public void setCustomType(CustomType<IShippingPolicyType> customType) {
		this.customType = customType;
	}

	public ATimePeriod getTimePeriod() {
		return timePeriod;
	}

	public void setTimePeriod(ATimePeriod timePeriod) {
		this.timePeriod = timePeriod;
	}

	@Override
	public CustomType<IShippingPolicyType> getCustomType() {
		return customType;
	}

	@Override
	public Class<IShippingPolicyType> getSingleCustomTypeClass() {
		return IShippingPolicyType.class;
	}

	public PriorityType getDestinationPriority() {
		return destinationPriority;
	}

	public void setDestinationPriority(PriorityType destinationPriority) {
		this.destinationPriority = destinationPriority;
	}

	public PriorityType getOrderPriority() {
		return orderPriority;
	}

	public void setOrderPriority(PriorityType orderPriority) {
		this.orderPriority = orderPriority;
	}

	/** from */
	private LocalTime startTime;

	/** to */
	@ValidationField(rule = ValidationFieldRuleEnum.START_END_DATES_VALIDATION_SHIPPING)
	private LocalTime endTime;

	/** selected days */
	@Column(columnDefinition = "text[]")
	@Convert(converter = DayOfWeekArrayAttributeConverter.class)
	@ValidationField(scenarioType = { ScenarioType.GFA, ScenarioType.NO, ScenarioType.SIM }, rule = ValidationFieldRuleEnum.EMPTY_VALUE_ALLOWED)
	private EnumSet<DayOfWeek> daysOfWeek = EnumSet.noneOf(DayOfWeek.class);

	// getters / setters
	public LocalTime getStartTime() {
		return startTime;
	}

	public void setStartTime(LocalTime startTime) {
		this.startTime = startTime;
	}

	public LocalTime getEndTime() {
		return endTime;
	}

	public void setEndTime(LocalTime endTime) {
		this.endTime = endTime;
	}

	public EnumSet<DayOfWeek> getDaysOfWeek() {
		// Returns the stored set itself, so changing it changes this entity's selected days.
		return daysOfWeek;
	}

	public void setDaysOfWeek(Collection<DayOfWeek> daysOfWeek) {
		// EnumSet.copyOf on a plain empty collection throws IllegalArgumentException, because it
		// has no element to learn the enum type from, so the empty case builds an empty set
		// instead. Copying also detaches the stored set from the caller's collection. A null
		// argument throws NullPointerException.
		this.daysOfWeek = daysOfWeek.isEmpty() ? EnumSet.noneOf(DayOfWeek.class) : EnumSet.copyOf(daysOfWeek);
	}
	// end time interval


	/**
	 * inclusion type
	 */
	private InclusionType inclusionType = InclusionType.Include;
	
	/**
	 * database id
	 */
	@Override
	public Long getId() {
		// The id is null until the entity is first persisted. It is then drawn from the shared
		// seq_gen_sequence with an allocation size of 100, so ids are handed out in blocks and
		// need not be consecutive.
		return id;
	}

	/**
	 * database id
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "ShippingPolicy")
	@SequenceGenerator(name = "ShippingPolicy", sequenceName = "seq_gen_sequence", allocationSize = 100)
	private Long id;

	@Override
	public Scenario getScenario() {
		return scenario;
	}

	public void setScenario(Scenario scenario) {
		this.scenario = scenario;
	}

	/** parent scenario */
	@ManyToOne
	protected Scenario scenario;

	/** name */
	@ValidationField(rule = ValidationFieldRuleEnum.EMPTY_VALUE_ALLOWED)
	protected String name;

	/** name */
	@Override
	public String getName() {
		return name;
	}

	/** name */
	@Override
	public void setName(String name) {
		this.name = name;
	}

	/** inclusion type */
	@Override
	public InclusionType getInclusionType() {
		return inclusionType;
	}

	/** inclusion type */
	@Override
	public void setInclusionType(InclusionType inclusionType) {
		this.inclusionType = inclusionType;
	}

	/**
	 * description
	 */
	@Lob
	private String description;
	

	@Override
	public String getDescription() {
		return description;
	}

	@Override
	public void setDescription(String description) {
		this.description = description;
	}

	@Override
	public String toString() {
		// Placeholders {0}, {1}, {3}, {5} and {7} receive the i18n key strings as literal text.
		// Missing source, vehicle type or period fall back to their own key strings. Destinations
		// are sorted by their toString before joining, so the text does not depend on list order:
		// destinations B and A print as "[A, B]". A null list prints as "[]".
		return MessageFormat.format("{0}: {1} {2} {3} {4}, {5}: {6}, {7}: {8}",
				"i18n-ValidationShipping_toString",
				"i18n-Validation_From",
				null != getSource() ? getSource() : "i18n-Validation_NoSource",
				"i18n-Validation_To",
				Optional.ofNullable(getDestinations()).orElse(Collections.emptyList()).stream().map(IDestinationData::toString).sorted().collect(Collectors.joining(", ", "[", "]")),
				"i18n-Validation_ForVehicleType",
				null != getVehicleType() ? getVehicleType() : "i18n-Validation_NoVehicleType",
				"i18n-Validation_ForTimePeriod",
				null != getTimePeriod() ? getTimePeriod() : "i18n-Validation_NoTimePeriod");
	}

	public boolean isAppliable(LocalDateTime dateTime) {
		// Only the time period decides this. Start time, end time and weekdays are not consulted.
		// timePeriod must be non-null, which the no-argument constructor does not ensure.
		return timePeriod.contains(dateTime);
	}
	
	public List<ISourceData> getFlatSites() {
		// Expanding the single source into a flat list of sites is delegated to
		// PersistableUtilities.
		return PersistableUtilities.getFlatSourcesList(source);
	}
	
	public List<IDestinationData> getFlatDestinations() {
		// Expanding the destination list into a flat list is delegated to PersistableUtilities.
		return PersistableUtilities.getFlatDestinationsList(destinations);
	}

}
