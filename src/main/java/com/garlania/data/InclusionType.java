/*
 * Three inclusion states, where toString prints the Messages text instead of the constant name.
 */
package com.garlania.data;

import com.garlania.data.resource.Messages;

import java.util.ArrayList;
import java.util.List;

public enum InclusionType {
	Include 	(Messages.InclusionTypes_Include	),
	Exclude 	(Messages.InclusionTypes_Exclude	),
	Consider 	(Messages.InclusionTypes_Consider	)
	;
	
	private final String name;
	
	private InclusionType(String name) {
		this.name = name;
	}
	
	@Override
	public String toString() {
		return name;
	}
	
	private static final List<InclusionType> valuesNoConsiderList;
	
	static {
		valuesNoConsiderList = new ArrayList<>();
		valuesNoConsiderList.add(Include);
		valuesNoConsiderList.add(Exclude);
	}
	
	public static List<InclusionType> valuesNoConsiderList() {
		// The same mutable list instance is returned on every call, so a change made by one caller
		// is seen by all.
		return valuesNoConsiderList;
	}
}
