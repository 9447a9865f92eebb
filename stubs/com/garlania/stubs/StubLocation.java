/*
 * Stand-in for the simulation engine's location object (ILocationSim), which cannot be had here.
 * It holds a scenario location, the facilities placed there and the paths that leave it; paths to a
 * destination are listed in the order they were added, the blocked and disabled ones only on request.
 */
package com.garlania.stubs;

import com.garlania.data.basic.facility.FacilityData;
import com.garlania.data.basic.location.Location;
import com.garlania.data.simulation.model.IFacility;
import com.garlania.data.simulation.model.ILocationSim;
import com.garlania.data.simulation.model.ISourcePath;
import com.garlania.data.simulation.path.PathData;

import java.util.ArrayList;
import java.util.List;

public class StubLocation implements ILocationSim {

    private final Location location;
    private final List<ISourcePath> paths = new ArrayList<>();
    private final List<IFacility> facilities = new ArrayList<>();

    public StubLocation(Location location) {
        this.location = location;
    }

    @Override public Location getLocation() { return location; }
    @Override public double getLatitude() { return location.getLatitude(); }
    @Override public double getLongitude() { return location.getLongitude(); }
    @Override public void add(IFacility<?> facility, FacilityData facilityData) { add(facility); }

    /** Places the facility here; it then reports this location. */
    @Override
    public void add(IFacility<?> facility) {
        facilities.add(facility);
        facility.setLocation(this);
    }

    @Override
    public ISourcePath addPath(PathData pathData, ILocationSim destination) {
        ISourcePath path = new StubSourcePath(pathData, this, destination);
        paths.add(path);
        return path;
    }

    @Override
    public List<ISourcePath> getPaths(ILocationSim to, boolean includeBlockAndDisabled) {
        return paths.stream().filter(p -> p.getTo() == to && (includeBlockAndDisabled || p.isAvailable())).toList();
    }

    @Override public List<ISourcePath> getPaths() { return paths; }
    @Override public List<IFacility> getFacilities() { return facilities; }
}
