/*
 * Persists one demand forecast as a JPA entity. It links a scenario, facility, product,
 * measurement unit and time period to a CustomType whose parameters hold the demand definition as
 * an IDemandType. New instances are built with a scenario, while the provider uses the private
 * no-argument constructor. getSingleCustomTypeClass reports IDemandType as the custom type's
 * class, and toString builds a validation label from the facility and product.
 */
package com.garlania.data.basic.demand;

import com.garlania.data.InclusionType;
import com.garlania.data.basic.facility.AFacilityData;
import com.garlania.data.basic.product.Product;
import com.garlania.data.basic.units.MeasurementUnit;
import com.garlania.data.custom_type.CustomType;
import com.garlania.data.custom_type.Parameter;
import com.garlania.data.custom_type.ValueType;
import com.garlania.data.custom_type_multi.IPersistableReducedCustomizedObject;
import com.garlania.data.import_export.ExportAnnotation;
import com.garlania.data.listener.CustomizedObjectListener;
import com.garlania.data.no.period.ATimePeriod;
import com.garlania.data.resource.Messages;
import com.garlania.data.scenario.Scenario;
import com.garlania.data.validation.ValidationField;
import com.garlania.data.validation.ValidationFieldRuleEnum;

import jakarta.persistence.CascadeType;
import jakarta.persistence.Entity;
import jakarta.persistence.EntityListeners;
import jakarta.persistence.FetchType;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.Lob;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.OneToOne;
import jakarta.persistence.SequenceGenerator;

import java.text.MessageFormat;

import lombok.Getter;
import lombok.Setter;

import org.eclipse.persistence.annotations.BatchFetch;
import org.eclipse.persistence.annotations.BatchFetchType;

@Entity
@EntityListeners(CustomizedObjectListener.class)
@ExportAnnotation(exportName = "Forecast")
public class DemandForecast implements IPersistableReducedCustomizedObject<IDemandType> {

    /**
     * Ids come from the database sequence named here. With an allocation size of 100, the provider
     * can reserve a block of 100 ids per sequence call. There is no setter, so only the provider
     * assigns the id.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "demandforecast")
    @SequenceGenerator(name = "demandforecast", sequenceName = "seq_gen_sequence", allocationSize = 100)
    @Getter
    private Long id;
    @ManyToOne
    @Getter
    @Setter
    private Scenario scenario;
    @Getter
    @Setter
    @ValidationField(rule = ValidationFieldRuleEnum.EMPTY_VALUE_ALLOWED)
    private String name;
    @Lob
    @Getter
    @Setter
    private String description;
    /**
     * New forecasts start as Include; rows loaded by JPA take the stored value.
     */
    @Getter
    @Setter
    private InclusionType inclusionType = InclusionType.Include;

    /**
     * The forecast owns its CustomType: saves and removals cascade to it, and orphan removal
     * deletes a CustomType that is replaced through the setter. It is loaded lazily and batch
     * fetched by join.
     */
    @OneToOne(cascade = CascadeType.ALL, fetch = FetchType.LAZY, orphanRemoval = true)
    @Parameter(name = "i18n-Parameter-Type", valueType = ValueType.CustomType)
    @BatchFetch(BatchFetchType.JOIN)
    @Getter
    @Setter
    private CustomType<IDemandType> customType;

    @ManyToOne
    @Setter
    @Getter
    private AFacilityData facilityData;

    @ManyToOne
    @Setter
    @Getter
    private Product product;

    @ManyToOne
    @ValidationField(rule = ValidationFieldRuleEnum.EMPTY_VALUE_ALLOWED)
    private MeasurementUnit unit;

    @ManyToOne
    @Setter
    @Getter
    private ATimePeriod timePeriod;

    private DemandForecast() {
        // for JPA
    }

    /**
     * Chains to the no-argument constructor and binds the scenario; every other association starts
     * null.
     */
    public DemandForecast(Scenario scenario) {
        this();
        this.scenario = scenario;
    }

    @Override
    public String toString() {

        // Placeholders {0} to {4} take the five arguments in order: the heading key, the facility
        // label key, the facility or the no-facility message, the product label key, and the
        // product or the no-product message.
        return MessageFormat.format("{0} {1}: {2}, {3}: {4}",
                "i18n-ValidationDemandForecast_toString",
                "i18n-Validation_ForFacility",
                null != getFacilityData() ? getFacilityData() : Messages.DemandForecast_no_facility,
                "i18n-Validation_ForProduct", (getProduct()) != null ? getProduct() : Messages.DemandForecast_no_product);

    }

    /**
     * Returns the class that the generic CustomType<IDemandType> cannot expose at runtime because
     * of type erasure.
     */
    @Override
    public Class<IDemandType> getSingleCustomTypeClass() {
        return IDemandType.class;
    }
}
