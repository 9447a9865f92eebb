/*
 * Extends the inventory-policy contract with a settable safety stock level and an expected
 * inventory amount.
 */
package com.garlania.data.simulation.inventory;

public interface InventoryPolicyWithSafetyStock extends IInventoryPolicyType
{

    public void setSafetyStock(double amount);

    public double getSafetyStock();

    double getExpectedInventoryAmount();

}
