/*
 * Site subclass that only fixes its facility type to DC, stored under the "DCData" discriminator,
 * with every constructor delegating to SiteData. AFacilityGroup.getFacilities(DC) returns all
 * sites, not only instances of this class.
 */
package com.garlania.data.basic.facility;

import com.garlania.data.scenario.Scenario;
import com.garlania.data.simulation.model.IDC;

import jakarta.persistence.DiscriminatorValue;
import jakarta.persistence.Entity;

/**
 * Site data of a DC facility.
 */
@Entity
@DiscriminatorValue(value="DCData")
public class DCData extends SiteData {

    protected DCData() {
        super();
    }

    public DCData(Scenario scenario) {
        super(scenario);
    }

    public DCData(Class<? extends IDC> type, Scenario scenario) {
        super(type, scenario);
    }

    @Override
    public FacilityType getFacilityType() {
        return FacilityType.DC;
    }
}
