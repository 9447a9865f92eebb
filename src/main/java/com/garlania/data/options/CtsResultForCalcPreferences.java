/*
 * Carries display preferences for one calculated result: its id and name, the names of the
 * finance, distance and product units, and the removed and rc flags. Lombok supplies the builder,
 * the constructors and the accessors. copy rebuilds an equal object field by field, and copyForRc
 * flips the rc flag on that copy only. fillUnits takes the unit names from an experiment's
 * statistics settings.
 */
package com.garlania.data.options;

import com.garlania.data.experiment.IExperimentData;
import com.garlania.data.statistics.Settings;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Builder(builderClassName = "CtsResultForCalcPreferencesBuilder")
@AllArgsConstructor
@NoArgsConstructor
@Getter
@Setter
public class CtsResultForCalcPreferences {
	private long noResultId;
	private String noResultName;
	private String financesUnit;
	private String distanceUnit;
	private String productUnit;
	/**
	 * For boolean fields named isX, Lombok generates isX() and setX(), which is why copyForRc
	 * calls setRc.
	 */
	boolean isRemoved;
	boolean isRc;

	public CtsResultForCalcPreferences copyForRc() {
		CtsResultForCalcPreferences newValue = this.copy();
		newValue.setRc(true);
		return newValue;
	}

	public CtsResultForCalcPreferences copy() {
		return CtsResultForCalcPreferences.builder()//
				.noResultId(this.noResultId)//
				.noResultName(this.noResultName)//
				.financesUnit(this.financesUnit)//
				.distanceUnit(this.distanceUnit)//
				.productUnit(this.productUnit)//
				.isRemoved(this.isRemoved)//
				.isRc(this.isRc)//
				.build();
	}

	public void fillUnits(IExperimentData data) {
		// A null experiment or null settings leaves all three unit names as they were.
		if (data == null || data.getStatisticsSettings() == null) {
			return;
		}

		Settings settings = data.getStatisticsSettings();
		this.financesUnit = settings.getFinancesUnit().getName();
		this.distanceUnit = settings.getDistanceUnit().getName();
		this.productUnit = settings.getProductUnit().getName();
	}

}
