/*
 * Drives the simulation's shipping layer against stub sites: a Paris DC with truck and van lanes
 * to two customers, orders queued on a stub shipping data object, and policies whose chosen
 * orders, splits, scheduled checks and shipments are asserted. JUnit makes a new instance for each
 * test method, so vehicle counts, orders, paths and the installed engine stub start fresh every
 * time. The constructor attaches locations and fixed-cost lanes. Helpers build orders, policies
 * and schedule rows. Each test then sets free vehicles and the simulated time on the stub data,
 * calls a policy and reads the result back.
 */
package com.garlania.data.simulation.shipping;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garlania.data.ScenarioFixture;
import com.garlania.data.TestBeans;
import com.garlania.data.basic.facility.CustomerData;
import com.garlania.data.basic.facility.DCData;
import com.garlania.data.basic.facility.FactoryData;
import com.garlania.data.basic.location.Location;
import com.garlania.data.basic.product.Product;
import com.garlania.data.basic.transportation.VehicleType;
import com.garlania.data.scenario.Scenario;
import com.garlania.data.simulation.model.IDestinationSim;
import com.garlania.data.simulation.model.IOrder;
import com.garlania.data.simulation.model.IShipment;
import com.garlania.data.simulation.model.OrderSplitType;
import com.garlania.data.simulation.model.OrderStatus;
import com.garlania.data.simulation.path.PathData;
import com.garlania.data.simulation.path.PathSelectionMode;
import com.garlania.data.simulation.path.calculator.TransportationCostCalculatorDistance;
import com.garlania.data.simulation.path.calculator.TransportationCostCalculatorFixed;
import com.garlania.data.simulation.shipping.policy.ShippingPolicyFTL;
import com.garlania.data.simulation.shipping.policy.ShippingPolicyLTL;
import com.garlania.data.simulation.shipping.policy.ShippingPolicyPushRatio;
import com.garlania.data.simulation.shipping.policy.ShippingPolicyPushUniform;
import com.garlania.data.simulation.shipping.policy.ShippingPolicySchedule;
import com.garlania.data.simulation.shipping.policy.ShippingPolicyWaitingTime;
import com.garlania.data.simulation.shipping.selection.VehicleSelectionCheapest;
import com.garlania.data.simulation.shipping.selection.VehicleSelectionClosestFit;
import com.garlania.data.simulation.shipping.selection.VehicleSelectionPriority;
import com.garlania.data.simulation.sourcing.SiteNumberEntry;
import com.garlania.stubs.StubALXManager;
import com.garlania.stubs.StubCustomer;
import com.garlania.stubs.StubDC;
import com.garlania.stubs.StubFactory;
import com.garlania.stubs.StubLocation;
import com.garlania.stubs.StubOrder;
import com.garlania.stubs.StubShippingData;

import java.time.DayOfWeek;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

/**
 * A Paris DC ships to Brussels and Lille customers by truck (capacity 20, 150 a vehicle) or van
 * (capacity 10, 100 a vehicle).
 */
class ShippingTest {

    /** A Monday. */
    private static final LocalDateTime START = LocalDateTime.of(2024, 1, 1, 0, 0);

    /**
     * Every domain object below is built on this one scenario, so paths, path-selection modes and
     * the unit converter all resolve through it.
     */
    private final Scenario scenario = ScenarioFixture.scenario();
    private final Product product = new Product(scenario);
    /**
     * These capacities drive every fill figure below; for example, 9 units fill a van to 9 / 10 =
     * 0.9 and a truck to 9 / 20 = 0.45.
     */
    private final VehicleType truck = vehicle(20);
    private final VehicleType van = vehicle(10);
    private final StubDC paris = new StubDC(new DCData(scenario));
    private final StubCustomer brussels = new StubCustomer(new CustomerData(scenario));
    private final StubCustomer lille = new StubCustomer(new CustomerData(scenario));
    /**
     * The stub holds the DC's waiting orders, free vehicles per type, current time, policies,
     * scheduled checks and created shipments. Tests write its public fields directly. Time is
     * counted in days from START, so 1 + 8 / 24 is Tuesday 8:00.
     */
    private final StubShippingData data = new StubShippingData(paris, START);
    /**
     * Sites registered on this stub are known to the engine; the schedule and push tests register
     * their destinations before shipping.
     */
    private final StubALXManager engine = StubALXManager.install(scenario, 1, null);

    ShippingTest() {
        // Each site gets its location here, before the loop below reads paris.getLocation() and
        // customer.getLocation() to attach lanes.
        new StubLocation(new Location(scenario, 48.8566, 2.3522)).add(paris);
        new StubLocation(new Location(scenario, 50.8503, 4.3517)).add(brussels);
        new StubLocation(new Location(scenario, 50.6292, 3.0573)).add(lille);
        // Builds four lanes, one for each customer and vehicle type, all leaving Paris. No lane
        // goes back to Paris unless a test adds one, as the return-trip test does.
        for (StubCustomer customer : List.of(brussels, lille)) {
            for (VehicleType vehicle : List.of(truck, van)) {
                PathData path = new PathData(scenario);
                path.setVehicleType(vehicle);
                // The identity check works because truck and van are separate instances; trucks
                // cost 150 a vehicle and vans 100.
                path.setCustomTypeInstance(fixedCost(vehicle == truck ? 150 : 100));
                paris.getLocation().addPath(path, customer.getLocation());
            }
        }
    }

    /**
     * Builds a calculator that charges the same cost per vehicle on a lane, whatever the length.
     */
    private static TransportationCostCalculatorFixed fixedCost(double cost) {
        TransportationCostCalculatorFixed calculator = new TransportationCostCalculatorFixed();
        calculator.setCost(cost);
        return calculator;
    }

    private VehicleType vehicle(double capacity) {
        VehicleType vehicle = new VehicleType(scenario);
        vehicle.setCapacity(capacity);
        return vehicle;
    }

    /**
     * Sets Paris as shipper and appends the order to the DC's waiting list. The created value is a
     * time in days, which the waiting-time test compares with data.time.
     */
    private StubOrder order(IDestinationSim<?> to, double quantity, double created) {
        StubOrder order = new StubOrder(product, quantity, to, created);
        order.setShipper(paris);
        data.addOrder(order);
        return order;
    }

    /**
     * Builds a rank for the priority selection. In the test below, truck (2) is matched over van
     * (1) while trucks are free, and the van only once no truck is left.
     */
    private static VehicleNumber rank(VehicleType vehicle, int number) {
        VehicleNumber rank = new VehicleNumber();
        rank.setVehicleType(vehicle);
        rank.setNumber(number);
        return rank;
    }

    /**
     * Initialises the policy with one vehicle type, both customers as destinations and the
     * product, then registers it on the stub data. The vehicle-selection tests build one policy
     * for each vehicle type this way.
     */
    private <T extends IShippingPolicyType> T policy(T policy, VehicleType vehicle, PriorityType orders, PriorityType destinations) {
        policy.init(vehicle, data, orders, destinations, List.of(brussels, lille), product, false);
        data.policies.add(policy);
        return policy;
    }

    /** The engine asks a DC's shipping policy what to ship now: the earliest destination, filled up to the trucks. */
    @Test
    void policyChoosesOrdersToShip() {
        // The entity's default order and destination priorities are passed straight to the LTL
        // policy it wraps.
        ShippingPolicy entity = new ShippingPolicy(scenario);
        entity.setCustomTypeInstance(new ShippingPolicyLTL());
        IShippingPolicyType policy = policy(entity.getCustomTypeInstance(), truck, entity.getOrderPriority(), entity.getDestinationPriority());
        data.vehicles.put(truck, 1);
        // Brussels has the earliest order (time 0) and totals 25, so it is chosen ahead of Lille's
        // 8 at 0.5. One truck of 20 takes the first 10 and 10 of the second, leaving 5.
        StubOrder first = order(brussels, 10, 0);
        StubOrder second = order(brussels, 15, 1);
        StubOrder other = order(lille, 8, 0.5);

        List<IOrder> toShip = policy.getOrdersToShip();
        assertSame(first, toShip.get(0));
        // the second order is split: 10 leave, 5 wait in its place
        assertSame(second, toShip.get(1).getParentOrder());
        assertEquals(10, toShip.get(1).getQuantity(), 1e-9);
        assertEquals(OrderSplitType.PARTIAL_DELIVERY_SPLIT, second.splitType);
        IOrder rest = second.getSuborders().get(0);
        assertEquals(5, rest.getQuantity(), 1e-9);
        // The remainder takes the split order's place in the waiting list, after Lille's order.
        // Lille's order is not shipped because only one destination is served.
        assertEquals(List.of(first, other, rest), data.getOrders());
        assertEquals(List.of(first, rest), data.getOrders(brussels.getData()));
    }

    @Test
    void ordersAreRankedByTheOrderPriority() {
        // BIG_FIRST ranks the 15 ahead of the 10, and the truck's last 5 units come from the small
        // order. Destinations stay FIFO, so Brussels (time 0) is served even though Lille's 30 is
        // bigger.
        IShippingPolicyType policy = policy(new ShippingPolicyLTL(), truck, PriorityType.BIG_FIRST, PriorityType.FIFO);
        data.vehicles.put(truck, 1);
        StubOrder small = order(brussels, 10, 0);
        StubOrder big = order(brussels, 15, 1);
        order(lille, 30, 0.5);
        List<IOrder> toShip = policy.getOrdersToShip();
        assertSame(big, toShip.get(0));
        assertSame(small, toShip.get(1).getParentOrder());
        assertEquals(5, toShip.get(1).getQuantity(), 1e-9);
    }

    @Test
    void fullTruckLoadShipsOnlyFullEnoughVehicles() {
        // With a ratio of 0.8, a van leaves only with at least 8 of its 10. A lone order of 7
        // falls short, so nothing ships.
        ShippingPolicyFTL policy = policy(new ShippingPolicyFTL(), van, PriorityType.FIFO, PriorityType.FIFO);
        policy.setMinLoadRatio(0.8);
        data.vehicles.put(van, 3);
        order(brussels, 7, 0);
        assertNull(policy.getOrdersToShip());
        // 23 in all: two full vans; the 3 left are under 80 % of a van and wait
        order(brussels, 16, 1);
        List<IOrder> toShip = policy.getOrdersToShip();
        // Two vans take 20: all of the 7 and 13 of the 16. A third van would carry only 3, under
        // the 8 needed, so it stays even though three vans are free.
        assertEquals(List.of(7.0, 13.0), toShip.stream().map(IOrder::getQuantity).toList());
        // the orders leave the waiting list when the engine ships them; 3 stay in place of the 16
        assertEquals(List.of(7.0, 3.0), data.getOrders().stream().map(IOrder::getQuantity).toList());
        assertTrue(policy.check(toShip));
    }

    @Test
    void checksFollowTheAvailableHoursAndWaitingTimes() {
        ShippingPolicyWaitingTime policy = policy(new ShippingPolicyWaitingTime(), truck, PriorityType.FIFO, PriorityType.FIFO);
        // The waiting time is in days: the order created at 0.5 becomes due at 0.5 + 2 = 2.5.
        policy.setWaitingTime(2);
        policy.addAvailabilityHours(List.of(DayOfWeek.MONDAY, DayOfWeek.WEDNESDAY), LocalTime.of(8, 0), LocalTime.of(17, 0));
        // The 17:00 end of the window still counts as available. 18:00 does not, and Tuesday is
        // not a listed day.
        assertTrue(policy.isAvailable(START.plusHours(17)));
        assertFalse(policy.isAvailable(START.plusHours(18)));
        assertFalse(policy.isAvailable(START.plusDays(1).plusHours(9)));
        // Monday 18:00 waits for Wednesday 8:00
        assertEquals(START.plusDays(2).plusHours(8), policy.getNextShiftStart(START.plusHours(18)));
        // Time 0.75 is Monday 18:00, outside the window, so the next check is placed at Wednesday
        // 8:00, that is 2 + 8 / 24 days.
        data.time = 0.75;
        policy.check();
        assertEquals(List.of(2 + 8 / 24d), data.scheduledChecks);

        data.vehicles.put(truck, 1);
        StubOrder order = order(brussels, 5, 0.5);
        // At time 0.75 the order has waited only 0.25 days of the 2 required. At 2.5 it has waited
        // exactly 2 days on Wednesday at noon, inside the window, and is shipped.
        assertFalse(policy.checkOrder(order));
        assertNull(policy.getOrdersToShip());
        data.time = 2.5;
        assertEquals(List.of(order), policy.getOrdersToShip());
    }

    /**
     * Registers a path-selection mode for the Paris to Brussels lane only. The scenario's cached
     * mode list is set to null after the add, and the assertions that follow expect the new mode
     * to apply.
     */
    private void selectVehiclesToBrusselsBy(IVehicleSelectionType selection) {
        PathSelectionMode mode = new PathSelectionMode(scenario);
        mode.setFrom(paris.getData());
        mode.setTo(brussels.getData());
        mode.setCustomTypeInstance(selection);
        scenario.getPathSelectionModes().add(mode);
        scenario.setPathSelectionModeList(null);
    }

    @Test
    void vehicleSelectionKeepsOrdersForTheBestVehicle() {
        IShippingPolicyType byTruck = policy(new ShippingPolicyLTL(), truck, PriorityType.FIFO, PriorityType.FIFO);
        IShippingPolicyType byVan = policy(new ShippingPolicyLTL(), van, PriorityType.FIFO, PriorityType.FIFO);
        data.vehicles.put(truck, 2);
        data.vehicles.put(van, 2);
        // With closest fit, the van's 0.9 beats the truck's 0.45. The truck policy therefore gets
        // null and the van policy gets the order.
        List<IOrder> orders = List.of(order(brussels, 9, 0));
        // 9 fills a van to 0.9 and a truck to 0.45
        VehicleSelectionClosestFit closestFit = new VehicleSelectionClosestFit();
        assertNull(closestFit.matchOrders(orders, byTruck));
        assertEquals(orders, closestFit.matchOrders(orders, byVan));
        assertEquals(0.45, closestFit.calculateFillRatio(orders, byTruck, false), 1e-9);

        VehicleSelectionPriority priority = new VehicleSelectionPriority();
        priority.setPriorities(List.of(rank(van, 1), rank(truck, 2)));
        assertEquals(orders, priority.matchOrders(orders, byTruck));
        data.vehicles.put(truck, 0);
        assertEquals(orders, priority.matchOrders(orders, byVan));

        // vehicles needed: a part load takes a vehicle unless the policy ships full loads only
        assertEquals(3, closestFit.calculateNVehicles(21, byVan));
        ShippingPolicyFTL ftl = new ShippingPolicyFTL();
        ftl.init(van, data, PriorityType.FIFO, PriorityType.FIFO, List.of(brussels), product, false);
        ftl.setMinLoadRatio(0.3);
        assertEquals(3, closestFit.calculateNVehicles(24, ftl));
        assertEquals(2, closestFit.calculateNVehicles(22, ftl));
        assertEquals(0, closestFit.calculateNVehicles(2, ftl));
        // the policy's vehicle selection is the scenario's for the DC and the customer
        selectVehiclesToBrusselsBy(closestFit);
        assertNull(byTruck.getOrdersToShip());
        assertEquals(orders, byVan.getOrdersToShip());
    }

    /** One truck and one van are free; the cheapest selection picks between them for 9 units to Brussels. */
    private List<IOrder> nineForBrusselsByTheCheapestVehicle() {
        // With one of each vehicle free, the cheapest selection compares both vehicle types for
        // the lane.
        data.vehicles.put(truck, 1);
        data.vehicles.put(van, 1);
        selectVehiclesToBrusselsBy(new VehicleSelectionCheapest());
        return List.of(order(brussels, 9, 0));
    }

    @Test
    void cheapestVehicleSelectionCountsTheReturnTripOfAPrivateFleet() {
        IShippingPolicyType byTruck = policy(new ShippingPolicyLTL(), truck, PriorityType.FIFO, PriorityType.FIFO);
        IShippingPolicyType byVan = policy(new ShippingPolicyLTL(), van, PriorityType.FIFO, PriorityType.FIFO);
        List<IOrder> orders = nineForBrusselsByTheCheapestVehicle();
        // 9 units: a van costs 100 / 9 a unit, a truck 150 / 9
        assertNull(byTruck.getOrdersToShip());
        assertEquals(orders, byVan.getOrdersToShip());

        // Paris's own vans also pay their way back (100): 200 / 9 a unit, so the truck is cheaper
        PathData back = new PathData(scenario);
        back.setVehicleType(van);
        back.setCustomTypeInstance(fixedCost(100));
        brussels.getLocation().addPath(back, paris.getLocation());
        paris.setFleetSize(van, 2);
        assertEquals(orders, byTruck.getOrdersToShip());
        assertNull(byVan.getOrdersToShip());
    }

    /** Paris to Brussels has no set length: the engine's 264 km, at 1 a km, make the van dearer than the truck's flat 150. */
    @Test
    void cheapestVehicleSelectionPricesTheKilometresOfALaneWithoutASetLength() {
        IShippingPolicyType byTruck = policy(new ShippingPolicyLTL(), truck, PriorityType.FIFO, PriorityType.FIFO);
        IShippingPolicyType byVan = policy(new ShippingPolicyLTL(), van, PriorityType.FIFO, PriorityType.FIFO);
        List<IOrder> orders = nineForBrusselsByTheCheapestVehicle();
        // Only the van's Paris to Brussels lane is repriced, selected by identity on its vehicle
        // type. The truck keeps its flat 150.
        TransportationCostCalculatorDistance perKm = new TransportationCostCalculatorDistance();
        perKm.setKmCost(1);
        paris.getLocation().getPaths(brussels.getLocation(), false).stream().filter(p -> p.getVehicleType() == van)
                .forEach(p -> p.getData().setCustomTypeInstance(perKm));
        assertEquals(orders, byTruck.getOrdersToShip());
        assertNull(byVan.getOrdersToShip());
    }

    /**
     * Builds one schedule row due at 8:00 on the given day after START. Rows that share a trip id
     * are shipped together.
     */
    private Schedule row(int day, String trip, IDestinationSim<?> to, double quantity) {
        Schedule row = new Schedule();
        row.setDateTime(START.plusDays(day).plusHours(8));
        row.setTripId(trip);
        row.setDestination(to.getData());
        row.setProduct(product);
        row.setQuantity(quantity);
        return row;
    }

    @Test
    void scheduledShippingSendsTheRowsOfOneTrip() {
        // The factory is a destination too. It and Brussels are registered with the engine, and
        // Paris holds 100, enough for the 6 + 8 of trip T1.
        StubFactory factory = new StubFactory(new FactoryData(scenario), START);
        factory.inventory.load(product, 1);
        engine.register(brussels);
        engine.register(factory);
        paris.inventory.load(product, 100);
        data.vehicles.put(truck, 1);
        ShippingPolicySchedule policy = policy(new ShippingPolicySchedule(), truck, PriorityType.FIFO, PriorityType.FIFO);
        // The rows are given out of date order. At Tuesday 8:00 only T1's rows are due, and they
        // ship in listed order: factory, then Brussels.
        policy.setScheduleRows(List.of(row(2, "T2", brussels, 5), row(1, "T1", factory, 6), row(1, "T1", brussels, 8)));
        policy.onStartup();

        data.time = 1 + 8 / 24d;
        List<IOrder> toShip = policy.getOrdersToShip();
        assertEquals(List.of(factory, brussels), toShip.stream().map(IOrder::getDestination).toList());
        assertEquals(List.of(6.0, 8.0), toShip.stream().map(IOrder::getQuantity).toList());
        // Scheduled orders come back already reserved, with Paris set as shipper.
        assertTrue(toShip.stream().allMatch(o -> o.getStatus() == OrderStatus.Reserved && o.getShipper() == paris));
        // a check at the first trip, then at the next one
        assertEquals(List.of(1 + 8 / 24d, 2 + 8 / 24d), data.scheduledChecks);
    }

    @Test
    void pushUniformSharesTheStockAmongTheDestinationsAndTheTrucksLeft() {
        engine.register(brussels);
        engine.register(lille);
        // 60 units shared uniformly gives 30 each. Brussels needs two trucks of 20 for its 30, and
        // the one truck left carries only 20 to Lille.
        paris.inventory.load(product, 60);
        data.vehicles.put(truck, 3);
        ShippingPolicyPushUniform policy = policy(new ShippingPolicyPushUniform(), truck, PriorityType.FIFO, PriorityType.FIFO);
        policy.setProduct(product);
        policy.setLimitType("i18n-Parameter-ShippingPolicyPushUniform-Total");
        policy.setLimit(10);
        policy.setUnit(scenario.getUnitConverter().getDefaultProductUnit());
        policy.setActionIfNotEnoughVehicles("i18n-Parameter-ShippingPolicyPushUniform-Skip");

        // the server's context formats the date of the "not enough vehicles" log
        try (AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext(TestBeans.class)) {
            // The push policy returns null here and records its shipments directly on the stub
            // data, where the assertions below read them.
            assertNull(policy.getOrdersToShip());
        }
        // 30 each: Brussels on 2 trucks; the truck left carries 20 to Lille
        List<IShipment> shipments = data.shipments;
        assertEquals(List.of(brussels, lille), shipments.stream().map(sh -> sh.getOrders().get(0).getDestination()).toList());
        assertEquals(List.of(30.0, 20.0), shipments.stream().map(sh -> sh.getOrders().get(0).getQuantity()).toList());
        assertEquals(List.of(2, 1), shipments.stream().map(IShipment::getNVehicles).toList());
    }

    @Test
    void pushRatioSharesItsQuantityByTheRatiosOnceTheStockPassesIt() {
        engine.register(brussels);
        engine.register(lille);
        // The instance initializer of this anonymous subclass sets the inherited product, quantity
        // and ratio entries (Brussels 1, Lille 3).
        ShippingPolicyPushRatio policy = policy(new ShippingPolicyPushRatio() {
            {
                product = ShippingTest.this.product;
                quantity = 40;
                entries.add(new SiteNumberEntry(brussels.getData(), 1));
                entries.add(new SiteNumberEntry(lille.getData(), 3));
            }
        }, truck, PriorityType.FIFO, PriorityType.FIFO);
        // A stock of exactly 40 does not trigger a push; at 50 the 40 is shared 1 : 3, giving 10
        // to Brussels and 30 to Lille.
        policy.onInventoryChange(product, 40);
        assertTrue(data.shipments.isEmpty());
        policy.onInventoryChange(product, 50);
        assertEquals(List.of(brussels, lille), data.shipments.stream().map(sh -> sh.getOrders().get(0).getDestination()).toList());
        assertEquals(List.of(10.0, 30.0), data.shipments.stream().map(sh -> sh.getOrders().get(0).getQuantity()).toList());
    }
}
