/*
 * Captures a vehicle type's id, name, description and inclusion type as a serializable value via
 * of, and rebuilds a fresh VehicleType bound to a given scenario via toVehicleType.
 */
package com.garlania.data.experiment.snapshot;

import com.garlania.data.InclusionType;
import com.garlania.data.basic.transportation.VehicleType;
import com.garlania.data.scenario.Scenario;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * Minimal value-type snapshot of a {@link VehicleType} for experiment use.
 */
@Getter @Setter @NoArgsConstructor
public class VehicleTypeSnapshot {

    @JsonProperty("id")    private Long          id;
    @JsonProperty("name")  private String        name;
    @JsonProperty("descr") private String        description;
    @JsonProperty("inclT") private InclusionType inclusionType;

    public static VehicleTypeSnapshot of(VehicleType vt) {
        // A null input gives a null snapshot instead of an empty one.
        if (vt == null) return null;
        VehicleTypeSnapshot s = new VehicleTypeSnapshot();
        s.id             = vt.getId();
        s.name           = vt.getName();
        s.description    = vt.getDescription();
        s.inclusionType  = vt.getInclusionType();
        return s;
    }

    public VehicleType toVehicleType(Scenario scenario) {
        // Creates a new instance tied to the supplied scenario on every call rather than looking
        // up an existing one.
        VehicleType vt = new VehicleType(scenario);
        vt.setId(id);
        // A null name becomes an empty string; id, description and inclusion type pass through
        // unchanged, nulls included.
        vt.setName(name != null ? name : "");
        vt.setDescription(description);
        vt.setInclusionType(inclusionType);
        return vt;
    }
}
