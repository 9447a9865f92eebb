/*
 * Persists, per scenario, a path preference between a source facility and a destination facility,
 * with an optional vehicle-selection custom type and an include or exclude flag. The class rule on
 * identical endpoints and the field rules on from and to are declared here but are never checked
 * in this class. getFlatSources and getFlatDestinations expand the two endpoints into lists
 * through PersistableUtilities. The custom type belongs to this entity, so persist, merge and
 * remove operations carry through to it.
 */
package com.garlania.data.simulation.path;

import com.garlania.data.CustomTypeNameResolver;
import com.garlania.data.InclusionType;
import com.garlania.data.PersistableUtilities;
import com.garlania.data.basic.facility.AFacilityData;
import com.garlania.data.basic.facility.IDestinationData;
import com.garlania.data.basic.facility.ISourceData;
import com.garlania.data.custom_type.CustomType;
import com.garlania.data.custom_type_multi.IPersistableReducedCustomizedObject;
import com.garlania.data.scenario.Scenario;
import com.garlania.data.simulation.shipping.IVehicleSelectionType;
import com.garlania.data.validation.ValidationClass;
import com.garlania.data.validation.ValidationClassRuleEnum;
import com.garlania.data.validation.ValidationField;
import com.garlania.data.validation.ValidationFieldRuleEnum;

import jakarta.persistence.CascadeType;
import jakarta.persistence.DiscriminatorValue;
import jakarta.persistence.Entity;
import jakarta.persistence.FetchType;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.Lob;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.OneToOne;
import jakarta.persistence.SequenceGenerator;

import java.text.MessageFormat;
import java.util.List;

import org.eclipse.persistence.annotations.BatchFetch;
import org.eclipse.persistence.annotations.BatchFetchType;

/**
 * This class defines a preference from 2 particular geographical points. 
 *
 */
@Entity
@DiscriminatorValue("PathSelectionMode")
@ValidationClass(rule = ValidationClassRuleEnum.PATH_SELECTION_MODE_IDENTICAL_FROM_TO_ERROR)
public class PathSelectionMode implements IPersistableReducedCustomizedObject<IVehicleSelectionType> {

    /**
     * Ids come in blocks of 100 from seq_gen_sequence, the same sequence name Tariff uses, so ids
     * are unique across both tables but have gaps.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "PathSelectionMode")
    @SequenceGenerator(name = "PathSelectionMode", sequenceName = "seq_gen_sequence", allocationSize = 100)
    private Long id;
    @ManyToOne
    private Scenario scenario;
    @ValidationField(rule = ValidationFieldRuleEnum.EMPTY_VALUE_ALLOWED)
    private String name;
    @Lob
    private String description;
    /**
     * A new preference starts as Include until setInclusionType changes it.
     */
    private InclusionType inclusionType = InclusionType.Include;
    /**
     * Both endpoints are mapped as many-to-one links to AFacilityData, so only values that are
     * AFacilityData instances can be persisted here. They are public fields, so code can assign
     * them without going through the setters.
     */
    @ManyToOne(targetEntity = AFacilityData.class)
    @ValidationField(rule = ValidationFieldRuleEnum.SOURCES_LIST_EMPTY_VALIDATION)
    public ISourceData from;
    @ManyToOne(targetEntity = AFacilityData.class)
    @ValidationField(rule = ValidationFieldRuleEnum.DESTINATIONS_LIST_EMPTY_VALIDATION)
    public IDestinationData to;
    /**
     * Still mapped and readable, but marked deprecated in favour of the vehicle-selection custom
     * type.
     */
    @Deprecated
    @ValidationField(rule = ValidationFieldRuleEnum.EMPTY_VALUE_ALLOWED)
    private SelectionMode selectionMode;
    /**
     * Cascade ALL together with orphanRemoval means that replacing or nulling customType deletes
     * the old custom type row. The lazy fetch plus the JOIN batch fetch loads the custom types of
     * many preferences together when they are first touched.
     */
    @OneToOne(cascade = CascadeType.ALL, fetch = FetchType.LAZY, orphanRemoval = true)
    @BatchFetch(BatchFetchType.JOIN)
    private CustomType<IVehicleSelectionType> customType;

    /**
     * Leaves scenario, endpoints and customType null.
     */
    private PathSelectionMode() {
    }

    /**
     * The scenario is stored as given, with no null check.
     */
    public PathSelectionMode(final Scenario scenario) {
        this();
        this.scenario = scenario;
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

    public void setFrom(ISourceData from) {
        this.from = from;
    }

    public ISourceData getFrom() {
        return from;
    }

    public IDestinationData getTo() {
        return to;
    }

    public void setTo(IDestinationData to) {
        this.to = to;
    }

    @Deprecated
    public SelectionMode getSelectionMode() {
        return selectionMode;
    }

    @Deprecated
    public void setSelectionMode(SelectionMode selectionMode) {
        this.selectionMode = selectionMode;
    }

    /**
     * The result depends only on the current from value, so it changes after setFrom or a direct
     * field write.
     */
    public List<ISourceData> getFlatSources() {
        return PersistableUtilities.getFlatSourcesList(from);
    }

    public List<IDestinationData> getFlatDestinations() {
        return PersistableUtilities.getFlatDestinationsList(to);
    }

    @Override
    public String toString() {
        // An unset custom type gives an empty leading label, and missing endpoints are replaced by
        // placeholder keys. For example, with no type and only a source set, the result is "
        // i18n-ValidationVehicleSelectionMode_toString: [<source> -
        // i18n-Validation_NoDestination]".
        return MessageFormat.format("{0} {1}: [{2} - {3}]",
                null != getCustomType() ? CustomTypeNameResolver.getName(getCustomType()) : "",
                "i18n-ValidationVehicleSelectionMode_toString",
                null != getFrom() ? getFrom() : "i18n-Validation_NoSource",
                null != getTo() ? getTo() : "i18n-Validation_NoDestination");
    }

    @Override
    public Class<IVehicleSelectionType> getSingleCustomTypeClass() {
        return IVehicleSelectionType.class;
    }

    @Override
    public CustomType<IVehicleSelectionType> getCustomType() {
        return this.customType;
    }

    @Override
    public void setCustomType(final CustomType<IVehicleSelectionType> customType) {
        this.customType = customType;
    }

}
