/*
 * Records a product-to-quantity map as the new value of one named property of a persisted object,
 * as one kind of reversible Modification. With property access the mapping comes from the getter,
 * so each map entry is stored as one row of COMP_MOD, joined to this modification. The row holds
 * the product's ID in COMPONENT and the quantity in QUANTITY.
 */
package com.garlania.data.scenario.modification;

import com.garlania.data.IPersistable;
import com.garlania.data.basic.product.Product;

import jakarta.persistence.Access;
import jakarta.persistence.AccessType;
import jakarta.persistence.CollectionTable;
import jakarta.persistence.Column;
import jakarta.persistence.DiscriminatorValue;
import jakarta.persistence.ElementCollection;
import jakarta.persistence.Entity;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.MapKeyJoinColumn;
import jakarta.persistence.Table;
import jakarta.persistence.Transient;

import java.util.Map;

@Entity
@DiscriminatorValue("BomComponentsModification")
@Table(name = "BOM_COMP_MOD")
@Access(AccessType.PROPERTY)
public class BomComponentsModification extends Modification<Map<Product, Double>> {

    /**
     * Marked transient so that the annotated getter, not this field, defines the persisted
     * mapping.
     */
    @Transient
    private Map<Product, Double> value;

    /**
     * No-argument constructor for the persistence provider.
     */
    private BomComponentsModification() {}

    public BomComponentsModification(IPersistable object, String fieldName, Map<Product, Double> newValue) {
        // The base constructor passes newValue to the overridden setValue, so the map is stored in
        // this class's field.
        super(object, fieldName, newValue);
    }

    @Override
    @ElementCollection
    @CollectionTable(name = "COMP_MOD", joinColumns = {
            @JoinColumn(name = "MODIFICATION")})
    @Column(name = "QUANTITY")
    @MapKeyJoinColumn(name = "COMPONENT", referencedColumnName = "ID")
    public Map<Product, Double> getValue() {
        return value;
    }

    @Override
    public void setValue(Map<Product, Double> value) {
        this.value = value;
    }
}
