/*
 * Gives implementers a shared label for an unselected value and an empty default description.
 */
package com.garlania.data.custom_type;

import com.garlania.data.resource.Messages;

public interface IParameterizedType {
	String EMPTY_VALUE = Messages.IParameterizedType_not_selected;

	default public String getDescription() {
	    return "";
    }
}
