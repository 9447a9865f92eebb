/*
 * Read-only built-in group whose members are all sites the scenario returns from getPersistables,
 * looked up again on each call. The name is a fixed message key, and member queries need a
 * scenario to be set first.
 */
package com.garlania.data.basic.facility;

import com.garlania.data.DynamicName;
import com.garlania.data.scenario.Scenario;

import jakarta.persistence.DiscriminatorValue;
import jakarta.persistence.Entity;

import java.util.ArrayList;
import java.util.List;

@Entity
@DiscriminatorValue(value = "AllSitesGroup")
@DynamicName(code = "i18n-Group_AllSitesGroup")
public class AllSitesGroup extends AFacilityGroup {

     public AllSitesGroup() {
        super();
     }

    public AllSitesGroup(Scenario scenario) {
        this();
        this.scenario = scenario;
    }

    @Override
    public String getName() {
        return "i18n-Group_AllSitesGroup";
    }

    @Override
    public List<SiteData> getSites() {
        // Returns the scenario's list for SiteData.
        return scenario.getPersistables(true, SiteData.class);
    }

    @Override
    public List<ISourceData> getFlatSources() {
        // Returns the direct sources without PersistableUtilities flattening because the only
        // members are sites.
        return getSources();
    }

    @Override
    public List<ISourceData> getSources() {
        // Copies into a new list that callers may modify.
        return new ArrayList<>(getSites());
    }

    @Override
    public boolean isEditable() {
        return false;
    }
}
