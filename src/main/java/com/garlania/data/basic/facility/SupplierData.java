/*
 * Persists a supplier facility as a JPA entity under the discriminator value SupplierData, holding
 * its product entries, an owned custom type and an opening flag. The scenario constructor seeds
 * the product list with the scenario's all-products group, and the typed constructor then also
 * sets the custom-type class. getFlatProducts expands each stored entry through its list() into
 * one set of concrete products. toString falls back from the name to a label built from the custom
 * type, then to a bare key.
 */
package com.garlania.data.basic.facility;

import com.garlania.data.CustomTypeNameResolver;
import com.garlania.data.basic.product.AProduct;
import com.garlania.data.basic.product.Product;
import com.garlania.data.custom_type.CustomType;
import com.garlania.data.custom_type.Parameter;
import com.garlania.data.custom_type.ValueType;
import com.garlania.data.scenario.Scenario;
import com.garlania.data.scenario.ScenarioType;
import com.garlania.data.simulation.model.ISupplier;
import com.garlania.data.validation.ValidationField;
import com.garlania.data.validation.ValidationFieldRuleEnum;

import jakarta.persistence.CascadeType;
import jakarta.persistence.DiscriminatorValue;
import jakarta.persistence.Entity;
import jakarta.persistence.FetchType;
import jakarta.persistence.JoinTable;
import jakarta.persistence.OneToMany;
import jakarta.persistence.OneToOne;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import lombok.Getter;
import lombok.Setter;

import org.apache.commons.lang3.StringUtils;
import org.eclipse.persistence.annotations.BatchFetch;
import org.eclipse.persistence.annotations.BatchFetchType;

@Entity
@DiscriminatorValue(value = "SupplierData")
public class SupplierData extends FacilityData<ISupplier> implements ISourceData {

    @Deprecated
    @Getter
    @Setter
    @Parameter(name = "i18n-Parameter-Min-throughput", valueType = ValueType.Number)
    private double  minThroughput;

    @Deprecated
    @Getter
    @Setter
    @Parameter(name = "i18n-Parameter-Max-throughput", valueType = ValueType.Number)
    private double  maxThroughput;

    @Deprecated
    @Getter
    @Setter
    @Parameter(name = "i18n-Parameter-Up-penalty", valueType = ValueType.Number)
    protected double upPenalty;

    @Deprecated
    @Getter
    @Setter
    @Parameter(name = "i18n-Parameter-Down-penalty", valueType = ValueType.Number)
    protected double downPenalty;

    /**
     * Entries may be product groups as well as single products, and getFlatProducts resolves them;
     * the list is loaded eagerly through the SupplierProducts join table.
     */
    @Getter
    @Setter
    @OneToMany(fetch = FetchType.EAGER)
    @JoinTable(name = "SupplierProducts")
    private List<AProduct>                products = new ArrayList<>();

    /**
     * Owned one-to-one with cascade ALL and orphan removal, so replacing or clearing it removes
     * the previous custom type row.
     */
    @Getter
    @Setter
    @OneToOne(cascade = CascadeType.ALL, fetch = FetchType.LAZY, orphanRemoval = true)
    @Parameter(name = "i18n-Parameter-Type", valueType = ValueType.CustomType)
    @BatchFetch(BatchFetchType.JOIN)
    private CustomType<ISupplier>             customType;

    /**
     * Defaults to true, and the validation rule applies only to the NO scenario type.
     */
    @ValidationField(scenarioType = ScenarioType.NO, rule = ValidationFieldRuleEnum.INITIALLY_CLOSED_INCLUDED_SUPPLIERS_VALIDATION_NO)
    @Getter
    @Setter
    protected boolean  initiallyOpened = true;


    protected SupplierData() {   }

    /**
     * A null scenario leaves the product list empty instead of failing on getAllProductsGroup.
     */
    public SupplierData(Scenario scenario) {
        this();
        this.scenario = scenario;
        if (scenario!=null){
            products.add(scenario.getAllProductsGroup());
        }
    }

    public SupplierData(Class<? extends ISupplier> type, Scenario scenario){
        this(scenario);
        setCustomTypeClass(type);
    }

    public Set<Product> getFlatProducts() {
        // Collecting into a set merges duplicates, so a product listed alone and also inside a
        // listed group appears once.
        return products.stream().flatMap(p -> p.list().stream()).collect(Collectors.toSet());
    }

    public void addProduct(AProduct product){
        products.add(product);
    }
    public void removeProduct(AProduct product){
        products.remove(product);
    }

    @Override
    public FacilityType getFacilityType() {
        return FacilityType.SUPPLIER;
    }

    @Override
    public Class<ISupplier> getSingleCustomTypeClass(){
        return ISupplier.class;
    }

    @Override
    public String toString() {
        if (!StringUtils.isEmpty(getName())){
            return getName();
        }
        if (null!=getCustomType()){
            // With no name, the result is the key, a space, then the custom type's resolved name.
            return MessageFormat.format("{0} {1}", "i18n-Validation_NoName", CustomTypeNameResolver.getName(getCustomType()));
        }
        return "i18n-ValidationSupplier_NoName";
    }
}
