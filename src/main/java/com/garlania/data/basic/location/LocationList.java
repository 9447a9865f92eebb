/*
 * A named, persisted group of Location entities joined through LocationListLocations. add never
 * inserts a location already present, while getList and setList hand over the raw mutable list
 * without that check. list() returns a read-only view of that same list. toString falls back to a
 * key plus the members' sorted labels.
 */
package com.garlania.data.basic.location;

import com.garlania.data.basic.IGroup;
import com.garlania.data.scenario.Scenario;

import jakarta.persistence.DiscriminatorValue;
import jakarta.persistence.Entity;
import jakarta.persistence.FetchType;
import jakarta.persistence.JoinTable;
import jakarta.persistence.ManyToMany;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import lombok.Getter;
import lombok.Setter;

import org.apache.commons.lang3.StringUtils;

@Entity
@DiscriminatorValue(value = "LocationList")
public class LocationList extends ALocation implements IGroup {
    /**
     * Many-to-many, so one Location can belong to several lists, and the members load eagerly with
     * the list.
     */
    @ManyToMany(fetch = FetchType.EAGER)
    @JoinTable(name = "LocationListLocations")
    @Getter
    @Setter
    private List<Location>                list    = new ArrayList<>();

    private LocationList() {

    }

    public LocationList(Scenario scenario) {
        this();
        this.scenario = scenario;
    }

    public void add(Location location){
        // Location and ALocation do not override equals, so this duplicate check compares by
        // identity.
        if(!list.contains(location)) {
            list.add(location);
        }
    }

    public void remove(Location location){
        list.remove(location);
    }

    public int size(){
        return list.size();
    }

    public List<Location> getList() {
        return list;
    }

    public void setList(List<Location> list) {
        this.list = list;
    }

    @Override
    public List<Location> list() {
        // A view, not a copy, so later add and remove calls show through it.
        return java.util.Collections.unmodifiableList(list);
    }

    @Override
    public String toString() {
        if (!StringUtils.isEmpty(getName())){
            return getName();
        }
        // Sorting keeps the label stable, e.g. members labelled B and A give the key, a colon,
        // then [A, B]; a null list set through setList yields [].
        return MessageFormat.format("{0}: {1}",
                "i18n-ValidationLocationGroup_toString",
                Optional.ofNullable(list).orElse(Collections.emptyList()).stream()
                        .map(Location::toString)
                        .sorted()
                        .collect(Collectors.joining(", ", "[", "]"))
        );
    }
}
