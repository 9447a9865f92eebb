/*
 * Contract for a sourcing strategy that chooses the shipper for an order. init supplies sources,
 * destination and product first; applySourcing then sets the order's shipper and returns the order
 * in a one-element list.
 */
package com.garlania.data.simulation.sourcing;

import com.garlania.data.basic.facility.IDestinationData;
import com.garlania.data.basic.facility.ISourceData;
import com.garlania.data.basic.product.Product;
import com.garlania.data.basic.transportation.IRouteProvider;
import com.garlania.data.custom_type.IParameterizedType;
import com.garlania.data.no.period.TimePeriod;
import com.garlania.data.scenario.Scenario;
import com.garlania.data.simulation.model.IDestinationSim;
import com.garlania.data.simulation.model.IOrder;
import com.garlania.data.simulation.model.ISourceSim;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface ISourcingType extends IParameterizedType {

    void init(List<ISourceSim> sources, IDestinationSim destination, Product product);

    default boolean hasSourceReference() {
        return false;
    }

    List<ISourceSim> getAvailableSources();

    /**
     * By default the new sources are ignored and this same instance is returned unchanged.
     */
    default ISourcingType sourcesUpdated(Collection<? extends ISourceData> newSources, double defaultValue) {
        return this;
    }

    @NotNull
    default List<? extends IOrder> applySourcing(IOrder order) {
        // The default takes the shipper from the deprecated quantity-based getBestSource, which
        // returns null unless overridden, so the order can leave with a null shipper.
        order.setShipper(getBestSource(order.getQuantity()));
        List<IOrder> result = new ArrayList<>();
        result.add(order);
        return result;
    }

    @Deprecated
    default ISourceSim getBestSource(double quantity) {
        return null;
    }

    List<ISourceData> getBestSource(Scenario scenario, Product product, List<ISourceData> sources, IDestinationData destinationData, IRouteProvider routeProvider, TimePeriod period);
}
