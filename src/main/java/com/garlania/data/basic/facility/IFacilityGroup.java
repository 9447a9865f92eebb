/*
 * Describes a group that serves as both source and destination, exposing its members per kind, as
 * flat lists, and filtered by one or more facility types.
 */
package com.garlania.data.basic.facility;

import com.garlania.data.IPersistable;

import java.util.Collection;
import java.util.List;

public interface IFacilityGroup extends IDestinationData, ISourceData {

	List<SiteData> getSites();
	
	List<CustomerData> getCustomers();

	List<SupplierData> getSuppliers();

	List<FacilityGroup> getGroups();
	
	List<ISourceData> getFlatSources();
	
	List<IDestinationData> getFlatDestinations();
	
	List<IFacilityData> getFlatFacilities();

	FacilityType getFlatFacilityType();

	List<ISourceData> getSources();

	List<IDestinationData> getDestinations();

	List<? extends FacilityData> getFacilities(FacilityType fType);
	
	List<? extends FacilityData> getFacilities(FacilityType... fType);

	boolean isEditable();

	boolean isSameAs(Collection<? extends IPersistable> objs);
	
}
