/*
 * Multi-run experiment whose runs are built from a list of variations.
 */
package com.garlania.data.experiment.variation;

import com.garlania.data.experiment.ISimMultiRunExperiment;

import java.util.List;

public interface IVariationExperiment
		extends ISimMultiRunExperiment
{
	void addVariation(Variation<?> variation);

	List<Variation<?>> getVariations();
}
