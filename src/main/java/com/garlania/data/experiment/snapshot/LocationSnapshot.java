/*
 * Copies a location's identity, coordinates, address parts and inclusion type into an object with
 * short JSON keys, and rebuilds a Location for a given scenario. `of` returns null for a null
 * location, and FacilitySnapshot relies on that to store facilities without a location.
 * `toLocation` always produces a new Location.
 */
package com.garlania.data.experiment.snapshot;

import com.garlania.data.InclusionType;
import com.garlania.data.basic.location.Location;
import com.garlania.data.scenario.Scenario;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@NoArgsConstructor
public class LocationSnapshot {

    @JsonProperty("id")
    private Long id;
    @JsonProperty("scId")
    private Long scenarioId;
    @JsonProperty("name")
    private String name;
    @JsonProperty("descr")
    private String description;
    @JsonProperty("lat")
    private double lat;
    @JsonProperty("lon")
    private double lon;
    @JsonProperty("afc")
    private boolean autoFindCoordinates;
    @JsonProperty("cntry")
    private String country;
    @JsonProperty("rgn")
    private String region;
    @JsonProperty("code")
    private String code;
    @JsonProperty("city")
    private String cityName;
    @JsonProperty("addr")
    private String address;
    @JsonProperty("inclT")
    private InclusionType inclusionType;

    public static LocationSnapshot of(Location location) {
        if (location == null) return null;
        LocationSnapshot s = new LocationSnapshot();
        s.id = location.getId();
        s.name = location.getName();
        s.description = location.getDescription();
        s.lat = location.getLatitude();
        s.lon = location.getLongitude();
        s.autoFindCoordinates = location.isAutoFindCoordinates();
        s.country = location.getCountry();
        s.region = location.getRegion();
        s.code = location.getCode();
        s.cityName = location.getCityName();
        s.address = location.getAddress();
        s.inclusionType = location.getInclusionType();
        return s;
    }

    public Location toLocation(Scenario scenario) {
        // Latitude and longitude go in through the constructor and the rest through setters. The
        // Location belongs to the scenario passed in, not to the one it was copied from.
        Location l = new Location(scenario, this.lat, this.lon);
        l.setId(this.id);
        l.setName(this.name);
        l.setDescription(this.description);
        // Copied as a plain flag, so the rebuilt location keeps its stored latitude and longitude
        // as given.
        l.setAutoFindCoordinates(this.autoFindCoordinates);
        l.setCountry(this.country);
        l.setRegion(this.region);
        l.setCode(this.code);
        l.setCityName(this.cityName);
        l.setAddress(this.address);
        l.setInclusionType(this.inclusionType);
        return l;
    }
}
