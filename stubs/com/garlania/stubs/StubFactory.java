/*
 * Stand-in for the simulation engine's factory object (IFactory), which cannot be had here. It is
 * a StubDC (site data, clock, state, inventory, fleet, availability) that also holds the production
 * line states per product that events set. Decisions stay in the project's classes. Engine services
 * that no caller in the library uses throw UnsupportedOperationException.
 */
package com.garlania.stubs;

import com.garlania.data.basic.facility.SiteData;
import com.garlania.data.basic.product.AProduct;
import com.garlania.data.basic.product.Product;
import com.garlania.data.simulation.model.IFactory;
import com.garlania.data.simulation.model.ProductionLineState;

import java.time.LocalDateTime;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class StubFactory extends StubDC implements IFactory {

    public final Map<Product, ProductionLineState> productionStates = new HashMap<>();
    /** Products whose running production was dropped when their line state changed. */
    public final Set<Product> droppedProduction = new HashSet<>();

    public StubFactory(SiteData data, LocalDateTime now) {
        super(data);
        this.now = now;
    }

    @Override
    public void setProductionState(AProduct product, ProductionLineState state, boolean destroyImmediate) {
        for (Product p : product.list()) {
            productionStates.put(p, state);
            if (destroyImmediate) {
                droppedProduction.add(p);
            }
        }
    }

    @Override public void produce(Product product, double amount) { throw new UnsupportedOperationException("not part of the engine stand-in"); }
}
