/*
 * Base class for facility groups, in which every member getter returns an empty list, so
 * subclasses define their members by overriding getSites, getCustomers, getSuppliers or getGroups.
 * Sources combine groups, sites and suppliers, and destinations combine groups, sites and
 * customers. The flat variants expand these lists through PersistableUtilities, and
 * getFlatFacilities, getFlatFacilityType and isSameAs build on them. Throughput and penalty values
 * are zero and the location is null.
 */
package com.garlania.data.basic.facility;

import com.garlania.data.IPersistable;
import com.garlania.data.PersistableUtilities;
import com.garlania.data.basic.location.Location;

import jakarta.persistence.Entity;
import jakarta.persistence.Transient;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

@Entity
public class AFacilityGroup extends AFacilityData implements IFacilityGroup {

	protected AFacilityGroup() {
		super();
	}

	@Override
	public List<SiteData> getSites() {
		return Collections.emptyList();
	}

	@Override
	public List<CustomerData> getCustomers() {
		return Collections.emptyList();
	}

	@Override
	public List<SupplierData> getSuppliers() {
		return Collections.emptyList();
	}

	@Override
	public List<FacilityGroup> getGroups() {
		return Collections.emptyList();
	}

	@Override
	public List<ISourceData> getFlatSources() {
		return PersistableUtilities.getFlatSourcesList(getSources());
	}

	@Override
	public List<IDestinationData> getFlatDestinations() {
		return PersistableUtilities.getFlatDestinationsList(getDestinations());
	}

	@Transient
	@Override
	public List<IFacilityData> getFlatFacilities() {
		// Sites appear in both flat lists, so distinct() drops repeats by equals and keeps
		// first-seen order. Example: one site S and one customer C give sources [S] and
		// destinations [S, C], which yields [S, C].
		List<IFacilityData> facilities = new ArrayList<>();
		facilities.addAll(getFlatSources());
		facilities.addAll(getFlatDestinations());
		return facilities.stream().distinct().collect(Collectors.toList());
	}

	@Transient
	@Override
	public FacilityType getFlatFacilityType() {
		// Returns a type only when all flat members share it. Two customers give CUSTOMER; a
		// customer and a supplier, or no members at all, give null.
		Set<FacilityType> typeSet = getFlatFacilities().stream().map(IFacilityData::getFacilityType).collect(Collectors.toSet());
		if (typeSet.size() == 1) {
			return typeSet.stream().findFirst().orElse(null);
		}
		return null;
	}

	@Override
	public List<ISourceData> getSources() {
		// Builds a new list on each call in the order groups, sites, suppliers, so callers can
		// change it without affecting the group.
		List<ISourceData> sources = new ArrayList<>(getGroups()); // FacilityGroup can be source
		sources.addAll(getSites());
		sources.addAll(getSuppliers());
		return sources;
	}

	@Override
	public List<IDestinationData> getDestinations() {
		List<IDestinationData> destinations = new ArrayList<>(getGroups()); // FacilityGroup can be destination
		destinations.addAll(getSites());
		destinations.addAll(getCustomers());
		return destinations;
	}

	@Override
	public Location getLocation() {
		return null;
	}

	@Override
    public boolean isEditable() {
		return true;
	}

	@Override
	public boolean isSameAs(Collection<? extends IPersistable> persistables) {
		// Compares the two collections as sets, ignoring order and duplicates; the result is true
		// only when each contains all of the other.
		Collection<IPersistable> groupPersistables = new HashSet<>();
		groupPersistables.addAll(getFlatDestinations());
		groupPersistables.addAll(getFlatSources());
		return groupPersistables.containsAll(persistables) &&
				persistables.containsAll(groupPersistables);
	}

	@Override
	public double getMinThroughput() {
		return 0d;
	}

	@Override
	public double getMaxThroughput() {
		return 0d;
	}

	@Override
	public double getDownPenalty() {
		return 0d;
	}

	@Override
	public double getUpPenalty() {
		return 0d;
	}

	@Override
	public boolean isGroup() {
		return true;
	}

	@Override
	public List<? extends FacilityData> getFacilities(FacilityType type) {
		// DC returns every site whatever its type, while FACTORY keeps only sites of type FACTORY.
		// Any other type returns null, and a null type throws NullPointerException from the
		// switch.
		switch (type) {
			case CUSTOMER:
				return getCustomers();
			case SUPPLIER:
				return getSuppliers();
			case DC:
				return getSites();
			case FACTORY:
				return getSites().stream().filter(s -> s.getFacilityType()==type).collect(Collectors.toList());
		}
		return null;
	}

	@Override
	public List<? extends FacilityData> getFacilities(FacilityType ... types) {
		List<FacilityData> facilities = new ArrayList<>();
		for(FacilityType type : types) {
			switch (type) {
				case CUSTOMER:
					facilities.addAll(getCustomers());
					break;
				case SUPPLIER:
					facilities.addAll(getSuppliers());
					break;
				case DC:
					facilities.addAll(getSites());
					break;
				case FACTORY:
					facilities.addAll(getSites().stream().filter(s -> s.getFacilityType() == type).collect(Collectors.toList()));
					break;
				default:
					break;
			}
		}
		return facilities;
	}

	/**
	 * Counts the distinct flat members over all four facility types, as the size of the set from
	 * PersistableUtilities.
	 */
	public int getFullSize() {
		return PersistableUtilities
				.getFlatFacilitiesSet(this, FacilityType.CUSTOMER, FacilityType.DC,
						FacilityType.FACTORY, FacilityType.SUPPLIER).size();
	}

	public boolean isEmpty() {
		return getFullSize() == 0;
	}
}
