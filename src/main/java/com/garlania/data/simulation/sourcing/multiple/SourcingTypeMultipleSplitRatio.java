/*
 * Split-by-ratio policy: each site with a positive ratio in the inherited entries table receives a
 * share of every order. At planning time getBestSource narrows the candidates to those sites. At
 * simulation time applySourcing reads the ratios from sourcesParameters, which setSources builds,
 * splits the order and assigns one source to each part. The dropIfSourceUnavailable switch decides
 * whether unavailable sources are left out before the split or kept as parts with no shipper.
 */
package com.garlania.data.simulation.sourcing.multiple;

import com.garlania.data.basic.facility.FacilityData;
import com.garlania.data.basic.facility.IDestinationData;
import com.garlania.data.basic.facility.ISourceData;
import com.garlania.data.basic.product.Product;
import com.garlania.data.basic.transportation.IRouteProvider;
import com.garlania.data.custom_type.CustomTypeClass;
import com.garlania.data.custom_type.EditorType;
import com.garlania.data.custom_type.Parameter;
import com.garlania.data.no.period.TimePeriod;
import com.garlania.data.resource.Messages;
import com.garlania.data.scenario.Scenario;
import com.garlania.data.simulation.model.IOrder;
import com.garlania.data.simulation.model.ISourceSim;
import com.garlania.data.simulation.model.OrderSplitType;
import com.garlania.data.simulation.sourcing.SiteNumberEntry;
import com.garlania.data.simulation.sourcing.SourceAvailability;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

@CustomTypeClass(name = "i18n-SourcingTypeMultipleSplitRatio-name")
public class SourcingTypeMultipleSplitRatio
		extends AbstractSourcingTypeMultipleParametrized {

	private static final String NO_SOURCES = Messages.SourcingTypeMultipleSplitRatio_NO_SOURCES;

	/**
	 * When true, every positive-ratio source takes part in the split, and parts for unavailable
	 * sources get a null shipper. When false, unavailable sources are left out before the ratios
	 * are passed to split.
	 */
	@Parameter(name = "i18n-Parameter-dropIfSourceUnavailable", type = EditorType.SwitchEditor)
	private boolean dropIfSourceUnavailable;


	@Override
	public List<ISourceData> getBestSource(
			final Scenario scenario,
			final Product product,
			final List<ISourceData> sources,
			final IDestinationData destinationData,
			final IRouteProvider routeProvider,
			final TimePeriod period) {
		// Ratios at or below 1.0E-11 count as zero here. The result keeps the order of the given
		// sources list.
		final Set<FacilityData<?>> sourcesPositiveRatio = new HashSet<>();
		entries.stream().filter(e -> e.getRatio() > 1.0E-11)
				.forEach(e -> sourcesPositiveRatio.add(e.getSite()));
		final List<ISourceData> filteredSources = new ArrayList<>();
		for (final ISourceData s : sources) {
			if (sourcesPositiveRatio.contains(s)) {
				filteredSources.add(s);
			}
		}
		return filteredSources;
	}


	@SuppressWarnings("unchecked")
	@Override
	@NotNull
	public List<? extends IOrder> applySourcing(final IOrder order) {
		final List<ISourceSim<?>> filteredSources = new ArrayList<>();
		final List<Double> ratios = new ArrayList<>();
		for (int i = 0; i < sources.size(); i++) {
			// A source missing from the table gets 0.0 and is then skipped by the threshold below.
			final double ratio = sourcesParameters.getOrDefault(sources.get(i).getData(), 0.0);
			// The contains check stops a source that appears twice in the list from getting two
			// parts.
			if (!filteredSources.contains(sources.get(i)) && ratio > 1.0E-14) {
				// In drop mode availability is not checked here. Otherwise a source needs at least
				// NotEnoughInventory for this order's product, destination and quantity.
				if (dropIfSourceUnavailable ||
						sources.get(i).checkAvailability(order.getProduct(),
								order.getDestination(), order.getQuantity()).intValue >= SourceAvailability.NotEnoughInventory.intValue) {
					filteredSources.add(sources.get(i));
					ratios.add(ratio);
				}
			}
		}
		final List<? extends IOrder> orders;
		// When no source qualifies, the original order is returned alone in a mutable list, with
		// its shipper untouched.
		if (ratios.isEmpty()) { // No source
			System.out.printf("No source found for %s on %s at %s\n", product.getName(),
					order.getDestination().getData().getName(),
					order.getDestination().date().toString());
			orders = new ArrayList<>(List.of(order));
		} else {
			final double[] ratiosArray = ratios.stream().mapToDouble(Double::doubleValue).toArray();
			// Relies on split returning one order per ratio in list order, so that orders.get(i)
			// matches filteredSources.get(i). For example, ratios [2.0, 1.0] give two parts, and
			// the first goes to the first kept source.
			orders = order.split(ratiosArray, OrderSplitType.SOURCING_POLICY_SPLIT_BY_RATIO);
			for (int i = 0; i < filteredSources.size(); i++) {
				// Availability is checked again against the full order quantity, not the quantity
				// of the part.
				if (dropIfSourceUnavailable &&
						filteredSources.get(i).checkAvailability(order.getProduct(),
								order.getDestination(), order.getQuantity()).intValue < SourceAvailability.NotEnoughInventory.intValue) {
					orders.get(i).setShipper(null);
				} else {
					orders.get(i).setShipper(filteredSources.get(i));
				}
			}
		}

		return orders;
	}

	private static final String DROP_ORDER = Messages.SourcingTypeMultipleUniformSplit_DROP_ORDER;
	private static final String DO_NOT_DROP_ORDER = Messages.SourcingTypeMultipleUniformSplit_DO_NOT_DROP_ORDER;

	@Override
	public String getDescription() {
		// Lists each entry with a ratio above 1.0E-14 by its string form, then appends the drop or
		// keep note in parentheses. When no entry qualifies, or entries is null, the no-sources
		// message gets the note instead.
		final var drop = " (" + (dropIfSourceUnavailable ? DROP_ORDER : DO_NOT_DROP_ORDER) + ")";
		final var b = new StringBuffer();
		if (entries == null) { return NO_SOURCES + drop; }
		for (final SiteNumberEntry e : entries) {
			if (e.getRatio() > 1.0E-14) {
				b.append(e + "; ");
			}
		}
		if (b.length() == 0) {
			return NO_SOURCES + drop;
		}
		b.append(drop);
		return b.toString();
	}

	public boolean isDropIfSourceUnavailable() {
		return dropIfSourceUnavailable;
	}

	public void setDropIfSourceUnavailable(final boolean dropIfSourceUnavailable) {
		this.dropIfSourceUnavailable = dropIfSourceUnavailable;
	}


}
