package com.garlania.data.basic.facility;

import com.garlania.data.IPersistable;
import com.garlania.data.basic.location.Location;

/**
 * Sources and destinations.
 * 
 */
public interface IFacilityData extends IPersistable {

	Location getLocation();
	
	/**
	 * These defaults return null, so callers must handle a missing type or icon.
	 */
	default FacilityType getFacilityType() {
		return null;
	}
	
	default Icon getIcon() {
		return null;
	}
	
	/* Groups are both source and destination.
	 * isGroup can be used for classes which must differentiate the case of a group (for example UI).
	 */
	default boolean isGroup() {
		return false;
	}
}
