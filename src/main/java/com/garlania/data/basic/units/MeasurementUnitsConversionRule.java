/*
 * Persists a product-bound conversion rule as a JPA entity: the source unit is never stored but is
 * read from the product's unit, while the target unit and both coefficients are held here. The
 * unit graph treats this class specially, skipping rules tied to another product when a product is
 * given and reporting their presence on a path in containsProductSpecificRule. Scenario, name,
 * description and inclusion type serve the persistence interface, and toString builds a label from
 * placeholder message keys.
 */
package com.garlania.data.basic.units;

import com.garlania.data.IPersistable;
import com.garlania.data.InclusionType;
import com.garlania.data.basic.product.Product;
import com.garlania.data.scenario.Scenario;
import com.garlania.data.validation.ValidationField;
import com.garlania.data.validation.ValidationFieldRuleEnum;

import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.Lob;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.SequenceGenerator;
import jakarta.persistence.Table;

import java.text.MessageFormat;
import java.util.Optional;

@Entity
@Table(name = "MUCR")
public class MeasurementUnitsConversionRule implements IPersistable, IMeasurementUnitsConversionRule {
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "MeasurementUnitsConversionRule")
    @SequenceGenerator(name = "MeasurementUnitsConversionRule", sequenceName = "seq_gen_sequence", allocationSize = 100)
    private Long id;

    @ManyToOne
    private Scenario scenario;

    @ValidationField(rule = ValidationFieldRuleEnum.EMPTY_VALUE_ALLOWED)
    private String name;

    @Lob
    private String description;

    /**
     * A new rule starts as included until it is changed.
     */
    private InclusionType inclusionType = InclusionType.Include;

    @ManyToOne
    private Product product;

    @ValidationField(rule = ValidationFieldRuleEnum.MEASUREMENT_UNIT_TO_UNIT_VALIDATION)
    private MeasurementUnit unitTo;

    @ValidationField(rule = ValidationFieldRuleEnum.GREATER_THAN_ZERO_VALIDATION)
    private double coefficientFrom;

    @ValidationField(rule = ValidationFieldRuleEnum.GREATER_THAN_ZERO_VALIDATION)
    private double coefficientTo;

    /**
     * No-argument constructor, which JPA needs in order to load entities.
     */
    public MeasurementUnitsConversionRule(){}

    public MeasurementUnitsConversionRule(Scenario scenario) {
        this();
        this.scenario = scenario;
    }

    /**
     * Leaves the product null, so getUnitFrom returns null until a product is set.
     */
    public MeasurementUnitsConversionRule(MeasurementUnit unitTo, double coefficientFrom, double coefficientTo) {
        this.unitTo = unitTo;
        this.coefficientFrom = coefficientFrom;
        this.coefficientTo = coefficientTo;
    }

    @Override
    public Long getId() {
        return this.id;
    }

    @Override
    public Scenario getScenario() {
        return scenario;
    }

    public void setScenario(Scenario scenario) {
        this.scenario = scenario;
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
    public String getName() {
        return name;
    }

    @Override
    public MeasurementUnit getUnitFrom() {
        // With no product, or a product without a unit, the source unit is null.
        return this.product != null ? this.product.getUnit() : null;
    }

    @Override
    public MeasurementUnit getUnitTo() {
        return unitTo;
    }

    public void setUnitTo(MeasurementUnit unitTo) {
        this.unitTo = unitTo;
    }

    @Override
    public double getCoefficientFrom() {
        return coefficientFrom;
    }

    @Override
    public void setCoefficientFrom(double coefficientFrom) {
        this.coefficientFrom = coefficientFrom;
    }

    @Override
    public double getCoefficientTo() {
        return coefficientTo;
    }

    @Override
    public void setCoefficientTo(double coefficientTo) {
        this.coefficientTo = coefficientTo;
    }

    public String getEqualityLabel() {
        return "=";
    }

    public String getUnitFromName() {
        // Handles a null product and a null unit alike, returning null instead of throwing.
        return product == null
                ? null
                : Optional.ofNullable(product.getUnit()).map(MeasurementUnit::getName).orElse(null);
    }

    public Product getProduct() {
        return product;
    }

    public void setProduct(Product product) {
        this.product = product;
    }

    @Override
    public String toString() {
        // A missing product or unit is replaced by a placeholder key, and present values are
        // inserted by MessageFormat.
        return MessageFormat.format("{0}: ({1}, {2} -> {3})",
                "i18n-ValidationUnitConversion_toString",
                null != this.getProduct() ? this.getProduct() : "i18n-ValidationProduct_NoName",
                null != this.getUnitFrom() ? this.getUnitFrom() : "i18n-ValidationUnit_NoName",
                null != this.getUnitTo() ? this.getUnitTo() : "i18n-ValidationUnit_NoName");
    }
}
