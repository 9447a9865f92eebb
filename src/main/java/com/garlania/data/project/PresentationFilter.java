/*
 * Decides which ConnectionKey entries a presentation shows. A new filter starts with every boolean
 * option TRUE and best-source on. Each facility, product and period set holds only the data
 * source's all-group, and the vehicle set holds the shared ALL_VEHICLES marker. match() ANDs the
 * boolean options, the facility, period, product and vehicle tests and the best-source flag.
 * Facility tests go through PersistableUtilities, and period and product tests go through each
 * selected item's list(). isDefault compares against a freshly built filter for the same data
 * source using equals.
 */
package com.garlania.data.project;

import com.garlania.data.IPersistable;
import com.garlania.data.IPresentationDataSource;
import com.garlania.data.PersistableUtilities;
import com.garlania.data.basic.facility.AFacilityData;
import com.garlania.data.basic.facility.IFacilityData;
import com.garlania.data.basic.product.AProduct;
import com.garlania.data.basic.product.Product;
import com.garlania.data.basic.transportation.VehicleType;
import com.garlania.data.no.period.ATimePeriod;
import com.garlania.data.no.period.TimePeriod;
import com.garlania.data.resource.Messages;
import com.garlania.data.scenario.structure.ConnectionKey;

import java.util.HashSet;
import java.util.Set;
import java.util.stream.Collectors;

public class PresentationFilter {
	/**
	 * One instance shared by every filter; while vehicleTypes holds it, vehiclesMatches accepts
	 * any vehicle type.
	 */
	public static final VehicleType ALL_VEHICLES = new VehicleType(null);

	private final IPresentationDataSource dataSource;

	/**
	 * Three-way option: NONE ignores the key's flag, TRUE requires the flag set, FALSE requires it
	 * clear.
	 */
	public enum BooleanOptions {
		NONE, TRUE, FALSE
	}

	/**
	 * All four start as TRUE in the constructor, so by default only keys with each of these flags
	 * set pass.
	 */
	private BooleanOptions hasPath, hasShipping, inventoryAtSource, demandAtDest;
	private Set<AFacilityData> suppliers = new HashSet<AFacilityData>(),
			sites = new HashSet<AFacilityData>(),
			customers = new HashSet<AFacilityData>();
	private Set<AProduct> products = new HashSet<AProduct>();
	private Set<ATimePeriod> periods = new HashSet<ATimePeriod>();
	private Set<VehicleType> vehicleTypes = new HashSet<VehicleType>();
	/**
	 * When true, match() passes only keys marked best source; when false, the key's best-source
	 * flag is ignored.
	 */
	private boolean bestSource;

	public PresentationFilter(final IPresentationDataSource dataSource) {
		this.dataSource = dataSource;
		hasPath = BooleanOptions.TRUE;
		hasShipping = BooleanOptions.TRUE;
		inventoryAtSource = BooleanOptions.TRUE;
		demandAtDest = BooleanOptions.TRUE;
		bestSource = true;
		// Renames the shared static marker, which every existing filter also holds.
		PresentationFilter.ALL_VEHICLES.setName(Messages.PresentationFilter_All_vehicles);
		vehicleTypes.add(ALL_VEHICLES);
		// Each set starts with only the data source's all-group for its kind.
		setCustomers(new HashSet<AFacilityData>() {
			{
				add(dataSource.getAllCustomersGroup());
			}
		});
		setSites(new HashSet<AFacilityData>() {
			{
				add(dataSource.getAllSitesGroup());
			}
		});
		setSuppliers(new HashSet<AFacilityData>() {
			{
				add(dataSource.getAllSuppliersGroup());
			}
		});
		setProducts(new HashSet<AProduct>() {
			{
				add(dataSource.getAllProductsGroup());
			}
		});
		setPeriods((new HashSet<ATimePeriod>() {
			{
				add(dataSource.getAllPeriodsGroup());
			}
		}));
	}

	@Override
	public String toString() {
		// Formats the sets and bestSource through the Messages pattern; the boolean options are
		// not part of the text.
		return String.format(Messages.PresentationFilter_toString, suppliers, sites, customers, products, periods, vehicleTypes, bestSource);
	}

	public Set<ATimePeriod> getPeriods() {
		return periods;
	}

	public Set<AProduct> getProducts() {
		return products;
	}

	/**
	 * Setters store the given set itself and getters return the live set, so later changes by the
	 * caller alter this filter's matching and equality.
	 */
	public void setPeriods(Set<ATimePeriod> periods) {
		this.periods = periods;
	}

	public void setProducts(Set<AProduct> products) {
		this.products = products;
	}

	public BooleanOptions getHasPath() {
		return hasPath;
	}

	public BooleanOptions getInventoryAtSource() {
		return inventoryAtSource;
	}

	public BooleanOptions getDemandAtDest() {
		return demandAtDest;
	}

	public Set<AFacilityData> getSites() {
		return sites;
	}

	public void setSites(Set<AFacilityData> sites) {
		this.sites = sites;
	}

	public Set<AFacilityData> getSuppliers() {
		return suppliers;
	}

	public void setSuppliers(Set<AFacilityData> suppliers) {
		this.suppliers = suppliers;
	}

	public Set<AFacilityData> getCustomers() {
		return customers;
	}

	public void setCustomers(Set<AFacilityData> customers) {
		this.customers = customers;
	}

	public Set<VehicleType> getVehicleTypes() {
		return vehicleTypes;
	}

	public void setVehicleTypes(Set<VehicleType> vehicleTypes) {
		this.vehicleTypes = vehicleTypes;
	}

	public void setHasPath(BooleanOptions hasPath) {
		this.hasPath = hasPath;
	}

	public void setInventoryAtSource(BooleanOptions inventoryAtSource) {
		this.inventoryAtSource = inventoryAtSource;
	}

	public void setDemandAtDest(BooleanOptions demandAtDest) {
		this.demandAtDest = demandAtDest;
	}

	public boolean isBestSource() {
		return bestSource;
	}

	public void setBestSource(boolean bestSource) {
		this.bestSource = bestSource;
	}

	/**
	 * Removes the object from all six sets; a set that does not hold it is unchanged, and nothing
	 * is restored when a set empties. An emptied period, product or vehicle set makes match()
	 * reject every key.
	 */
	public void removePersistable(IPersistable persistable) {
		customers.remove(persistable);
		sites.remove(persistable);
		suppliers.remove(persistable);
		products.remove(persistable);
		periods.remove(persistable);
		vehicleTypes.remove(persistable);
	}

	/**
	 * True when the facility is found through the customer, site or supplier set, tested in that
	 * order and stopping at the first hit.
	 */
	public boolean facilityMatches(IFacilityData flat) {
		return isFlatFacilitiesContains(customers, flat) || isFlatFacilitiesContains(sites, flat) || isFlatFacilitiesContains(suppliers, flat);
	}

	/**
	 * Tests each entry with PersistableUtilities.isFlatFacilitiesContains and returns true at the
	 * first entry that accepts; an empty set gives false.
	 */
	private static boolean isFlatFacilitiesContains(Set<? extends IFacilityData> set, IFacilityData flat) {
		return set.stream().anyMatch(flatable -> PersistableUtilities.isFlatFacilitiesContains(flatable, flat));
	}

	/**
	 * All terms must hold and are evaluated left to right, stopping at the first failure. Example:
	 * with bestSource true, a key whose isBestSource() is false fails the last term even if
	 * everything else matches; with bestSource false that term is always true.
	 */
	public boolean match(ConnectionKey key) {
		return hasPathMatches(key.isHasPath()) &&
				hasShippingMatches(key.isHasShippingPolicy()) &&
				inventoryAtSourceMatches(key.isInventoryAtSource()) &&
				// push connections pass regardless of the demand-at-destination option
				(demandAtDestMatches(key.isDemandAtDest()) || key.isPush()) &&
				facilitiesMatches(key.getSource(), key.getDestination()) &&
				periodsMatches(key.getPeriod()) &&
				productsMatches(key.getProduct()) &&
				vehiclesMatches(key.getVehicleType()) &&
				(key.isBestSource() || !bestSource);
	}

	private boolean hasPathMatches(boolean hasPath) {
		return booleanOptionMatches(this.hasPath, hasPath);
	}

	private boolean hasShippingMatches(boolean hasShipping) {
		return booleanOptionMatches(this.hasShipping, hasShipping);
	}

	private boolean inventoryAtSourceMatches(boolean inventoryAtSource) {
		return booleanOptionMatches(this.inventoryAtSource, inventoryAtSource);
	}

	private boolean demandAtDestMatches(boolean demandAtDest) {
		return booleanOptionMatches(this.demandAtDest, demandAtDest);
	}

	/**
	 * Example: field FALSE with value true returns false, field FALSE with value false returns
	 * true, and NONE returns true for both.
	 */
	private static boolean booleanOptionMatches(BooleanOptions field, boolean value) {
		if (field == BooleanOptions.NONE) {
			return true;
		} else if (value) {
			return field == BooleanOptions.TRUE;
		} else {
			return field == BooleanOptions.FALSE;
		}
	}

	/**
	 * Direction matters: customers are tested against the destination only, suppliers against the
	 * source only, and sites against either end. Example: a key whose source is a listed customer
	 * and whose destination is unlisted fails unless the source is also accepted by sites or
	 * suppliers.
	 */
	private boolean facilitiesMatches(IFacilityData source, IFacilityData destination) {
		// destination in customers, or source or destination in sites, or source in suppliers
		if (isFlatFacilitiesContains(customers, destination)) {
			return true;
		} else if (isFlatFacilitiesContains(sites, source) || isFlatFacilitiesContains(sites, destination)) {
			return true;
		} else {
			return isFlatFacilitiesContains(suppliers, source);
		}
	}

	/**
	 * Builds the union of list() over every selected period, then tests membership; the union is
	 * rebuilt on every call.
	 */
	private boolean periodsMatches(TimePeriod period) {
		return periods.stream().flatMap(p -> p.list().stream()).collect(Collectors.toSet()).contains(period);
	}
	
	/**
	 * Same union-then-contains test as periodsMatches, applied to products.
	 */
	private boolean productsMatches(Product product) {
		return products.stream().flatMap(p -> p.list().stream()).collect(Collectors.toSet()).contains(product);
	}
	
	/**
	 * Any vehicle type passes while the set holds ALL_VEHICLES. Otherwise the key's type must be
	 * in the set itself, with no list() expansion as for periods and products.
	 */
	private boolean vehiclesMatches(VehicleType vehicleType) {
		if (vehicleTypes.contains(ALL_VEHICLES)) {
			return true;
		} else {
			return matches(vehicleTypes, vehicleType);
		}
	}

	private static boolean matches(Set<? extends Object> list, Object object) {
		return list.contains(object);
	}	

	/**
	 * The result depends on the data source returning equal all-group objects each time it is
	 * asked.
	 */
	public boolean isDefault() {
		return equals(new PresentationFilter(dataSource));
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// 1231 and 1237 are the values Boolean.hashCode gives for true and false; each field is
		// folded in with the 31-multiplier pattern, and a null field contributes 0.
		result = prime * result + (bestSource ? 1231 : 1237);
		result = prime * result + ((customers == null) ? 0 : customers.hashCode());
		result = prime * result + ((demandAtDest == null) ? 0 : demandAtDest.hashCode());
		result = prime * result + ((hasPath == null) ? 0 : hasPath.hashCode());
		result = prime * result + ((inventoryAtSource == null) ? 0 : inventoryAtSource.hashCode());
		result = prime * result + ((periods == null) ? 0 : periods.hashCode());
		result = prime * result + ((products == null) ? 0 : products.hashCode());
		result = prime * result + ((sites == null) ? 0 : sites.hashCode());
		result = prime * result + ((suppliers == null) ? 0 : suppliers.hashCode());
		result = prime * result + ((vehicleTypes == null) ? 0 : vehicleTypes.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		PresentationFilter other = (PresentationFilter) obj;
		if (bestSource != other.bestSource)
			return false;
		if (customers == null) {
			if (other.customers != null)
				return false;
		} else if (!customers.equals(other.customers))
			return false;
		// Enum constants are singletons, so != compares these options exactly.
		if (demandAtDest != other.demandAtDest)
			return false;
		if (hasPath != other.hasPath)
			return false;
		if (inventoryAtSource != other.inventoryAtSource)
			return false;
		if (periods == null) {
			if (other.periods != null)
				return false;
		} else if (!periods.equals(other.periods))
			return false;
		if (products == null) {
			if (other.products != null)
				return false;
		} else if (!products.equals(other.products))
			return false;
		if (sites == null) {
			if (other.sites != null)
				return false;
		} else if (!sites.equals(other.sites))
			return false;
		if (suppliers == null) {
			if (other.suppliers != null)
				return false;
		} else if (!suppliers.equals(other.suppliers))
			return false;
		if (vehicleTypes == null) {
			if (other.vehicleTypes != null)
				return false;
		} else if (!vehicleTypes.equals(other.vehicleTypes))
			return false;
		return true;
	}

}
