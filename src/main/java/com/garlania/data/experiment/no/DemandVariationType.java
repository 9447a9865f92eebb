/*
 * Lists the demand variation choices for an optimization; toString shows either a fixed percentage
 * range or a message text.
 */
package com.garlania.data.experiment.no;

import com.garlania.data.resource.Messages;

public enum DemandVariationType {
	UP_5PRCNT("100% - 105%"), 

	DOWN_5PRCNT("95% - 100%"), 

	EXACT(Messages.DemandVariationType_Exact_demand);

	private final String text;

	@Override
	public String toString() {
		return text;
	}

	DemandVariationType(String text) {
		this.text = text;
	}
}
