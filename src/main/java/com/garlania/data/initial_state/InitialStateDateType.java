/*
 * Marks a date as a start or an end. toString returns the message text, not the constant name.
 */
package com.garlania.data.initial_state;

import com.garlania.data.resource.Messages;

public enum InitialStateDateType {
	START(Messages.InitialStateDateType_Started_at),
	END(Messages.InitialStateDateType_Ends_at);
	private final String text;

	private InitialStateDateType(String text) {
		this.text = text;
	}
	
	public String toString(){
		return text;
	}

}
