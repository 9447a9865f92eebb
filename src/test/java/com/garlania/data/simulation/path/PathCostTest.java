/*
 * Checks how a PathData computes distance, travel time, cost and CO2, and how each transportation
 * cost calculator charges flows, vehicles and engine shipments, together with tariff rates and
 * vehicle capacity. Before each test a fresh scenario is built: a unit converter with default
 * units, a flour-to-pallet rule, global mile, hour and USD rules, a DC and a customer one degree
 * of longitude apart on the equator, a 20-pallet truck, and a path between them. Distances come
 * from a great-circle route provider unless the path has a distance or time of its own.
 * Engine-side calls take distances in meters, and the shipment checks use stub sites, orders and
 * shipments built from the same scenario objects.
 */
package com.garlania.data.simulation.path;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garlania.data.TestBeans;
import com.garlania.data.basic.facility.CustomerData;
import com.garlania.data.basic.facility.DCData;
import com.garlania.data.basic.location.Location;
import com.garlania.data.basic.product.Product;
import com.garlania.data.basic.transportation.IRouteProvider;
import com.garlania.data.basic.transportation.VehicleType;
import com.garlania.data.basic.units.MeasurementUnit;
import com.garlania.data.basic.units.MeasurementUnitType;
import com.garlania.data.basic.units.MeasurementUnitsConversionRule;
import com.garlania.data.basic.units.MeasurementUnitsConversionRuleGlobal;
import com.garlania.data.basic.units.ProjectUnit;
import com.garlania.data.basic.units.ScenarioUnitConverter;
import com.garlania.data.basic.units.UnitNames;
import com.garlania.data.distribution.Value;
import com.garlania.data.scenario.Scenario;
import com.garlania.data.simulation.path.calculator.TCCPerDrop;
import com.garlania.data.simulation.path.calculator.TCCVolumeAndDistanceRange;
import com.garlania.data.simulation.path.calculator.TCCVolumeDistanceRange;
import com.garlania.data.simulation.path.calculator.TransportationCostCalculatorDistance;
import com.garlania.data.simulation.path.calculator.TransportationCostCalculatorDistanceWithRentalFee;
import com.garlania.data.simulation.path.calculator.TransportationCostCalculatorFixedDistanceRange;
import com.garlania.data.simulation.path.calculator.TransportationCostCalculatorLinearVolume;
import com.garlania.data.simulation.path.calculator.TransportationCostCalculatorVolumeDistance;
import com.garlania.stubs.GreatCircleRouteProvider;
import com.garlania.stubs.StubALXManager;
import com.garlania.stubs.StubCustomer;
import com.garlania.stubs.StubDC;
import com.garlania.stubs.StubOrder;
import com.garlania.stubs.StubShipment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

class PathCostTest {

    /**
     * Absolute tolerance for floating-point cost and distance comparisons.
     */
    private static final double EPS = 1e-6;
    /** Great-circle length of one degree of longitude on the equator, in km. */
    private static final double D = 6371 * Math.PI / 180;

    /**
     * Shared by every test instance and never reset, so each unit in the run gets an id no other
     * unit has.
     */
    private static long nextId = 1;
    /**
     * Created once for the class and closed after all tests. The test methods never read it
     * themselves.
     */
    private static AnnotationConfigApplicationContext context;

    private final IRouteProvider routes = new GreatCircleRouteProvider();
    /**
     * Fresh unit objects for each test instance, each with a new id, so the conversion graph built
     * for one test never meets units from another.
     */
    private final ProjectUnit km = unit(UnitNames.KM, MeasurementUnitType.Distance);
    private final ProjectUnit mile = unit(UnitNames.MILE, MeasurementUnitType.Distance);
    private final ProjectUnit day = unit(UnitNames.DAY, MeasurementUnitType.Time);
    private final ProjectUnit hour = unit(UnitNames.HOUR, MeasurementUnitType.Time);
    private final ProjectUnit kmh = unit(UnitNames.KMH, MeasurementUnitType.Speed);
    private final ProjectUnit eur = unit(UnitNames.EUR, MeasurementUnitType.Currency);
    private final ProjectUnit usd = unit(UnitNames.USD, MeasurementUnitType.Currency);
    private final ProjectUnit kg = unit(UnitNames.KG, MeasurementUnitType.Weight);
    private final ProjectUnit pallet = unit("pallet", MeasurementUnitType.Pcs);
    private final ProjectUnit pcs = unit(UnitNames.PCS, MeasurementUnitType.Pcs);

    private Scenario scenario;
    private Product flour;
    private Product bolts;
    private DCData dc;
    private CustomerData customer;
    private VehicleType truck;
    private PathData path;

    /**
     * Every unit is built with the same flags and the same last argument, and differs only in
     * name, type and id.
     */
    private static ProjectUnit unit(String name, MeasurementUnitType type) {
        ProjectUnit unit = new ProjectUnit(name, type, true, true, false, 1L);
        try {
            // The conversion graph keys units by id: the id the database row would have.
            Field id = MeasurementUnit.class.getDeclaredField("id");
            id.setAccessible(true);
            id.set(unit, nextId++);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return unit;
    }

    @BeforeAll
    static void startContext() {
        // Built from TestBeans before any test runs.
        context = new AnnotationConfigApplicationContext(TestBeans.class);
    }

    @AfterAll
    static void closeContext() {
        context.close();
    }

    @BeforeEach
    void buildScenario() {
        // Flour is given no unit, so it uses the converter's default product unit, kg, while bolts
        // are counted in pieces.
        scenario = new Scenario();
        ScenarioUnitConverter converter = new ScenarioUnitConverter();
        converter.setDefaultProductUnit(kg);
        converter.setDefaultTimeUnit(day);
        converter.setDefaultDistanceUnit(km);
        converter.setDefaultSpeedUnit(kmh);
        converter.setDefaultCurrencyUnit(eur);
        scenario.setUnitConverter(converter);
        flour = new Product(scenario);
        flour.setId(1L);
        flour.setName("flour");
        bolts = new Product(scenario);
        bolts.setId(2L);
        bolts.setName("bolts");
        bolts.setUnit(pcs);
        // 100 kg of flour fill one pallet.
        MeasurementUnitsConversionRule flourPallet = new MeasurementUnitsConversionRule(scenario);
        flourPallet.setProduct(flour);
        flourPallet.setUnitTo(pallet);
        // The from coefficient of 100 and the to coefficient of 1 say that 100 kg of flour is 1
        // pallet. Bolts have no such rule.
        flourPallet.setCoefficientFrom(100);
        flourPallet.setCoefficientTo(1);
        scenario.setMeasurementUnitConversions(new ArrayList<>(List.of(flourPallet)));
        scenario.initUnitConverter();
        // Mile and km convert both ways. Day converts only to hour and EUR only to USD.
        converter.initConversionsGraph(List.of(
                new MeasurementUnitsConversionRuleGlobal(mile, km, 1, 1.609344, 1L),
                new MeasurementUnitsConversionRuleGlobal(km, mile, 1.609344, 1, 1L),
                new MeasurementUnitsConversionRuleGlobal(day, hour, 1, 24, 1L),
                new MeasurementUnitsConversionRuleGlobal(eur, usd, 1, 1.1, 1L)));

        dc = new DCData(scenario);
        // Points (0, 0) and (0, 1) are one degree of longitude apart, which on the great circle is
        // D, about 111.19 km.
        dc.setLocation(new Location(scenario, 0, 0));
        customer = new CustomerData(scenario);
        customer.setLocation(new Location(scenario, 0, 1));
        truck = new VehicleType(scenario);
        // Capacity is counted in pallets, so every per-unit cost is a share of one truck measured
        // in pallets.
        truck.setCapacity(20);
        truck.setCapacityUnit(pallet);
        // Speed 60 in the default speed unit, km/h, so the time along D is D / 60, about 1.85 h.
        truck.setSpeedGenerator(new Value(60));
        path = new PathData(scenario);
        path.setFrom(dc.getLocation());
        path.setTo(customer.getLocation());
        path.setVehicleType(truck);
    }

    /**
     * Costs 2 per km plus 100 per vehicle, and emits 0.5 CO2 per km plus 10 per vehicle.
     */
    private static TransportationCostCalculatorDistance distanceCalculator() {
        TransportationCostCalculatorDistance calculator = new TransportationCostCalculatorDistance();
        calculator.setKmCost(2);
        calculator.setFixedCost(100);
        calculator.setKmCO2(0.5);
        calculator.setFixedCO2(10);
        return calculator;
    }

    /** A path with no fixed distance asks the route provider; time follows from the vehicle's speed. */
    @Test
    void pathCostsTimeAndDistanceFromTheRouteProvider() {
        path.setCustomTypeInstance(distanceCalculator());
        // D in miles is D / 1.609344, about 69.09, and the time in days is D / 60 / 24.
        assertEquals(D, path.calculateExpectedTravelDistanceKM(routes, dc, customer), EPS);
        assertEquals(D / 1.609344, path.calculateExpectedTravelDistance(routes, dc, customer, mile), EPS);
        assertEquals(D / 60, path.calculateExpectedTravelTime(routes, dc, customer, hour), EPS);
        assertEquals(D / 60, path.getExpectedTravelTimeHrs(routes, dc, customer), EPS);
        assertEquals(D / 60 / 24, path.calculateExpectedTravelTimeDays(routes, dc, customer), EPS);
        // One vehicle costs 2 × 111.19 + 100, about 322.39.
        assertEquals(2 * D + 100, path.calculateVehicleFlowExpectedCost(1, routes, dc, customer), EPS);
        assertEquals(0.5 * D + 10, path.calculateVehicleFlowExpectedCO2(1, routes, dc, customer), EPS);
        // This calculator charges vehicles only, so a product flow costs 0.
        assertEquals(0, path.calculateFlowExpectedCost(flour, 5, routes, dc, customer), EPS);
        // One kg of flour is 1/100 pallet, and a pallet is 1/20 of the truck.
        assertEquals((2 * D + 100) / 20 / 100, path.calculateUnitExpectedCost(flour, routes, dc, customer), EPS);
        // Bolts have no rule into pallets: the path is ruled out.
        assertEquals(Double.POSITIVE_INFINITY, path.calculateUnitExpectedCost(bolts, routes, dc, customer));
        // With no product a unit is one pallet, 1/20 of the truck.
        assertEquals((2 * D + 100) / 20, path.calculateUnitExpectedCost(null, routes, dc, customer), EPS);
        // The engine overload gets 10 000 m, which is 10 km, so one pallet pays (2 × 10 + 100) /
        // 20 = 6.
        assertEquals((2 * 10 + 100) / 20d, path.calculateUnitFlowCost(null, new StubDC(dc), new StubCustomer(customer), 10_000), EPS);
    }

    @Test
    void fixedDistanceAndTimeWinOverTheRouteProvider() {
        path.setCustomTypeInstance(distanceCalculator());
        // 10 miles is 16.09344 km. Once the path has its own distance, the route provider can be
        // null.
        path.setDistance(10);
        path.setDistanceUnit(mile);
        assertEquals(16.09344, path.calculateDistanceKM(), EPS);
        assertEquals(16.09344, path.calculateExpectedTravelDistanceKM(null, dc, customer), EPS);
        assertEquals(16.09344 / 60, path.getExpectedTravelTimeHrs(null, dc, customer), EPS);
        // The calculator gets the distance in the path's own unit.
        assertEquals(2 * 10 + 100, path.calculateVehicleFlowExpectedCost(1, null, dc, customer), EPS);
        // The 99 000 m passed by the engine are ignored because the path's own distance wins.
        assertEquals(16.09344, path.calculateTravelDistanceKM(null, null, 99_000), EPS);
        path.setTransportationTimeGenerator(new Value(2));
        // The travel-time checks below run after this stub is installed on the scenario.
        StubALXManager.install(scenario, 1, null);
        // The time generator's 2 is in the default time unit, days, so it gives 2 × 24 = 48 hours.
        assertEquals(48, path.getExpectedTravelTimeHrs(null, dc, customer), EPS);
        assertEquals(48, path.calculateExpectedTravelTime(null, dc, customer, hour), EPS);
        assertEquals(2, path.calculateTravelTimeDays(null, null, 99_000), EPS);

        // Engine-side overloads take the provider's distance in meters.
        PathData open = new PathData(scenario);
        // A bare path has no fixed distance, so 25 000 m becomes 25 km, and with no vehicle its
        // time uses DEFAULT_SPEED.
        assertEquals(25, open.calculateTravelDistanceKM(null, null, 25_000), EPS);
        assertEquals(25 / PathData.DEFAULT_SPEED / 24, open.calculateTravelTimeDays(null, null, 25_000), EPS);
        // 25 km is 25 / 1.609344, about 15.53 miles.
        assertEquals(25 / 1.609344, open.calculateExpectedTravelDistance(25_000, mile), EPS);
    }

    /** Range calculators decide whether a path applies to the distance between two facilities. */
    @Test
    void distanceRangesDecideApplicability() {
        // Charges 3 per kg, 50 per vehicle and 1 per km, and applies only below 100 km at first.
        // D, about 111 km, is beyond that limit, so the path does not apply and costing it throws.
        TCCVolumeAndDistanceRange near = new TCCVolumeAndDistanceRange();
        near.setUnit(kg);
        near.setCostPerUnit(3);
        near.setFixCost(50);
        near.setDistanceCost(1);
        near.setUpperLimit(100);
        path.setCustomTypeInstance(near);
        assertFalse(path.isAppliable(dc, customer, routes));
        assertThrows(IllegalStateException.class, () -> path.calculateVehicleFlowExpectedCost(1, routes, dc, customer));
        // Moving the range to 100 to 200 km brings D inside it, so the vehicle cost becomes 50 + 1
        // × D and 4 kg of flour cost 3 × 4 = 12.
        near.setLowerLimit(100);
        near.setUpperLimit(200);
        path.setCustomTypeInstance(near);
        assertTrue(path.isAppliable(dc, customer, routes));
        assertEquals(50 + D, path.calculateVehicleFlowExpectedCost(1, routes, dc, customer), EPS);
        assertEquals(3 * 4, path.calculateFlowExpectedCost(flour, 4, routes, dc, customer), EPS);
        assertEquals(0, near.flowCost(flour, 4, 150, null), EPS);
        // The lower limit is inclusive and the upper limit exclusive: 100 falls inside the 100 to
        // 200 range, while 200 falls outside.
        assertTrue(near.isAppliable(null, 1, () -> 100, null));
        assertFalse(near.isAppliable(null, 1, () -> 200, null));

        // With only a pallet unit and a rate set, it applies at distance 0 but gives -1 for a flow
        // at 10 km, and the path at D does not apply.
        TCCVolumeDistanceRange far = new TCCVolumeDistanceRange();
        far.setUnit(pallet);
        far.setCostPerUnit(0.5);
        assertTrue(far.isAppliable(null, 1, () -> 0, null));
        assertEquals(-1, far.flowCost(flour, 200, 10, null), EPS);
        path.setCustomTypeInstance(far);
        assertFalse(path.isAppliable(dc, customer, routes));
    }

    @Test
    void flowRulesOfTheCalculators() {
        TransportationCostCalculatorDistanceWithRentalFee rental = new TransportationCostCalculatorDistanceWithRentalFee();
        rental.setKmCost(1);
        rental.setFixedCost(300);
        path.setCustomTypeInstance(rental);
        // The fee is paid when the flow starts at a site, never on the way back.
        assertEquals(2 * (D + 300), path.calculateVehicleFlowExpectedCost(2, routes, dc, customer), EPS);
        assertEquals(2 * D, path.calculateVehicleFlowExpectedCost(2, routes, customer, dc), EPS);
        // The return leg is charged only per km: 2 vehicles × D.
        assertEquals(2 * D, rental.vehicleReturnFlowCost(2, D, truck, dc, customer), EPS);

        TCCPerDrop perDrop = new TCCPerDrop();
        perDrop.setCost(40);
        // Charges 40 per vehicle outbound, so 2 vehicles cost 80, and the return is free.
        assertEquals(80, perDrop.vehicleFlowCost(2, D, truck, dc, customer), EPS);
        assertEquals(0, perDrop.vehicleReturnFlowCost(2, D, truck, dc, customer), EPS);

        TransportationCostCalculatorLinearVolume linear = new TransportationCostCalculatorLinearVolume();
        linear.setUnit(pallet);
        linear.setK(7);
        linear.setB(30);
        // 200 kg of flour is 2 pallets, and 2 × 7 = 14.
        assertEquals(7 * 2, linear.flowCost(flour, 200, D, truck), EPS);
        // With no product and no vehicle the 5 units are taken as pallets, 5 × 7 = 35. When a
        // truck is passed, the same flow is expected to cost 7.
        assertEquals(7 * 5, linear.flowCost(null, 5, D, null), EPS);
        assertEquals(7, linear.flowCost(null, 5, D, truck), EPS);
        // The vehicle part is the intercept per vehicle: 3 × 30 = 90.
        assertEquals(90, linear.vehicleFlowCost(3, D, truck), EPS);
        // Bolts cannot be turned into pallets, so pricing them throws.
        assertThrows(RuntimeException.class, () -> linear.flowCost(bolts, 1, D, truck));

        TransportationCostCalculatorVolumeDistance volume = new TransportationCostCalculatorVolumeDistance();
        volume.setUnit(pallet);
        volume.setCostPerUnit(0.5);
        path.setCustomTypeInstance(volume);
        // 300 kg is 3 pallets, so the cost is 0.5 × 3 × D. A flow of 0 is still charged as one
        // pallet, 0.5 × D.
        assertEquals(0.5 * 3 * D, path.calculateFlowExpectedCost(flour, 300, routes, dc, customer), EPS);
        assertEquals(0.5 * D, path.calculateFlowExpectedCost(flour, 0, routes, dc, customer), EPS);
    }

    /** What the engine pays for a shipment of two trucks carrying 500 kg (5 pallets) of flour 10 km. */
    @Test
    void shipmentCostsOfTheCalculators() {
        StubDC site = new StubDC(dc);
        StubCustomer shop = new StubCustomer(customer);
        // Two trucks carry 300 + 200 = 500 kg of flour, which is 5 pallets, over a distance given
        // directly as 10 km.
        StubShipment shipment = new StubShipment(site, truck, 2,
                new StubOrder(flour, 300, shop, 0), new StubOrder(flour, 200, shop, 0));

        TransportationCostCalculatorDistance distance = distanceCalculator();
        // Per vehicle 2 × 10 + 100 = 120, times 2 trucks is 240. The CO2 is (5 + 10) × 2 = 30.
        assertEquals((2 * 10 + 100) * 2, distance.cost(shipment, 10, truck, site, shop), EPS);
        assertEquals((0.5 * 10 + 10) * 2, distance.CO2Emissions(shipment, 10, truck, site, shop), EPS);

        TransportationCostCalculatorDistanceWithRentalFee rental = new TransportationCostCalculatorDistanceWithRentalFee();
        rental.setKmCost(1);
        rental.setFixedCost(300);
        // Outbound 300 × 2 + 10 × 2 = 620. Swapping the sites drops the fee and leaves 20.
        assertEquals(300 * 2 + 10 * 2, rental.cost(shipment, 10, truck, site, shop), EPS);
        assertEquals(10 * 2, rental.cost(shipment, 10, truck, shop, site), EPS);

        TCCPerDrop perDrop = new TCCPerDrop();
        perDrop.setCost(40);
        assertEquals(80, perDrop.cost(shipment, 10, truck, site, shop), EPS);
        assertEquals(0, perDrop.cost(shipment, 10, truck, shop, site), EPS);

        TransportationCostCalculatorLinearVolume linear = new TransportationCostCalculatorLinearVolume();
        linear.setUnit(pallet);
        linear.setK(7);
        linear.setB(30);
        // The intercept for 2 vehicles plus the rate for 5 pallets: 60 + 35 = 95.
        assertEquals(30 * 2 + 7 * 5, linear.cost(shipment, 10, truck, site, shop), EPS);

        TransportationCostCalculatorVolumeDistance volume = new TransportationCostCalculatorVolumeDistance();
        volume.setUnit(pallet);
        volume.setCostPerUnit(0.5);
        // 0.5 × 5 pallets × 10 km = 25.
        assertEquals(0.5 * 5 * 10, volume.cost(shipment, 10, truck, site, shop), EPS);

        TCCVolumeAndDistanceRange range = new TCCVolumeAndDistanceRange();
        range.setUnit(pallet);
        range.setCostPerUnit(3);
        range.setFixCost(50);
        range.setDistanceCost(1);
        range.setUpperLimit(100);
        // 3 × 5 pallets + 50 + 1 × 10 km = 75. At 150 km the distance is past the upper limit, so
        // it throws.
        assertEquals(3 * 5 + 50 + 10, range.cost(shipment, 10, truck, site, shop), EPS);
        assertThrows(IllegalStateException.class, () -> range.cost(shipment, 150, truck, site, shop));

        TCCVolumeDistanceRange dynamic = new TCCVolumeDistanceRange();
        dynamic.setUnit(pallet);
        dynamic.setCostPerUnit(0.5);
        assertEquals(0, dynamic.cost(shipment, 0, truck, site, shop), EPS);
        // Zero at distance 0 and -1 at 10 km, the same as the flow-level results above.
        assertEquals(-1, dynamic.cost(shipment, 10, truck, site, shop), EPS);

        TransportationCostCalculatorFixedDistanceRange fixedRange = new TransportationCostCalculatorFixedDistanceRange();
        fixedRange.setCost(40);
        fixedRange.setUpperLimit(100);
        assertEquals(80, fixedRange.cost(shipment, 10, truck, site, shop), EPS);
        // 40 per truck gives 80 below the limit. A distance exactly at the 100 limit throws, so
        // the limit itself is excluded.
        assertThrows(IllegalStateException.class, () -> fixedRange.cost(shipment, 100, truck, site, shop));

        // Modifies the shared shipment, which is why it runs last. Bolts cannot be turned into
        // pallets, so the volume calculator throws.
        shipment.addOrder(new StubOrder(bolts, 1, shop, 0));
        assertThrows(RuntimeException.class, () -> volume.cost(shipment, 10, truck, site, shop));
    }

    @Test
    void tariffsAndVehicleCapacity() {
        // Fixed 2 per kg plus 10% ad valorem, charged in USD while the value is given in EUR.
        Tariff tariff = new Tariff(scenario);
        tariff.setProductUnit(kg);
        tariff.setFixed(2);
        tariff.setAdValorem(0.1);
        tariff.setCostUnit(usd);
        ScenarioUnitConverter converter = scenario.getUnitConverter();
        // Fixed: 2 * 10 = 20. Ad valorem: 50 EUR = 55 USD, times 10, times 0.1 = 55.
        assertEquals(75, TariffCalculator.getTariffRate(tariff, flour, 10, 50, eur, converter), EPS);
        tariff.setTariffType(TariffType.MIXED_HIGHEST);
        assertEquals(55, TariffCalculator.getTariffRate(tariff, flour, 10, 50, eur, converter), EPS);
        tariff.setTariffType(TariffType.MIXED_LOWEST);
        assertEquals(20, TariffCalculator.getTariffRate(tariff, flour, 10, 50, eur, converter), EPS);
        tariff.setTariffType(TariffType.COMPOUND);
        tariff.setProductUnit(pallet);
        // As a compound tariff per pallet with a value of 0, only the fixed part remains: 10 kg is
        // 0.1 pallet, and 0.1 × 2 = 0.2.
        assertEquals(0.2, TariffCalculator.getTariffRate(tariff, flour, 10, 0, eur, converter), EPS);

        // Carrying depends on reaching the capacity unit: flour converts to pallets but bolts do
        // not, bolts count in pieces once capacity is in pieces, and with no capacity unit the
        // truck is expected to refuse flour.
        assertTrue(truck.canCarry(flour));
        assertFalse(truck.canCarry(bolts));
        truck.setCapacityUnit(pcs);
        assertTrue(truck.canCarry(bolts));
        truck.setCapacityUnit(null);
        assertFalse(truck.canCarry(flour));
    }
}
