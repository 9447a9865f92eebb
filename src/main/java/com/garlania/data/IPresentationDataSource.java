/*
 * Presentation-side view of model data: structure nodes and connections, facilities by type,
 * persistables by class, the all-sites, suppliers, customers, products and periods groups, and map
 * state flags. Every method has a default: empty lists, null groups, no-op setters, autoupdate on
 * and structure unchanged. Implementers override only what they hold, and callers must handle null
 * groups.
 */
package com.garlania.data;

import com.garlania.data.basic.facility.AFacilityData;
import com.garlania.data.basic.facility.AllCustomersGroup;
import com.garlania.data.basic.facility.AllSitesGroup;
import com.garlania.data.basic.facility.AllSuppliersGroup;
import com.garlania.data.basic.facility.FacilityType;
import com.garlania.data.basic.product.AllProductsGroup;
import com.garlania.data.no.period.AllPeriodsGroup;
import com.garlania.data.scenario.structure.Connection;
import com.garlania.data.scenario.structure.Node;

import java.util.List;

public interface IPresentationDataSource extends IModelObject {

	// Structure
	public default List<Node> getStructureNodes() {return List.of();};
	public default void setStructureNodes(List<Node> nodes) {};
	
	public default List<Connection> getStructureConnections() {return List.of();}
	public default void setStructureConnections(List<Connection> connections) {};
	
	// Facilities
	
	public default List<AFacilityData> getFacilitiesWithGroups(FacilityType facilityType) {return List.of();}
	
	/**
	 * The default ignores cls and returns an immutable empty list, so adding to the result throws.
	 */
	public default <T extends IPersistable> List<T> getPersistables(Class<T> cls) {return List.of();}

	// Lists
	
	public default AllSitesGroup getAllSitesGroup() {return null;}
	public default AllSuppliersGroup getAllSuppliersGroup() {return null;}
	public default AllCustomersGroup getAllCustomersGroup() {return null;}
	public default AllProductsGroup getAllProductsGroup() {return null;}
	public default AllPeriodsGroup getAllPeriodsGroup() {return null;}
	
	
	// State
	
	public default boolean isAutoupdateMap() {
		return true;
	}
	
	public default boolean isStructureChanged() {return false;}
	public default void setStructureChanged(boolean structureChanged) {};
}
