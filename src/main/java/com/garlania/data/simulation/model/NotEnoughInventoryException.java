/*
 * Unchecked exception for insufficient stock, for example when initial-state reservations exceed
 * available inventory.
 */
package com.garlania.data.simulation.model;

public class NotEnoughInventoryException extends RuntimeException
{

    public NotEnoughInventoryException(String message)
    {
        super(message);
    }
}
