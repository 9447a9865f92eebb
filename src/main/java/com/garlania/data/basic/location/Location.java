/*
 * A concrete geographic point with coordinates, address fields and a transient set of facilities
 * placed at it. Its list() returns only itself, so code that expands location entries treats it as
 * a group of one. The facility set is not persisted and changes only through addFacility and
 * removeFacility. copy duplicates the persisted fields but neither the facilities nor the id.
 * toString picks the first non-empty of name, city, address and code, else the coordinates.
 */
package com.garlania.data.basic.location;

import com.garlania.data.basic.facility.FacilityData;
import com.garlania.data.custom_type.Parameter;
import com.garlania.data.custom_type.ValueType;
import com.garlania.data.scenario.Scenario;
import com.garlania.data.validation.ValidationField;
import com.garlania.data.validation.ValidationFieldRuleEnum;
import com.garlania.data.validation.ValidationFields;
import com.garlania.service.domain.util.UserAwareFormatters;

import jakarta.persistence.DiscriminatorValue;
import jakarta.persistence.Entity;
import jakarta.persistence.Transient;

import java.text.MessageFormat;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import lombok.Getter;
import lombok.Setter;

import org.apache.commons.lang3.StringUtils;

@Entity
@DiscriminatorValue(value = "Location")
public class Location extends ALocation {

    /**
     * Negative values are allowed because southern latitudes are negative, and range is checked by
     * a separate bounds rule.
     */
    @ValidationFields(
            {
                @ValidationField(rule = ValidationFieldRuleEnum.NEGATIVE_NUMERIC_VALUES_ALLOWED),
                @ValidationField(rule = ValidationFieldRuleEnum.LATITUDE_BOUNDS_ERROR)
            }
    )
    @Parameter(name = "i18n-Parameter-Latitude", valueType = ValueType.Number)
    @Getter
    @Setter
    private double latitude = 0D;
    /**
     * Negative values are allowed for western longitudes, and range is checked by a separate
     * bounds rule.
     */
    @ValidationFields(
            {
                @ValidationField(rule = ValidationFieldRuleEnum.NEGATIVE_NUMERIC_VALUES_ALLOWED),
                @ValidationField(rule = ValidationFieldRuleEnum.LONGITUDE_BOUNDS_ERROR)
            }
    )
    @Parameter(name = "i18n-Parameter-Longitude", valueType = ValueType.Number)
    @Getter
    @Setter
    private double longitude = 0D;

    @Getter
    @Setter
    @ValidationField(rule = ValidationFieldRuleEnum.EMPTY_VALUE_ALLOWED)
    private String country;
    @Getter
    @Setter
    @ValidationField(rule = ValidationFieldRuleEnum.EMPTY_VALUE_ALLOWED)
    private String region;
    @Getter
    @Setter
    @ValidationField(rule = ValidationFieldRuleEnum.EMPTY_VALUE_ALLOWED)
    private String code;
    @Getter
    @Setter
    @ValidationField(rule = ValidationFieldRuleEnum.EMPTY_VALUE_ALLOWED)
    private String cityName;
    @Getter
    @Setter
    @ValidationField(rule = ValidationFieldRuleEnum.EMPTY_VALUE_ALLOWED)
    private String address;

    /**
     * Not persisted, so it is empty after loading until callers add facilities again.
     */
    @Transient
    private final Set<FacilityData> facilities = new HashSet<>(1);

    @Getter
    @Setter
    private boolean autoFindCoordinates;

    /**
     * Country, region and code start as empty strings, while cityName and address stay null.
     */
    private Location() {
        country = "";
        region = "";
        code = "";
    }

    public Location(Scenario scenario) {
        this();
        this.scenario = scenario;
    }

    public Location(Scenario scenario, double lat, double lon) {
        this(scenario);
        latitude = lat;
        longitude = lon;
    }

    public void addFacility(FacilityData data){
        facilities.add(data);
    }

    public boolean removeFacility(FacilityData data){
        return facilities.remove(data);
    }

    public int getFacilitiesCount(){
        return facilities.size();
    }

    public Set<FacilityData> getFacilities() {
        return facilities;
    }

    /**
     * Builds a new unsaved Location: its id stays null, so persisting it creates a new row, and
     * its facility set starts empty.
     */
    public Location copy(){
        Location locationCopy = new Location();
        locationCopy.setScenario(getScenario());
        locationCopy.setName(getName());
        locationCopy.setDescription(getDescription());
        locationCopy.setInclusionType(getInclusionType());
        locationCopy.setLatitude(getLatitude());
        locationCopy.setLongitude(getLongitude());
        locationCopy.setCountry(getCountry());
        locationCopy.setRegion(getRegion());
        locationCopy.setCode(getCode());
        locationCopy.setCityName(getCityName());
        locationCopy.setAddress(getAddress());
        locationCopy.setAutoFindCoordinates(isAutoFindCoordinates());
        return locationCopy;
    }

    @Override
    public List<Location> list(){
        // An immutable single-element list, so callers cannot add to it.
        return java.util.Collections.singletonList(this);
    }

    @Override
    public String toString() {
        if (!StringUtils.isEmpty(getName())){
            return getName();
        }
        if (!StringUtils.isEmpty(getCityName())){
            return getCityName();
        }
        if (!StringUtils.isEmpty(getAddress())){
            return getAddress();
        }
        if (!StringUtils.isEmpty(getCode())){
            return getCode();
        }
        // Used only when name, city, address and code are all empty; it is the two keys followed
        // by both coordinates, each formatted by UserAwareFormatters.
        return MessageFormat.format("{0} {1}: {2}, {3}",
                "i18n-ValidationLocation_toString",
                "i18n-ValidationLocation_WithCoordinates",
                UserAwareFormatters.format(getLatitude()),
                UserAwareFormatters.format(getLongitude())
        );
    }
}
