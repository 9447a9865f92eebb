/*
 * Index roles, each tagged with the dimension kind it ranges over; SITE, FROM and TO share
 * FACILITY.
 */
package com.garlania.data.no.constraint.index;

public enum LinearIndex {
	SITE(LinearIndexType.FACILITY),
	FROM(LinearIndexType.FACILITY),
	TO(LinearIndexType.FACILITY),
	PRODUCT(LinearIndexType.PRODUCT),
	PERIOD(LinearIndexType.PERIOD);

	LinearIndexType type;

	private LinearIndex(LinearIndexType type) {
		this.type = type;
	}

}
