/*
 * Defines an object with a readable and writable status whose type must implement IStatusWithTime.
 */
package com.garlania.data.simulation.model;

public interface ObjectWithStatus<T extends IStatusWithTime>
{

    public T getStatus();

    public void setStatus(T status);
}
