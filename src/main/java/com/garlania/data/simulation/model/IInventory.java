/*
 * Defines the stock operations of a facility: reserving, using, loading, planning and checking
 * stock, availability queries, and recording or clearing backorders per product.
 */
package com.garlania.data.simulation.model;

import com.garlania.data.basic.product.Product;

public interface IInventory
{

    // reserve the inventory
    public boolean reserve(Product product, double quantity);

    // use inventory and unload
    public void unload(Product product, double quantity);

    public void plan(Product product, double quantity);

    /**
     * The reorder flag lets a caller check without triggering a reorder; IDC.checkInventory passes
     * false.
     */
    public boolean check(Product product, boolean reorder);

    public double getAvailableInventory(Product product);

    public double getOnHandInventory(Product product);

    public boolean isProductAvailable(Product product);

    /**
     * Records an unmet quantity; removeBackorder below is its counterpart.
     */
    public void backorder(Product product, double quantity);

    public void removeBackorder(Product product, double quantity);

    public void load(Product product, double quantity);

}
