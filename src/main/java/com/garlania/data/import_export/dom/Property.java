/*
 * Equality and the hash depend only on id, and two properties whose ids are both null are also
 * equal.
 */
package com.garlania.data.import_export.dom;

import lombok.EqualsAndHashCode;
import lombok.Getter;

/**
 * One column of a document table, known by its id, the property name. Properties with the same id
 * are equal, so a property can key the column widths.
 */
@Getter
@EqualsAndHashCode
public class Property {

	private final String id;

	public Property(String id) {
		this.id = id;
	}

	@Override
	public String toString() {
		return id;
	}
}
