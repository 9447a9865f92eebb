/*
 * Exposes the locations of a facility group. list() gathers the non-null locations of the group's
 * sites, customers and suppliers, then recurses into each subgroup's own group location. A HashSet
 * merges duplicates, so a location shared by several facilities or subgroups appears once, in no
 * fixed order.
 */
package com.garlania.data.basic.location;

import com.garlania.data.DisplayName;
import com.garlania.data.basic.IGroup;
import com.garlania.data.basic.facility.FacilityGroup;
import com.garlania.data.scenario.Scenario;

import jakarta.persistence.DiscriminatorValue;
import jakarta.persistence.Entity;
import jakarta.persistence.OneToOne;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import lombok.Getter;
import lombok.Setter;

@Entity
@DiscriminatorValue(value = "GroupLocation")
@DisplayName(path = "group")
public class GroupLocation extends ALocation implements IGroup {

    @OneToOne
    @Getter
    @Setter
    private FacilityGroup group;

    private GroupLocation() {}

    public GroupLocation(Scenario scenario) {
        this();
        this.scenario = scenario;
    }

    /**
     * The scenario is taken from the group, so the group must not be null.
     */
    public GroupLocation(FacilityGroup group) {
        this(group.getScenario());
        this.group = group;
    }

    @Override
    public List<Location> list() {
        Set<Location> locations = new HashSet<>();
        group.getSites().forEach(p -> {
            if (p.getLocation()!=null){
                locations.add(p.getLocation());
            }
        });
        group.getCustomers().forEach(p -> {
            if (p.getLocation()!=null){
                locations.add(p.getLocation());
            }
        });
        group.getSuppliers().forEach(p -> {
            if (p.getLocation()!=null){
                locations.add(p.getLocation());
            }
        });
        // The recursion needs every subgroup to have a group location and the subgroups to form no
        // cycle.
        group.getGroups().forEach(p -> {
            locations.addAll(p.getGroupLocation().list());
        });
        return new ArrayList<>(locations);
    }

    @Override
    public String getName() {
        // Empty while no group is attached, otherwise the group's string form.
        return null==group ? "" : group.toString();
    }
}
