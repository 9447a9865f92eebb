/*
 * Checks the sourcing rules that choose which source ships an order: single-source rules (closest,
 * cheapest, fastest, first) and multiple-source rules (cheapest, most inventory, uniform split,
 * split ratio). Each rule is initialised with the source list, a destination and the product. It
 * is then asked either getBestSource for a quantity or applySourcing for an order, which sets the
 * shipper on the order or on the split parts it returns. A source takes part only with an open
 * path to the client and, for DCs and factories, stock of the product. Blocking its path or
 * closing the site takes it out.
 */
package com.garlania.data.simulation.sourcing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.garlania.data.ScenarioFixture;
import com.garlania.data.basic.facility.CustomerData;
import com.garlania.data.basic.facility.DCData;
import com.garlania.data.basic.facility.FactoryData;
import com.garlania.data.basic.facility.ISourceData;
import com.garlania.data.basic.facility.SupplierData;
import com.garlania.data.basic.location.Location;
import com.garlania.data.basic.product.Product;
import com.garlania.data.basic.transportation.VehicleType;
import com.garlania.data.distribution.Value;
import com.garlania.data.scenario.Scenario;
import com.garlania.data.simulation.model.IOrder;
import com.garlania.data.simulation.model.ISourceSim;
import com.garlania.data.simulation.model.SiteState;
import com.garlania.data.simulation.path.PathData;
import com.garlania.data.simulation.path.calculator.TransportationCostCalculatorFixed;
import com.garlania.data.simulation.sourcing.multiple.SourcingTypeMultipleCheapest;
import com.garlania.data.simulation.sourcing.multiple.SourcingTypeMultipleMostInventory;
import com.garlania.data.simulation.sourcing.multiple.SourcingTypeMultipleSplitRatio;
import com.garlania.data.simulation.sourcing.multiple.SourcingTypeMultipleUniformSplit;
import com.garlania.data.simulation.sourcing.single.SourcingTypeSingleCheapest;
import com.garlania.data.simulation.sourcing.single.SourcingTypeSingleClosest;
import com.garlania.data.simulation.sourcing.single.SourcingTypeSingleFastest;
import com.garlania.data.simulation.sourcing.single.SourcingTypeSingleFirst;
import com.garlania.stubs.StubALXManager;
import com.garlania.stubs.StubCustomer;
import com.garlania.stubs.StubDC;
import com.garlania.stubs.StubFactory;
import com.garlania.stubs.StubLocation;
import com.garlania.stubs.StubOrder;
import com.garlania.stubs.StubSupplier;

import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * A Brussels client sourced from three DCs: Antwerp (no path), Lille (by truck, 300 a vehicle of
 * 20, i.e. 15 a unit, at 50 km/h) and Lyon (by plane, 100 a vehicle of 20, i.e. 5 a unit, at 800
 * km/h). Lille and Antwerp hold 100, Lyon 30.
 */
class SourcingTest {

    private final Scenario scenario = ScenarioFixture.scenario();
    private final Product product = new Product(scenario);
    private final StubCustomer client = new StubCustomer(new CustomerData(scenario));
    /**
     * Antwerp is nearest the client but never gets a path, so every rule passes it over; Lyon's 30
     * fall short of most orders below.
     */
    private final StubDC antwerp = dc("Antwerp", 51.2194, 4.4025, 100);
    private final StubDC lille = dc("Lille", 50.6292, 3.0573, 100);
    private final StubDC lyon = dc("Lyon", 45.7640, 4.8357, 30);
    /**
     * List order is what SingleFirst and the split rules follow.
     */
    private final List<ISourceSim> sources = List.of(antwerp, lille, lyon);

    SourcingTest() {
        StubALXManager.install(scenario, 1, null);
        new StubLocation(new Location(scenario, 50.8503, 4.3517)).add(client);
        path(lille, 300, 50);
        path(lyon, 100, 800);
    }

    /**
     * Stock is loaded only when positive, so a DC made with 0 never has the product loaded, which
     * is how Brugge counts as not stocking it.
     */
    private StubDC dc(String name, double lat, double lon, double stock) {
        DCData data = new DCData(scenario);
        data.setName(name);
        StubDC dc = new StubDC(data);
        new StubLocation(new Location(scenario, lat, lon)).add(dc);
        if (stock > 0) {
            dc.inventory.load(product, stock);
        }
        return dc;
    }

    /**
     * Each source gets its own vehicle type of capacity 20 at a fixed speed and a single path to
     * the client priced per vehicle; getPaths().get(0) later finds that path to block it.
     */
    private void path(ISourceSim<?> from, double costPerVehicle, double speed) {
        VehicleType vehicle = new VehicleType(scenario);
        vehicle.setCapacity(20);
        vehicle.setSpeedGenerator(new Value(speed));
        PathData path = new PathData(scenario);
        path.setVehicleType(vehicle);
        TransportationCostCalculatorFixed calculator = new TransportationCostCalculatorFixed();
        calculator.setCost(costPerVehicle);
        path.setCustomTypeInstance(calculator);
        from.getLocation().addPath(path, client.getLocation());
    }

    private ISourcingType init(ISourcingType type) {
        type.init(sources, client, product);
        return type;
    }

    /**
     * Stream.toList keeps null shippers, which the drop case needs; List.of rejects nulls, so that
     * assertion compares with Arrays.asList.
     */
    private List<ISourceSim<?>> shippers(List<? extends IOrder> orders) {
        return orders.stream().<ISourceSim<?>>map(IOrder::getShipper).toList();
    }

    /** The engine hands a sourcing rule its sources, then each order to source. */
    @Test
    void sourcingChoosesTheSourceOfAnOrder() {
        SourcingData sourcing = new SourcingData(scenario);
        sourcing.setCustomTypeInstance(new SourcingTypeSingleClosest());
        ISourcingType type = init(sourcing.getCustomTypeInstance());
        StubOrder order = new StubOrder(product, 40, client, 0);
        // A single-source rule returns the order itself, unsplit, after setting its shipper.
        List<? extends IOrder> sourced = type.applySourcing(order);
        assertEquals(List.of(order), sourced);
        assertSame(lille, order.getShipper());
        assertEquals(List.of(lille), type.getAvailableSources());

        // With Lille's only path blocked, Closest finds no source for 40: Antwerp has no path and
        // Lyon is not picked either.
        lille.getLocation().getPaths().get(0).block();
        assertNull(type.getBestSource(40));
    }

    @Test
    void singleKindsRankTheSourcesThatHaveAPath() {
        // Both pick Lyon: 5 a unit beats 15, and 800 km/h outruns 50 km/h over the longer way.
        assertSame(lyon, init(new SourcingTypeSingleCheapest()).getBestSource(10));
        assertSame(lyon, init(new SourcingTypeSingleFastest()).getBestSource(10));
        // the first in list order with a path, stock or not
        assertSame(lille, init(new SourcingTypeSingleFirst()).getBestSource(500));
        // a source that does not stock the product is left out
        StubDC brugge = dc("Brugge", 51.2093, 3.2247, 0);
        path(brugge, 1, 50);
        ISourcingType first = new SourcingTypeSingleFirst();
        first.init(List.of(brugge, lyon, lille), client, product);
        // Brugge comes first and its path costs 1, yet Lyon is chosen because Brugge holds none of
        // the product.
        assertSame(lyon, first.getBestSource(1));
        // the destination must be known before the sources
        ISourcingType unset = new SourcingTypeSingleClosest();
        unset.init(sources, null, product);
        assertEquals(List.of(), unset.getAvailableSources());
    }

    @Test
    void multipleKindsPreferSourcesWithEnoughStock() {
        ISourcingType cheapest = init(new SourcingTypeMultipleCheapest());
        // For 20, Lyon's 30 suffice and it is cheapest; for 50 only Lille holds enough, so it wins
        // at 15 a unit.
        assertSame(lyon, cheapest.getBestSource(20));
        assertSame(lille, cheapest.getBestSource(50));
        // no source has enough: the cheapest of those short of stock
        assertSame(lyon, cheapest.getBestSource(500));
        // Among sources with a path, Lille's 100 beat Lyon's 30; Antwerp's 100 do not count.
        assertSame(lille, init(new SourcingTypeMultipleMostInventory()).getBestSource(500));
        lille.getLocation().getPaths().get(0).block();
        lyon.getLocation().getPaths().get(0).block();
        // With both paths blocked no source is left, not even one short of stock.
        assertNull(cheapest.getBestSource(20));
    }

    @Test
    void splitKindsShareAnOrderAmongTheirSources() {
        SourcingTypeMultipleUniformSplit uniform = new SourcingTypeMultipleUniformSplit();
        init(uniform);
        List<? extends IOrder> parts = uniform.applySourcing(new StubOrder(product, 60, client, 0));
        // Antwerp has no path and gets no share: 60 over two sources is 30 each.
        assertEquals(List.of(lille, lyon), shippers(parts));
        assertEquals(30, parts.get(0).getQuantity(), 1e-9);
        // when dropping, a source without a path keeps its share but ships nothing
        uniform.setDropIfSourceUnavailable(true);
        parts = uniform.applySourcing(new StubOrder(product, 60, client, 0));
        assertEquals(java.util.Arrays.asList(null, lille, lyon), shippers(parts));
        // Now the 60 go over all three sources, 20 each, and the first part, Antwerp's, keeps a
        // null shipper.
        assertEquals(20, parts.get(0).getQuantity(), 1e-9);

        SourcingTypeMultipleSplitRatio ratio = new SourcingTypeMultipleSplitRatio();
        ratio.setEntries(List.of(new SiteNumberEntry(lille.getData(), 3), new SiteNumberEntry(lyon.getData(), 1),
                new SiteNumberEntry(antwerp.getData(), 1)));
        init(ratio);
        // Antwerp's share of 1 drops out with its missing path, so the 60 split 3 : 1 between
        // Lille and Lyon, 45 and 15.
        parts = ratio.applySourcing(new StubOrder(product, 60, client, 0));
        assertEquals(List.of(lille, lyon), shippers(parts));
        assertEquals(List.of(45.0, 15.0), parts.stream().map(IOrder::getQuantity).toList());
        // This overload takes site data and returns both given sites in order, Antwerp included,
        // though the simulation above left it out for lack of a path.
        List<ISourceData> planned = ratio.getBestSource(scenario, product, List.of(lyon.getData(), antwerp.getData()), null, null, null);
        assertEquals(List.of(lyon.getData(), antwerp.getData()), planned);
    }

    /** A Rotterdam supplier of every product and a Gent factory holding 25 of the product, both with a path. */
    @Test
    void suppliersAndFactoriesAreSourcedFromWhatTheyHold() {
        Product other = new Product(scenario);
        scenario.getProducts().addAll(List.of(product, other));
        StubSupplier rotterdam = new StubSupplier(new SupplierData(scenario));
        new StubLocation(new Location(scenario, 51.9244, 4.4777)).add(rotterdam);
        path(rotterdam, 300, 50);
        // The factory is built with a null time; its 25 in stock are less than the 40 ordered
        // below.
        StubFactory gent = new StubFactory(new FactoryData(scenario), null);
        new StubLocation(new Location(scenario, 51.0543, 3.7174)).add(gent);
        path(gent, 300, 50);
        gent.inventory.load(product, 25);
        List<ISourceSim> both = List.of(rotterdam, gent);

        // the closest that holds the product: Gent, short of stock or not; Rotterdam for a product Gent lacks
        ISourcingType closest = new SourcingTypeSingleClosest();
        closest.init(both, client, product);
        StubOrder order = new StubOrder(product, 40, client, 0);
        // Gent is closer than Rotterdam and wins though its 25 fall short of 40; re-initialising
        // with the other product, which Gent never loaded, leaves Rotterdam.
        assertEquals(List.of(order), closest.applySourcing(order));
        assertSame(gent, order.getShipper());
        closest.init(both, client, other);
        assertSame(rotterdam, closest.getBestSource(40));
        // most stock: the supplier's is unlimited
        ISourcingType most = new SourcingTypeMultipleMostInventory();
        most.init(both, client, product);
        // Rotterdam's unlimited stock beats Gent's 25.
        assertSame(rotterdam, most.getBestSource(40));

        SourcingTypeMultipleUniformSplit uniform = new SourcingTypeMultipleUniformSplit();
        uniform.init(both, client, product);
        List<? extends IOrder> parts = uniform.applySourcing(new StubOrder(product, 60, client, 0));
        assertEquals(List.of(rotterdam, gent), shippers(parts));
        // Rotterdam comes first in the source list, so its part is first and Gent's 30 second.
        assertEquals(30, parts.get(1).getQuantity(), 1e-9);
        // with both closed there is no source: the order stays whole and unsourced
        rotterdam.setState(SiteState.Closed);
        gent.setState(SiteState.Closed);
        StubOrder unsourced = new StubOrder(product, 60, client, 0);
        assertEquals(List.of(unsourced), uniform.applySourcing(unsourced));
        assertNull(unsourced.getShipper());
    }
}
