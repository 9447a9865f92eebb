/*
 * Persists, per scenario, a tariff on shipping a product between two locations, made of a fixed
 * charge per product unit and an ad valorem share of the product price. The tariff type, read by
 * TariffCalculator, decides whether the two charges are added together or whether only the larger
 * or the smaller one applies. The public constructor fills in the cost unit, time period and
 * tariff type from the scenario, while the private one leaves them null. The scenario, locations,
 * product and time period are all many-to-one references to other persisted entities.
 */
package com.garlania.data.simulation.path;

import com.garlania.data.IPersistable;
import com.garlania.data.InclusionType;
import com.garlania.data.basic.location.ALocation;
import com.garlania.data.basic.product.AProduct;
import com.garlania.data.basic.units.MeasurementUnit;
import com.garlania.data.no.period.ATimePeriod;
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

import java.text.MessageFormat;

@Entity
public class Tariff implements IPersistable {

    /**
     * Shares seq_gen_sequence with PathSelectionMode, reserving ids in blocks of 100.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "Tariff")
    @SequenceGenerator(name = "Tariff", sequenceName = "seq_gen_sequence", allocationSize = 100)
    private Long id;
    @ManyToOne
    private Scenario scenario;
    @ValidationField(rule = ValidationFieldRuleEnum.EMPTY_VALUE_ALLOWED)
    private String name;
    @Lob
    private String description;
    private InclusionType inclusionType = InclusionType.Include;
    /**
     * The endpoints are general locations, unlike the facility endpoints of PathSelectionMode.
     */
    @ManyToOne
    private ALocation from;
    @ManyToOne
    private ALocation to;
    @ManyToOne
    private AProduct product;
    @ValidationField(rule = ValidationFieldRuleEnum.EMPTY_VALUE_ALLOWED)
    private MeasurementUnit productUnit;
    /**
     * Charge per unit of productUnit, multiplied by the product conversion factor and the quantity
     * in TariffCalculator.
     */
    private double fixed;
    /**
     * Fraction of the product price, kept between zero and one by validation. For example, 0.05 on
     * a price of 100 per unit adds 5 per unit.
     */
    @ValidationField(rule = ValidationFieldRuleEnum.VALUE_BETWEEN_ZERO_AND_ONE_ERROR)
    private double adValorem;
    /**
     * The product price is converted into this unit before the ad valorem fraction is applied.
     */
    private MeasurementUnit costUnit;
    @ManyToOne
    private ATimePeriod timePeriod;
    private TariffType tariffType;

    /**
     * With this constructor, costUnit, timePeriod and tariffType stay null until they are set.
     */
    private Tariff() {
    }

    /**
     * The scenario must be non-null, since its unit converter and period group are read at once.
     */
    public Tariff(final Scenario scenario) {
        this();
        this.scenario = scenario;
        // Cost is counted in the scenario's default currency, and the tariff applies to all
        // periods as a group.
        this.costUnit = scenario.getUnitConverter().getDefaultCurrencyUnit();
        this.timePeriod = scenario.getAllPeriodsGroup();
        this.tariffType = TariffType.COMPOUND;
    }

    public void setFrom(ALocation from) {
        this.from = from;
    }

    public ALocation getFrom() {
        return from;
    }

    public ALocation getTo() {
        return to;
    }

    public void setTo(ALocation to) {
        this.to = to;
    }

    public AProduct getProduct() {
        return product;
    }

    public void setProduct(AProduct product) {
        this.product = product;
    }

    public MeasurementUnit getProductUnit() {
        return productUnit;
    }

    public void setProductUnit(MeasurementUnit productUnit) {
        this.productUnit = productUnit;
    }

    public double getFixed() {
        return fixed;
    }

    public void setFixed(double fixed) {
        this.fixed = fixed;
    }

    public double getAdValorem() {
        return adValorem;
    }

    public void setAdValorem(double adValorem) {
        this.adValorem = adValorem;
    }

    public ATimePeriod getTimePeriod() {
        return timePeriod;
    }

    public void setTimePeriod(final ATimePeriod timePeriod) {
        this.timePeriod = timePeriod;
    }

    public MeasurementUnit getCostUnit() {
        return costUnit;
    }

    public void setCostUnit(MeasurementUnit costUnit) {
        this.costUnit = costUnit;
    }

    public TariffType getTariffType() {
        return tariffType;
    }

    public void setTariffType(TariffType tariffType) {
        this.tariffType = tariffType;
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
    public String toString() {
        // from and to are passed to MessageFormat without a null check, so a missing location is
        // printed as the text null. Product and type fall back to placeholder keys.
        return MessageFormat.format(
                "{0}: [{1} - {2}], {3}: {4}, {5}: {6}",
                "i18n-ValidationTariff_toString", from, to,
                "i18n-Validation_ForProduct", null != getProduct() ? getProduct() : "i18n-Validation_NoProduct",
                "i18n-Validation_ForType", null != getTariffType() ? getTariffType() : "i18n-ValidationTariff_NoTariffType");
    }

}
