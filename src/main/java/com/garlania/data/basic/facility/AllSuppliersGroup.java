/*
 * Read-only built-in group whose members are all suppliers the scenario returns from
 * getPersistables, looked up again on each call. The name is a fixed message key, and member
 * queries need a scenario to be set first.
 */
package com.garlania.data.basic.facility;

import com.garlania.data.DynamicName;
import com.garlania.data.scenario.Scenario;

import jakarta.persistence.DiscriminatorValue;
import jakarta.persistence.Entity;

import java.util.ArrayList;
import java.util.List;

@Entity
@DiscriminatorValue(value = "AllSuppliersGroup")
@DynamicName(code = "i18n-Group_AllSuppliersGroup")
public class AllSuppliersGroup extends AFacilityGroup {

    public AllSuppliersGroup() {
        super();
    }

    public AllSuppliersGroup(Scenario scenario) {
        this();
        this.scenario = scenario;
    }

    @Override
    public String getName() {
        return "i18n-Group_AllSuppliersGroup";
    }

    @Override
    public List<SupplierData> getSuppliers() {
        // Returns the scenario's list for SupplierData.
        return scenario.getPersistables(true, SupplierData.class);
    }

    @Override
    public List<ISourceData> getFlatSources() {
        // Returns the direct sources without PersistableUtilities flattening because the only
        // members are suppliers.
        return getSources();
    }

    @Override
    public List<ISourceData> getSources() {
        // Copies into a new list that callers may modify.
        return new ArrayList<>(getSuppliers());
    }
    
    @Override
    public boolean isEditable() {
        return false;
    }
}
