/*
 * Serves as the mapped superclass for hash records tied to a LastMileOptimizationData. The key
 * pairs a hash with rcId, and @MapsId fills rcId from the rc association's id. Lombok's equals,
 * hashCode and toString leave rc out, so they look only at the key and never walk into the
 * optimization data.
 */
package com.garlania.data.experiment.lmo;

import jakarta.persistence.EmbeddedId;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.MappedSuperclass;
import jakarta.persistence.MapsId;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;
import lombok.experimental.SuperBuilder;

@MappedSuperclass
@SuperBuilder(toBuilder = true)
@AllArgsConstructor
@NoArgsConstructor
@Data
@EqualsAndHashCode(exclude = "rc")
@ToString(exclude = "rc")
public class ALastMileOptimizationHash {

	@EmbeddedId
	private LastMileOptimizationHashId id;

	/**
	 * Required, and joined through rc_id, which is also the key's rcId column.
	 */
	@MapsId("rcId")
	@ManyToOne
	@JoinColumn(name = "rc_id", nullable = false)
	private LastMileOptimizationData rc;
}
