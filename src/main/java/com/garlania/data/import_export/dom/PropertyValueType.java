/*
 * Names the four value kinds an IValue reports through getValueType.
 */
package com.garlania.data.import_export.dom;

public enum PropertyValueType {
	SIMPLE_VALUE, MULTI_VALUE, CUSTOM_TYPE, IMAGE
}
