/*
 * Contract for unit lookup: a default unit for a type and id, and visible units by type or object
 * id.
 */
package com.garlania.data.util;

import com.garlania.data.basic.units.MeasurementUnit;
import com.garlania.data.basic.units.MeasurementUnitType;

import java.util.List;

public interface IUnitConverter {

    MeasurementUnit getDefaultUnit(MeasurementUnitType type, Long unitTypeId);

    List<? extends MeasurementUnit> getVisibleUnits(MeasurementUnitType type, Long unitTypeId);

    List<? extends MeasurementUnit> getVisibleUnits(Long objectId);
}
