/*
 * Two mutable fields with Lombok accessors; the unit is held by its id, not as an entity, so it
 * has to be looked up.
 */
package com.garlania.data.options;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * The measurement unit chosen for one column of the compare table, by the unit's id.
 */
@Getter
@Setter
@AllArgsConstructor
@NoArgsConstructor
public class ResultOptionsMeasurementUnit {

    private String property;

    private Long measurementUnitId;

}
