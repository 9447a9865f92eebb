/*
 * Lists the search modes for an optimization, each shown by toString as its message text.
 */
package com.garlania.data.experiment.no;

import com.garlania.data.resource.Messages;

public enum SearchType {
	FIND_N_BEST(Messages.SearchType_Find_N_best), 
	SOLUTION_POOL(Messages.SearchType_Solution_pool);

	private final String text;

	@Override
	public String toString() {
		return text;
	}

	SearchType(String text) {
		this.text = text;
	}

}
