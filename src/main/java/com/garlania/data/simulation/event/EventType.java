/*
 * Enumerates event kinds, each carrying a default parameter value, the data class it applies to
 * and a display label that toString returns.
 */
package com.garlania.data.simulation.event;

import com.garlania.data.basic.facility.CustomerData;
import com.garlania.data.basic.facility.SiteData;
import com.garlania.data.resource.Messages;

import java.io.Serializable;

/**
 * Types of events.
 */
public enum EventType {
	/**
	 * Defaults are autoboxed to Serializable, so their runtime type differs by constant: a Boolean
	 * here, a Double for the other two.
	 */
	ChangeState(true, SiteData.class, Messages.EventType_Change_state),
	ChangeDemand(1.5, CustomerData.class, Messages.EventType_Apply_demand_coefficient),
	ApplyCost(1000., SiteData.class, Messages.EventType_Additional_expense);
	
    Serializable defaultValue;
    Class<?> applicableClass;
    String name;

	EventType(Serializable defaultValue, Class<?> applicableClass, String name) {
    	this.defaultValue = defaultValue;
    	this.applicableClass = applicableClass;
    	this.name = name;
    }

	@Override
	public String toString() {
		return name;
	}
}
