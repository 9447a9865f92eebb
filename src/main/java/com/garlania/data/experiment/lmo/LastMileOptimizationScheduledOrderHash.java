/*
 * Entity subtype of ALastMileOptimizationHash that adds no fields; Lombok supplies its builder and
 * an equality that includes superclass fields.
 */
package com.garlania.data.experiment.lmo;

import jakarta.persistence.Entity;

import lombok.EqualsAndHashCode;
import lombok.ToString;
import lombok.experimental.SuperBuilder;

@Entity
@SuperBuilder(toBuilder = true)
@EqualsAndHashCode(callSuper = true, doNotUseGetters = true)
@ToString
public class LastMileOptimizationScheduledOrderHash extends ALastMileOptimizationHash {
    public LastMileOptimizationScheduledOrderHash() {
    }
}
