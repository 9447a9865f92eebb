/*
 * Read-only built-in group whose members are all customers the scenario returns from
 * getPersistables, looked up again on each call rather than stored. The name is a fixed message
 * key, and a scenario must be set, as the second constructor does, before member queries are made.
 */
package com.garlania.data.basic.facility;

import com.garlania.data.DynamicName;
import com.garlania.data.scenario.Scenario;

import jakarta.persistence.DiscriminatorValue;
import jakarta.persistence.Entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@Entity
@DiscriminatorValue(value="AllCustomersGroup")
@DynamicName(code = "i18n-Group_AllCustomersGroup")
public class AllCustomersGroup extends AFacilityGroup {

    public AllCustomersGroup() {
        super();
    }

    public AllCustomersGroup(Scenario scenario) {
        super();
        this.scenario = scenario;
    }

    @Override
    public String getName() {
        return "i18n-Group_AllCustomersGroup";
    }

    @Override
    public List<CustomerData> getCustomers() {
        // Wraps the scenario's list in an unmodifiable view.
        return Collections.unmodifiableList(scenario.getPersistables(true, CustomerData.class));
    }

    @Override
    public List<IDestinationData> getFlatDestinations() {
        // Skips PersistableUtilities flattening because the only members are customers.
        return getDestinations();
    }

    @Override
    public List<IDestinationData> getDestinations() {
        // Copies into a new list that callers may modify.
        return new ArrayList<>(getCustomers());
    }

    @Override
    public boolean isEditable() {
        return false;
    }
}
