package com.garlania.data.simulation.shipping;

import com.garlania.data.basic.transportation.VehicleType;
import com.garlania.data.simulation.model.IFacility;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OrderSetUtils {
	private static final Logger LOGGER = LoggerFactory.getLogger(OrderSetUtils.class);

	private OrderSetUtils() {
	}

	/**
	 * Verifies if the path between source and destination can be travelled by the
	 * relevant vehicle type
	 * 
	 * @param source
	 * @param destination
	 * @param vehicleType
	 * @param checkReturn also require a path back from destination to source
	 * @return true if the required paths exist and are available
	 */
	public static boolean pathExists(IFacility source, IFacility destination, VehicleType vehicleType, boolean checkReturn) {
		// The vehicle type is compared by identity, and the path must also be available.
		boolean result = source.getLocation().getPaths(destination.getLocation(), true).stream()
				.anyMatch(p -> p.getData().getVehicleType() == vehicleType && p.isAvailable());

		// The return leg is checked only on request; callers pass whether the fleet is private.
		if (checkReturn) {
			// ensure there is a way back to the source
			result = result && destination.getLocation().getPaths(source.getLocation(), true).stream()
					.anyMatch(p -> p.getData().getVehicleType() == vehicleType && p.isAvailable());
		}
		return result;
	}
}
