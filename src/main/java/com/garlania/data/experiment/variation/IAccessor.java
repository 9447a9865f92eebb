/*
 * Gets and sets one field value on an object, exposing that object and the field name.
 */
package com.garlania.data.experiment.variation;

public interface IAccessor<V>
{
	V getValue();

	void setValue(V value);

	String getFieldName();

	Object getObject();
}
