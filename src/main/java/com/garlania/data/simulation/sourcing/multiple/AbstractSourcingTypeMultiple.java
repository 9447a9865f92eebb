/*
 * Base for sourcing policies that choose among several candidate sources. setSources stores the
 * list, and subclasses query it through availability filters that call each source's
 * checkAvailability with the inherited product and destination. setSources must run before any
 * filter or getAvailableSources call, because all of them read the sources field.
 */
package com.garlania.data.simulation.sourcing.multiple;

import com.garlania.data.simulation.model.ISourceSim;
import com.garlania.data.simulation.sourcing.AbstractSourcingType;
import com.garlania.data.simulation.sourcing.SourceAvailability;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public abstract class AbstractSourcingTypeMultiple extends AbstractSourcingType {

	/**
	 * Shared with subclasses in this package and read by every filter here. It stays null until
	 * setSources runs.
	 */
	List<ISourceSim> sources;

	@Override
	protected void setSources(final List<ISourceSim> sources) {
		this.sources = sources;
	}

	/**
	 * The stream is lazy: checkAvailability runs only when the caller's terminal operation
	 * consumes it. A source passes when its availability intValue is at least the threshold's
	 * intValue.
	 */
	protected Stream<ISourceSim> getFiltredSources(final double quantity,
			final SourceAvailability availability) {
		return sources
				.stream()
				.filter(s -> s.checkAvailability(product, destination, quantity)
						.intValue >= availability
						.intValue);
	}

	protected Stream<ISourceSim> getFiltredSources(final double quantity,
			final int availabilityValue) {
		return sources
				.stream()
				.filter(s -> s.checkAvailability(product, destination, quantity)
						.intValue >= availabilityValue);
	}

	/**
	 * Same test as the stream overloads, but it runs at once and collects the passing sources into
	 * a list.
	 */
	protected List<ISourceSim> getFiltredSourcesList(final double quantity,
			final SourceAvailability availability) {
		return sources
				.stream()
				.filter(s -> s.checkAvailability(product, destination, quantity)
						.intValue >= availability
						.intValue).collect(Collectors.toList());
	}

	protected List<ISourceSim> getFiltredSourcesList(final double quantity,
			final int availabilityValue) {
		return sources
				.stream()
				.filter(s -> s.checkAvailability(product, destination, quantity)
						.intValue >= availabilityValue)
				.collect(Collectors.toList());
	}


	@Override
	public List<ISourceSim> getAvailableSources() {
		// Returns a fresh copy, so callers can add or remove entries without changing the stored
		// list.
		final List<ISourceSim> avaliableSources = new ArrayList<>();
		avaliableSources.addAll(sources);
		return avaliableSources;
	}


}
