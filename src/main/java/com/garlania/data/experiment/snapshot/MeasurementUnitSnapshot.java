/*
 * Holds a measurement unit's id, name and type for JSON and rebuilds a MeasurementUnit for a
 * scenario. A null unit gives a null snapshot, which PathDataSnapshot uses for missing units.
 */
package com.garlania.data.experiment.snapshot;

import com.garlania.data.basic.units.MeasurementUnit;
import com.garlania.data.basic.units.MeasurementUnitType;
import com.garlania.data.scenario.Scenario;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@NoArgsConstructor
public class MeasurementUnitSnapshot {

    @JsonProperty("id")
    private Long id;
    @JsonProperty("name")
    private String name;
    @JsonProperty("unitType")
    private MeasurementUnitType unitType;

    public static MeasurementUnitSnapshot of(MeasurementUnit unit) {
        if (unit == null) return null;
        MeasurementUnitSnapshot s = new MeasurementUnitSnapshot();
        s.id = unit.getId();
        s.name = unit.getName();
        s.unitType = unit.getUnitType();
        return s;
    }

    /**
     * Only the name and type are written. The new unit keeps whatever id its constructor gives it.
     */
    public MeasurementUnit toMeasurementUnit(Scenario scenario) {
        MeasurementUnit measurementUnit = new MeasurementUnit(scenario);
        measurementUnit.setName(this.name);
        measurementUnit.setUnitType(this.unitType);
        return measurementUnit;
    }
}
