/*
 * Adds an editable table of site/number pairs to the multi-source base. setSources turns the
 * entries into the sourcesParameters map, which subclasses look up by facility. sourcesUpdated
 * builds a fresh instance whose table matches a new set of sites. The planning-time getBestSource
 * returns the candidates unchanged, so any filtering by ratio is left to subclasses.
 */
package com.garlania.data.simulation.sourcing.multiple;

import com.garlania.data.basic.facility.FacilityData;
import com.garlania.data.basic.facility.IDestinationData;
import com.garlania.data.basic.facility.ISourceData;
import com.garlania.data.basic.product.Product;
import com.garlania.data.basic.transportation.IRouteProvider;
import com.garlania.data.custom_type.EditorType;
import com.garlania.data.custom_type.Parameter;
import com.garlania.data.custom_type.ValueType;
import com.garlania.data.no.period.TimePeriod;
import com.garlania.data.resource.Messages;
import com.garlania.data.scenario.Scenario;
import com.garlania.data.simulation.model.ISourceSim;
import com.garlania.data.simulation.sourcing.ISourcingType;
import com.garlania.data.simulation.sourcing.SiteNumberEntry;
import com.garlania.service.domain.util.UserAwareFormatters;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class AbstractSourcingTypeMultipleParametrized extends
		AbstractSourcingTypeMultiple {

	private static final Logger LOGGER = LoggerFactory
			.getLogger(AbstractSourcingTypeMultipleParametrized.class);

	@Parameter(name = "i18n-Parameter-Entries", type = EditorType.SiteNumberTable, valueType = ValueType.SiteNumberList)
	protected List<SiteNumberEntry> entries = new ArrayList<>();

	/**
	 * Built only in setSources, so edits to entries made afterwards are not seen until setSources
	 * runs again. A site listed twice keeps the ratio of its last entry, because each put replaces
	 * the earlier value.
	 */
	protected Map<FacilityData, Double> sourcesParameters;

	@Override
	protected void setSources(final List<ISourceSim> sources) {
		super.setSources(sources);
		sourcesParameters = new HashMap<>();
		entries.forEach(e -> {
			sourcesParameters.put(e.getSite(), e.getRatio());
		});
	}

	public List<SiteNumberEntry> getEntries() {
		return entries;
	}

	public void setEntries(final List<SiteNumberEntry> entries) {
		this.entries = entries;
	}

	@Override
	public boolean hasSourceReference() {
		return true;
	}

	/**
	 * Keeps the entries whose site is still in newSources, adds one entry at defaultValue for each
	 * new site, and sorts the result by site name. For example, entries A:0.5 and B:0.3 with
	 * newSources {B, C} and default 1.0 give B:0.3 and C:1.0. A null entries list is treated as
	 * empty.
	 */
	@Override
	public ISourcingType sourcesUpdated(
			final Collection<? extends ISourceData> newSources,
			final double defaultValue) {
		final List<SiteNumberEntry> entries = new ArrayList<>();
		if (getEntries() != null) {
			entries.addAll(
					getEntries().stream()
							.filter(e -> newSources
									.contains(e.getSite()))
							.collect(Collectors.toList()));
		}

		// The set gives fast lookups for the add step below. The cast to FacilityData happens
		// outside the try, so a source that is not a FacilityData throws to the caller.
		final Set<FacilityData> entriesSources = entries.stream()
				.map(e -> e.getSite())
				.collect(Collectors.toSet());
		// Add site without sourcing ratio
		newSources.stream().filter(f -> !entriesSources.contains(f))
				.forEach(f -> entries.add(new SiteNumberEntry((FacilityData) f, defaultValue)));
		// Return new sourcing type
		try {
			// The copy comes from the no-argument constructor and receives only the entries, so
			// any other parameter fields start from their defaults. Any reflective failure is
			// logged at debug level and yields null.
			final AbstractSourcingTypeMultipleParametrized stNew = (AbstractSourcingTypeMultipleParametrized) getClass()
					.newInstance();
			stNew.setEntries(entries.stream()
					.sorted((s1,
							s2) -> s1.getSite().getName().compareTo(s2.getSite().getName()))
					.collect(Collectors.toList()));
			return stNew;
		} catch (final Exception e) {
			LOGGER.debug("Exception", e);
			return null;
		}
	}

	@Override
	public List<ISourceData> getBestSource(final Scenario scenario,
			final Product product, final List<ISourceData> sources,
			final IDestinationData destinationData,
			final IRouteProvider routeProvider, final TimePeriod period) {
		// Every candidate is returned, in the given order.
		return sources;
	}

	@Override
	public String getDescription() {
		// Builds text such as "A: 0.5; B: 0.3; ", with each ratio passed through the user-aware
		// formatter. An empty list yields the no-sources message.
		final StringBuffer b = new StringBuffer();
		for (final SiteNumberEntry e : entries) {
			b.append(e.getSite().getName() + ": " + UserAwareFormatters.format(e.getRatio()) + "; ");
		}
		if (b.length() == 0) {
			return Messages.AbstractSourcingTypeMultipleParametrized_No_sources;
		} else {
			return b.toString();
		}
	}

}
