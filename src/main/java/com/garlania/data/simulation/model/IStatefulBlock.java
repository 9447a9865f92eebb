package com.garlania.data.simulation.model;

import com.garlania.data.initial_state.InitialStateDateType;

import java.util.Date;

public interface IStatefulBlock<T, S>
{

    public void take(T object);

    /**
     * Drops the date type and date, so blocks that need initial-state timing must override.
     */
    public default void take(T object, InitialStateDateType dateTimeType, Date dueDate)
    {
        take(object);
    }

    // status can be null if the block does not support status
    public S getStatus();

}
