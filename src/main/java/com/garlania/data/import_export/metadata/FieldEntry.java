/*
 * Records one binding found while mapping data: the target object, the reflected Field or Method
 * involved, and the cell IValue that goes with it. Either member may be null, and both string
 * forms print "-" in that place. toDisplayString adds the cell's row and column for messages about
 * a value.
 */
package com.garlania.data.import_export.metadata;

import com.garlania.data.import_export.dom.IValue;
import com.garlania.data.util.StringUtilities;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class FieldEntry {

	private final Object object;
	private final Field field;
	private final Method method;
	private final IValue value;

	public FieldEntry(Object object, Field field, Method method, IValue value) {
		this.object = object;
		this.field = field;
		this.value = value;
		this.method = method;
	}

	public Object getObject() {
		return object;
	}

	public Field getField() {
		return field;
	}

	public Method getMethod() {
		return method;
	}

	public IValue getValue() {
		return value;
	}

	public String toString() {
		return String.format("Field entry: [ object: %s, field: %s, method: %s, value: %s]", object.toString(), field != null ? field.getName() : "-",
				method != null ? method.getName() : "-", value);
	}
	
	/**
	 * When the field has a non-empty name, the method is left out; otherwise both are shown with
	 * "-" for each one that is null. The row and column always come from the value, so value must
	 * not be null here.
	 */
	public String toDisplayString() {
		if (field != null && !StringUtilities.isEmpty(field.getName())) {
			return String.format("Object: %s, Field: %s, Value: %s, Row: %d, Column: %d", object.toString(),
				field.getName(), value, value.getRow(), value.getColumn());
		}
		return String.format("Object: %s, Field: %s, Method: %s, Value: %s, Row: %d, Column: %d", object.toString(),
				field!=null?field.getName():"-", method!=null?method.getName():"-", value, value.getRow(), value.getColumn());
	}
}
