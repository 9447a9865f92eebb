/*
 * Marks a status type that reports whether its time can be changed.
 */
package com.garlania.data.simulation.model;

public interface IStatusWithTime
{

    public boolean canChangeTime();

}
