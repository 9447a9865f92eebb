/*
 * Persistent sourcing rule of a scenario: it ties a destination, a product or product group, a
 * list of sources, optional vehicle types and an optional time period to an ISourcingType strategy
 * held in customType. Destination, product and sources are stored as entered, possibly as groups,
 * and the flat getters expand them into concrete members on demand. isDefault recognizes the
 * catch-all rule of the scenario's all-sites group feeding its all-customers group for all
 * products. isAppliable tests a moment against the optional time period.
 */
package com.garlania.data.simulation.sourcing;

import com.garlania.data.IDefault;
import com.garlania.data.IPersistable;
import com.garlania.data.InclusionType;
import com.garlania.data.PersistableList;
import com.garlania.data.PersistableUtilities;
import com.garlania.data.basic.facility.AFacilityData;
import com.garlania.data.basic.facility.IDestinationData;
import com.garlania.data.basic.facility.ISourceData;
import com.garlania.data.basic.product.AProduct;
import com.garlania.data.basic.product.Product;
import com.garlania.data.basic.transportation.VehicleType;
import com.garlania.data.custom_type.CustomType;
import com.garlania.data.custom_type.Link;
import com.garlania.data.custom_type.Parameter;
import com.garlania.data.custom_type.ValueType;
import com.garlania.data.custom_type_multi.IPersistableReducedCustomizedObject;
import com.garlania.data.experiment.ExperimentType;
import com.garlania.data.import_export.ExportAnnotation;
import com.garlania.data.listener.CustomizedObjectListener;
import com.garlania.data.no.period.ATimePeriod;
import com.garlania.data.scenario.Scenario;
import com.garlania.data.scenario.ScenarioType;
import com.garlania.data.validation.ValidationClass;
import com.garlania.data.validation.ValidationClassRuleEnum;
import com.garlania.data.validation.ValidationField;
import com.garlania.data.validation.ValidationFieldRuleEnum;

import jakarta.persistence.CascadeType;
import jakarta.persistence.Entity;
import jakarta.persistence.EntityListeners;
import jakarta.persistence.FetchType;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.JoinTable;
import jakarta.persistence.Lob;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.OneToMany;
import jakarta.persistence.OneToOne;
import jakarta.persistence.SequenceGenerator;

import java.text.MessageFormat;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.eclipse.persistence.annotations.BatchFetch;
import org.eclipse.persistence.annotations.BatchFetchType;

@Entity
@EntityListeners({CustomizedObjectListener.class})
@ValidationClass(rule = ValidationClassRuleEnum.SOURCING_DATA_IDENTICAL_DESTINATION_SOURCE_ERROR)
@ExportAnnotation(exportName = "Sourcing")
public class SourcingData implements IPersistableReducedCustomizedObject<ISourcingType>, IDefault {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SourcingData")
    @SequenceGenerator(name = "SourcingData", sequenceName = "seq_gen_sequence", allocationSize = 100)
    private Long id;

    @ManyToOne
    private Scenario scenario;

    @ValidationField(rule = ValidationFieldRuleEnum.EMPTY_VALUE_ALLOWED)
    private String name;

    @Lob
    private String description;

    // A new rule starts included unless set otherwise.
    private InclusionType inclusionType = InclusionType.Include;

    // The strategy configuration belongs to this rule alone: cascade ALL with orphan removal
    // deletes the old CustomType when it is replaced or the rule is removed.
    @OneToOne(cascade = CascadeType.ALL, fetch = FetchType.LAZY, orphanRemoval = true)
    @Parameter(name = "i18n-Parameter-Type", valueType = ValueType.CustomType)
    @ValidationField(rule = ValidationFieldRuleEnum.SOURCING_TYPE_PARAMETERS_VALIDATION)
    @BatchFetch(BatchFetchType.JOIN)
    private CustomType<ISourcingType> customType;

    // Declared as an interface, so the mapping names AFacilityData as the concrete entity; the
    // value may be a group that getFlatDestination expands.
    @ManyToOne(targetEntity = AFacilityData.class)
    @ValidationField(rule = ValidationFieldRuleEnum.DESTINATIONS_LIST_EMPTY_VALIDATION)
    private IDestinationData destination;

    @ManyToOne
    private AProduct product;

    // Loaded eagerly with join batch fetching; entries may be single facilities or groups and stay
    // unexpanded until getFlatSources.
    @OneToMany(targetEntity = AFacilityData.class, fetch = FetchType.EAGER)
    @JoinTable(name = "SOURCES")
    @BatchFetch(BatchFetchType.JOIN)
    @Parameter(name = "i18n-Parameter-Sources", valueType = ValueType.MultiLink)
    @Link(linkType = ISourceData.class, single = false)
    @ValidationField(rule = ValidationFieldRuleEnum.SOURCES_LIST_EMPTY_VALIDATION)
    private List<ISourceData> sources = new ArrayList<>();

    @OneToMany(fetch = FetchType.EAGER)
    @JoinTable(name = "S_VEH_TYPES")
    @BatchFetch(BatchFetchType.JOIN)
    @Parameter(name = "i18n-Parameter-Vehicle-Types", valueType = ValueType.MultiLink)
    @Link(linkType = VehicleType.class, single = false)
    @ValidationField(rule = ValidationFieldRuleEnum.EMPTY_VALUE_ALLOWED)
    private List<VehicleType> vehicleTypes = new ArrayList<>();

    // Validated only for simulation scenarios with last-mile optimization experiments; null means
    // the rule holds at every moment, see isAppliable.
    @ManyToOne
    @ValidationField(scenarioType = ScenarioType.SIM, experimentType = ExperimentType.LAST_MILE_OPTIMIZATION, rule = ValidationFieldRuleEnum.LAST_MILE_OPTIMIZATION_SOURCING_TIME_PERIOD_VALIDATION)
    protected ATimePeriod timePeriod;

    public SourcingData() {
    }

    // scenario must be non-null. The rule starts scoped to the scenario's all-periods and
    // all-products groups, while sources stay empty and destination stays null.
    public SourcingData(Scenario scenario) {
        this();
        this.scenario = scenario;
        this.timePeriod = scenario.getAllPeriodsGroup();
        this.product = scenario.getAllProductsGroup();
    }

    public void addSource(ISourceData data) {
        // No duplicate check: adding the all-sites group twice gives two entries, which by itself
        // makes isDefault false.
        sources.add(data);
    }

    public void removeSource(ISourceData data) {
        // Removes only the first equal entry.
        sources.remove(data);
    }

    public List<ISourceData> getSources() {
        // Returns the live list, so changes made through it change this rule's sources.
        return sources;
    }

    public List<ISourceData> getFlatSources() {
        // The flattened sources go into a scenario-bound PersistableList, are sorted by name
        // (every flattened source needs a non-null name, or the sort throws) and are returned
        // through filterExcluded.
        PersistableList<ISourceData> flatSources = new PersistableList<>(getScenario());
        flatSources.addAll(PersistableUtilities.getFlatSourcesSet(sources));
        flatSources.sort(Comparator.comparing(IPersistable::getName));
        return flatSources.filterExcluded();
    }

    public void setSources(List<ISourceData> sources) {
        this.sources = sources;
    }

    public IDestinationData getDestination() {
        return destination;
    }

    public List<IDestinationData> getFlatDestination() {
        return PersistableUtilities.getFlatDestinationsList(destination);
    }

    public void setDestination(IDestinationData destination) {
        this.destination = destination;
    }

    public AProduct getProduct() {
        return product;
    }

    public List<Product> getFlatProducts() {
        // product must be set; the no-argument constructor leaves it null.
        return product.list();
    }

    public void setProduct(AProduct product) {
        this.product = product;
    }

    @Override
    public Long getId() {
        return id;
    }

    @Override
    public Scenario getScenario() {
        return scenario;
    }

    public void setScenario(Scenario scenario) {
        this.scenario = scenario;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    @Override
    public InclusionType getInclusionType() {
        return inclusionType;
    }

    @Override
    public void setInclusionType(InclusionType inclusionType) {
        this.inclusionType = inclusionType;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public CustomType<ISourcingType> getCustomType() {
        return customType;
    }

    @Override
    public void setCustomType(CustomType<ISourcingType> customType) {
        this.customType = customType;
    }

    @Override
    public String toString() {
        // The i18n keys are inserted as literal text; a rule with neither destination nor product
        // prints both placeholder keys in their slots.
        return MessageFormat.format("{0} {1}: {2}, {3}: {4}",
                "i18n-ValidationSourcing_toString",
                "i18n-Validation_For",
                null != getDestination() ? getDestination() : "i18n-Validation_NoDestination",
                "i18n-Validation_ForProduct",
                null != getProduct() ? getProduct() : "i18n-Validation_NoProduct");
    }

    @Override
    public boolean isDefault(Scenario scenario) {
        // Without a scenario there are no catch-all groups to compare against.
        if (scenario == null) {
            return false;
        }
        // Example: sources holding just the all-sites group, destination the all-customers group
        // and product the all-products group gives true; a second source, a different destination
        // or a different product gives false. equals is called on the scenario's groups, so a null
        // destination or product yields false.
        return sources != null
                && sources.size() == 1
                && scenario.getAllSitesGroup().equals(sources.get(0))
                && scenario.getAllCustomersGroup().equals(destination)
                && scenario.getAllProductsGroup().equals(product);
    }

    public ATimePeriod getTimePeriod() {
        return timePeriod;
    }

    public void setTimePeriod(ATimePeriod timePeriod) {
        this.timePeriod = timePeriod;
    }

    public boolean isAppliable(LocalDateTime dateTime) {
        // A rule with no time period applies at every date and time.
        if (timePeriod == null) {
            return true;
        }
        return timePeriod.contains(dateTime);
    }

    public List<VehicleType> getVehicleTypes() {
        return vehicleTypes;
    }

    public void setVehicleTypes(List<VehicleType> vehicleTypes) {
        this.vehicleTypes = vehicleTypes;
    }

    @Override
    public Class<ISourcingType> getSingleCustomTypeClass() {
        return ISourcingType.class;
    }
}
