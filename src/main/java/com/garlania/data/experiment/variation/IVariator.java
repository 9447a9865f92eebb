/*
 * Supplies a count of indexed values plus a validity check.
 */
package com.garlania.data.experiment.variation;

import com.garlania.data.IModelObject;

public interface IVariator<V>
	extends IModelObject
{
	int size();

	V getValue(int i);

	boolean check();
}
