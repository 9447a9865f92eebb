/*
 * Stand-in for the simulation engine's inventory block (IInventory), which cannot be had here. It
 * holds the stock on hand and the reserved stock per product; what is available is on hand less
 * reserved, and a reservation succeeds only within it. A product is stocked once it has been
 * loaded, even if its stock is now zero. Engine services that no test drives throw UnsupportedOperationException.
 */
package com.garlania.stubs;

import com.garlania.data.basic.product.Product;
import com.garlania.data.simulation.model.IInventory;

import java.util.HashMap;
import java.util.Map;

public class StubInventory implements IInventory {

    private final Map<Product, Double> onHand = new HashMap<>();
    private final Map<Product, Double> reserved = new HashMap<>();

    private static UnsupportedOperationException notHere() {
        return new UnsupportedOperationException("not part of the engine stand-in");
    }

    @Override public void load(Product product, double quantity) { onHand.merge(product, quantity, Double::sum); }
    @Override public double getAvailableInventory(Product product) { return onHand.getOrDefault(product, 0d) - reserved.getOrDefault(product, 0d); }
    @Override public double getOnHandInventory(Product product) { return onHand.getOrDefault(product, 0d); }
    @Override public boolean isProductAvailable(Product product) { return onHand.containsKey(product); }

    @Override
    public boolean reserve(Product product, double quantity) {
        if (getAvailableInventory(product) < quantity) {
            return false;
        }
        reserved.merge(product, quantity, Double::sum);
        return true;
    }

    @Override public void unload(Product product, double quantity) { throw notHere(); }
    @Override public void plan(Product product, double quantity) { throw notHere(); }
    @Override public boolean check(Product product, boolean reorder) { throw notHere(); }
    @Override public void backorder(Product product, double quantity) { throw notHere(); }
    @Override public void removeBackorder(Product product, double quantity) { throw notHere(); }
}
