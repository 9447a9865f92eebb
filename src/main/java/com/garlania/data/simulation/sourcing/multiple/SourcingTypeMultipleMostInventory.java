/*
 * Sourcing policy that picks the qualifying source holding the most available inventory of the
 * product. At planning time it gives every path the same constant measure.
 */
package com.garlania.data.simulation.sourcing.multiple;

import com.garlania.data.basic.facility.IDestinationData;
import com.garlania.data.basic.facility.ISourceData;
import com.garlania.data.basic.product.Product;
import com.garlania.data.basic.transportation.IRouteProvider;
import com.garlania.data.custom_type.CustomTypeClass;
import com.garlania.data.no.period.TimePeriod;
import com.garlania.data.resource.Messages;
import com.garlania.data.scenario.Scenario;
import com.garlania.data.simulation.model.ISourceSim;
import com.garlania.data.simulation.sourcing.SourceAvailability;

import java.util.Comparator;
import java.util.List;

@CustomTypeClass(name = "i18n-SourcingTypeMultipleMostInventory-name")
public class SourcingTypeMultipleMostInventory extends AbstractSourcingTypeMultiple {

	@Override
	public ISourceSim getBestSource(final double quantity) {
		// A single pass at threshold NotEnoughInventory takes the source with the largest
		// getAvailableInventory. Unlike the cost, distance and time policies, there is no
		// Available-only first pass. A null result means no source qualifies.
		return getFiltredSources(quantity,
				SourceAvailability.NotEnoughInventory.intValue)
						.max((Comparator.comparing(s -> s.getAvailableInventory(product))))
						.orElse(null);
	}

	@Override
	public List<ISourceData> getBestSource(
			final Scenario scenario,
			final Product product,
			final List<ISourceData> sources,
			final IDestinationData destinationData,
			final IRouteProvider routeProvider,
			final TimePeriod period) {
		// The constant 1.0 gives every path the same measure, so the measure does not distinguish
		// between sources.
		return super.getBestSource(scenario, product, sources, destinationData, routeProvider,
				(pathData, sourceData) -> 1.0, period);
	}

	@Override
	public String getDescription() {
		return Messages.Text_NoParameters;
	}
}
