/*
 * Marker for destination facilities; adds nothing to IFacilityData.
 */
package com.garlania.data.basic.facility;

public interface IDestinationData extends IFacilityData{

}
