/*
 * Persistable constraint that reports which ConstraintType operator it uses.
 */
package com.garlania.data.no.constraint;

import com.garlania.data.IPersistable;

public interface ILinearConstraint extends IPersistable {
	
	ConstraintType getConstraintType();
}
