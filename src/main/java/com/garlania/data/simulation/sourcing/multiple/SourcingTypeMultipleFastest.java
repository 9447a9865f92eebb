/*
 * Sourcing policy that picks the source with the shortest path travel time. At simulation time it
 * ranks the filtered sources by getTravelTime of ALX.getPath to the inherited destination. At
 * planning time it passes an expected-hours measure to the inherited getBestSource overload.
 */
package com.garlania.data.simulation.sourcing.multiple;

import com.garlania.data.basic.facility.IDestinationData;
import com.garlania.data.basic.facility.ISourceData;
import com.garlania.data.basic.product.Product;
import com.garlania.data.basic.transportation.IRouteProvider;
import com.garlania.data.custom_type.CustomTypeClass;
import com.garlania.data.experiment.simulation.ALX;
import com.garlania.data.no.period.TimePeriod;
import com.garlania.data.resource.Messages;
import com.garlania.data.scenario.Scenario;
import com.garlania.data.simulation.model.ISourceSim;
import com.garlania.data.simulation.sourcing.SourceAvailability;

import java.util.Comparator;
import java.util.List;

@CustomTypeClass(name = "i18n-SourcingTypeMultipleFastest-name")
public class SourcingTypeMultipleFastest extends AbstractSourcingTypeMultiple {

	@Override
	public ISourceSim getBestSource(final double quantity) {
		// The first pass considers only sources at Available or higher. The path is looked up
		// again for both sides of every comparison.
		ISourceSim selectedSource = getFiltredSources(quantity,
				SourceAvailability.Available)
						.min((Comparator.comparing(s -> ALX.getPath(s, destination, product).getTravelTime())))
						.orElse(null);
		// The fallback lowers the threshold to NotEnoughInventory, so a partly stocked source is
		// still chosen. A null result means no source reaches even that level.
		if (selectedSource == null) {
			selectedSource = getFiltredSources(quantity,
					SourceAvailability.NotEnoughInventory)
							.min((Comparator.comparing(s -> ALX.getPath(s, destination, product).getTravelTime())))
							.orElse(null);
		}
		return selectedSource;
	}

	@Override
	public List<ISourceData> getBestSource(
			final Scenario scenario,
			final Product product,
			final List<ISourceData> sources,
			final IDestinationData destinationData,
			final IRouteProvider routeProvider,
			final TimePeriod period) {
		// Each candidate path is measured by getExpectedTravelTimeHrs for the route provider,
		// source and destination, so the product plays no part in the measure.
		return super.getBestSource(scenario, product, sources, destinationData, routeProvider,
				(pathData, sourceData) -> pathData.getExpectedTravelTimeHrs(routeProvider, sourceData,
						destinationData),
				period);
	}

	@Override
	public String getDescription() {
		return Messages.Text_NoParameters;
	}
}
