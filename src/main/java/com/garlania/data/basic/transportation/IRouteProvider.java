package com.garlania.data.basic.transportation;

import com.garlania.data.experiment.IExperimentData;
import com.garlania.data.util.Pair;

import java.util.function.Consumer;

/**
 * Interface for getting distances and routes between points depending on type of transport (contains measurement unit)
 * To set initial parameters provider implementation call {@link #initGISData(IExperimentData, boolean, Consumer)}
 */
public interface IRouteProvider {
	
	/** 
	 * Run initialization of GIS data
	 */
	void initGISData(final IExperimentData experimentData, boolean isUpdate, Consumer<Pair<Long, Long>> initHubsGIS);
	
	/**
	 * Get distance in defined UnitType between two points respecting type normalization.
	 * 
	 * @param latFrom Source location latitude
	 * @param lonFrom Source location longitude
	 * @param latTo Destination location latitude
	 * @param lonTo Destination location longitude
	 * @param useRoads TRUE - distance for roads are calculated
	 * @return distance between points with default type
	 */
	double getDistance(double latFrom, double lonFrom, double latTo,
			double lonTo, boolean useRoads);

	/**
	 * Get distance respecting roads
	 * 
	 * @param latFrom Source location latitude
	 * @param lonFrom Source location longitude
	 * @param latTo Destination location latitude
	 * @param lonTo Destination location longitude
	 * @return real distance between points
	 */
	double getRealDistance(double latFrom, double lonFrom, double latTo,
			double lonTo);

	/**
	 * Get distance in defined UnitType between two points with type normalization. 
	 * For example: Type B was twice longer than type A, getDistance will 
	 * return A*2 (metres) for type B  
	 * 
	 * @param latFrom Source location latitude
	 * @param lonFrom Source location longitude
	 * @param latTo Destination location latitude
	 * @param lonTo Destination location longitude
	 * @param useRoads TRUE - distance for roads are calculated
	 * @return distance between points
	 */
	double getDistanceType(double latFrom, double lonFrom, double latTo,
			double lonTo, boolean useRoads);

	/**
	 * Does nothing by default, so only providers with a load that can be stopped need to override
	 * it. Callers can invoke it for any provider without checking the type first.
	 */
	default void cancelLoad(final IExperimentData experimentData) {}
}
