/*
 * Stand-in for the routing/GIS service, which cannot be had here. It computes great-circle
 * (haversine) distances in meters from the coordinates; roads are not known, so every distance is
 * the straight one and of type 0 (real).
 */
package com.garlania.stubs;

import com.garlania.data.basic.transportation.IRouteProvider;
import com.garlania.data.experiment.IExperimentData;
import com.garlania.data.util.Pair;

import java.util.function.Consumer;

public class GreatCircleRouteProvider implements IRouteProvider {

    private static final double EARTH_RADIUS_M = 6_371_000d;

    @Override
    public void initGISData(IExperimentData experimentData, boolean isUpdate, Consumer<Pair<Long, Long>> initHubsGIS) {
    }

    @Override
    public double getDistance(double latFrom, double lonFrom, double latTo, double lonTo, boolean useRoads) {
        return getRealDistance(latFrom, lonFrom, latTo, lonTo);
    }

    @Override
    public double getRealDistance(double latFrom, double lonFrom, double latTo, double lonTo) {
        double dLat = Math.toRadians(latTo - latFrom);
        double dLon = Math.toRadians(lonTo - lonFrom);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(latFrom)) * Math.cos(Math.toRadians(latTo)) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * EARTH_RADIUS_M * Math.asin(Math.sqrt(a));
    }

    @Override
    public double getDistanceType(double latFrom, double lonFrom, double latTo, double lonTo, boolean useRoads) {
        return 0;
    }
}
