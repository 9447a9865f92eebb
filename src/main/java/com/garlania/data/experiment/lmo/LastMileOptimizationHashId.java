/*
 * Forms the embeddable composite key of a hash string and an rcId. It is Serializable, as JPA
 * requires of ids. Equality and hashing go by the values of both fields, so two keys with the same
 * pair match in the persistence context and in hash collections.
 */
package com.garlania.data.experiment.lmo;

import jakarta.persistence.Embeddable;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;

@Embeddable
@Builder
@AllArgsConstructor
@NoArgsConstructor
@Getter
public class LastMileOptimizationHashId implements Serializable {

	private String hash;
	private Long rcId;

	@Override
	public boolean equals(Object o) {
		if (o == this) return true;
		if (!(o instanceof LastMileOptimizationHashId)) return false;
		final LastMileOptimizationHashId other = (LastMileOptimizationHashId) o;
		// Letting the other side veto through canEqual keeps equals symmetric should a subclass
		// narrow canEqual.
		if (!other.canEqual((Object) this)) return false;
		final Object this$rcId = this.getRcId();
		final Object other$rcId = other.getRcId();
		// A null field equals only a null field.
		if (this$rcId == null ? other$rcId != null : !this$rcId.equals(other$rcId)) return false;
		final Object this$hash = this.getHash();
		final Object other$hash = other.getHash();
		if (this$hash == null ? other$hash != null : !this$hash.equals(other$hash)) return false;
		return true;
	}

	protected boolean canEqual(final Object other) {
		return other instanceof LastMileOptimizationHashId;
	}

	@Override
	public int hashCode() {
		// Starts at 1, then for each field multiplies by 59 and adds the field's hash, or 43 for
		// null; with both fields null this gives (1*59+43)*59+43 = 6061.
		final int PRIME = 59;
		int result = 1;
		final Object $rcId = this.getRcId();
		result = result * PRIME + ($rcId == null ? 43 : $rcId.hashCode());
		final Object $hash = this.getHash();
		result = result * PRIME + ($hash == null ? 43 : $hash.hashCode());
		return result;
	}

	/**
	 * Holds values until build passes them, hash first, to the all-arguments constructor.
	 */
	public static class LastMileOptimizationHashIdBuilder {
		private String hash;
		private Long rcId;

		LastMileOptimizationHashIdBuilder() {}

		public LastMileOptimizationHashIdBuilder hash(String hash) {
			this.hash = hash;
			return this;
		}

		public LastMileOptimizationHashIdBuilder rcId(Long rcId) {
			this.rcId = rcId;
			return this;
		}

		public LastMileOptimizationHashId build() {
			return new LastMileOptimizationHashId(hash, rcId);
		}

		@Override
		public String toString() {
			return "LastMileOptimizationHashId.LastMileOptimizationHashIdBuilder(hash=" + this.hash + ", rcId=" + this.rcId + ")";
		}
	}
}
