/*
 * Stores hash records for orders without adding fields; key, rc link and equality rules come from
 * ALastMileOptimizationHash, and equals also calls the superclass's.
 */
package com.garlania.data.experiment.lmo;

import jakarta.persistence.Entity;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.experimental.SuperBuilder;

@Data
@EqualsAndHashCode(callSuper = true)
@NoArgsConstructor
@SuperBuilder(toBuilder = true)
@Entity
public class LastMileOptimizationOrderHash extends ALastMileOptimizationHash {
}
