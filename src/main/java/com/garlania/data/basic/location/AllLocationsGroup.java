/*
 * Stands for every Location in a scenario as one entry: list() asks the scenario for its Location
 * persistables and wraps them read-only, while contains accepts any non-null location.
 */
package com.garlania.data.basic.location;

import com.garlania.data.DynamicName;
import com.garlania.data.scenario.Scenario;

import jakarta.persistence.DiscriminatorValue;
import jakarta.persistence.Entity;

import java.util.Collections;
import java.util.List;

@Entity
@DiscriminatorValue(value = "AllLocationsGroup")
@DynamicName(code = "i18n-Text_All_locations")
public class AllLocationsGroup extends ALocation {
    private AllLocationsGroup() {    }

    public AllLocationsGroup(Scenario scenario) {
        this.scenario = scenario;
    }

    @Override
    public String getName(){
        return "i18n-Text_All_locations";
    }

    @Override
    public List<Location> list() {
        // Computed on each call, so it reflects locations added later; the scenario must be set.
        return Collections.unmodifiableList(scenario.getPersistables(true, Location.class));
    }

    @Override
    public boolean contains(Location d) {
        return d!=null;
    }
}
