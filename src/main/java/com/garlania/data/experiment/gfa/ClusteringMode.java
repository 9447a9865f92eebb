/*
 * Lists the two clustering modes used by the road-based experiment settings, and toString returns
 * each mode's localized message text.
 */
package com.garlania.data.experiment.gfa;

import com.garlania.data.resource.Messages;

public enum ClusteringMode {
	OPTIMIZE_AFTER_DEFINING_SITES(Messages.ClusteringMode_OptimizeAfterDefiningSites),		
	OPTIMIZE_WHILE_DEFINING_SITES(Messages.ClusteringMode_OptimizeWhileDefiningSites);
	
	private final String text;
	
	ClusteringMode(String text) {
		this.text = text;
	}
	
	@Override
	public String toString() {
		return text;
	}
}
