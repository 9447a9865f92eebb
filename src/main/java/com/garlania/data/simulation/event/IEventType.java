/*
 * A parameterized event type whose action method performs the event's effect.
 */
package com.garlania.data.simulation.event;

import com.garlania.data.custom_type.IParameterizedType;

public interface IEventType extends IParameterizedType {

    void action();
}
