/*
 * Models a simulated geographic point that holds facilities and outgoing paths to other locations.
 */
package com.garlania.data.simulation.model;

import com.garlania.data.basic.facility.FacilityData;
import com.garlania.data.basic.location.Location;
import com.garlania.data.simulation.path.PathData;

import java.util.List;

public interface ILocationSim
{

    public Location getLocation();

    public double getLatitude();

    public double getLongitude();

    /**
     * Deprecated overload that also takes separate facility data; the single-argument add below
     * replaces it.
     */
    @Deprecated
    public void add(IFacility<?> facility, FacilityData facilityData);

    public void add(IFacility<?> facility);

    /**
     * Creates a path from this location to destination and returns it.
     */
    public ISourcePath addPath(PathData pathData, ILocationSim destination);

    /**
     * The flag controls whether blocked and disabled paths are included in the result.
     */
    public List<ISourcePath> getPaths(ILocationSim to, boolean includeBlockAndDisabled);

    public List<ISourcePath> getPaths();

    public List<IFacility> getFacilities();

}
