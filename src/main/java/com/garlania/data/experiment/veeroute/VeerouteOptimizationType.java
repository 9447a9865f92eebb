/*
 * Lists the routing optimization modes, each pairing a lowercase code string with localized
 * display text. toString returns the display text, so lists built from these constants show it to
 * users. getVeerouteName returns the code, which is the form VeerouteExperimentData stores as its
 * default optimizationType.
 */
package com.garlania.data.experiment.veeroute;

import com.garlania.data.resource.Messages;

public enum VeerouteOptimizationType {
	
	OPTIMIZE_CARS_THEN_DISTANCE("optimize_cars_then_distance", Messages.VeerouteOptimizationType_OPTIMIZE_CARS_THEN_DISTANCE),
	OPTIMIZE_MONEY("optimize_money", Messages.VeerouteOptimizationType_OPTIMIZE_MONEY),

	OPTIMIZE_DISTANCE("optimize_distance", Messages.VeerouteOptimizationType_OPTIMIZE_DISTANCE), 
	OPTIMIZE_TRANSPORTS("optimize_transports", Messages.VeerouteOptimizationType_OPTIMIZE_TRANSPORTS),
	OPTIMIZE_TIME("optimize_time", Messages.VeerouteOptimizationType_OPTIMIZE_TIME);

	private final String veerouteName;
	
	private final String displayName;

	private VeerouteOptimizationType(String veerouteName, String displayName) {
		this.veerouteName = veerouteName;
		this.displayName = displayName;
	}

	@Override
	public String toString() {
		return displayName;
	}

	public String getVeerouteName() {
		return veerouteName;
	}

}
