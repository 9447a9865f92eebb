/*
 * Stand-in for the simulation engine, which cannot be had here. It implements IALXManager as a
 * plain holder of the state that the project's policies ask the engine for: the scenario, a seeded
 * Random, the current period, the route provider and the engine's property values. Decisions stay
 * in the project's classes. Engine services that no test drives throw UnsupportedOperationException.
 * Register it with IALXManager.setDefault.
 */
package com.garlania.stubs;

import com.garlania.data.basic.facility.CustomerData;
import com.garlania.data.basic.facility.SiteData;
import com.garlania.data.basic.facility.SupplierData;
import com.garlania.data.basic.product.Product;
import com.garlania.data.basic.transportation.IRouteProvider;
import com.garlania.data.basic.transportation.VehicleType;
import com.garlania.data.experiment.IExperimentData;
import com.garlania.data.experiment.simulation.IALXManager;
import com.garlania.data.experiment.simulation.IAccounting;
import com.garlania.data.experiment.simulation.IStateManager;
import com.garlania.data.experiment.simulation.IStatisticsManager;
import com.garlania.data.external_table.ExternalTableData;
import com.garlania.data.initial_state.InitialState;
import com.garlania.data.no.period.TimePeriod;
import com.garlania.data.scenario.Scenario;
import com.garlania.data.simulation.event.Event;
import com.garlania.data.simulation.model.ICustomer;
import com.garlania.data.simulation.model.IDC;
import com.garlania.data.simulation.model.IDestinationSim;
import com.garlania.data.simulation.model.IFacility;
import com.garlania.data.simulation.model.IInspectManager;
import com.garlania.data.simulation.model.IOrder;
import com.garlania.data.simulation.model.IProductionOrder;
import com.garlania.data.simulation.model.IShipment;
import com.garlania.data.simulation.model.ISourcePath;
import com.garlania.data.simulation.model.ISourceSim;
import com.garlania.data.simulation.model.ISupplier;
import com.garlania.data.simulation.path.MilkRunData;
import com.garlania.data.simulation.path.PathData;
import com.garlania.data.simulation.shipping.IVehicleSelectionType;
import com.garlania.data.statistics.Container;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.function.Function;

public class StubALXManager implements IALXManager {

    private final Scenario scenario;
    private final Random random;
    private final IRouteProvider routeProvider;
    private TimePeriod period;
    private final Map<String, Double> doubleProperties = new HashMap<>();
    private final Map<String, Object> objectProperties = new HashMap<>();
    /** Objects handed to register, in order. */
    public final List<Object> registered = new ArrayList<>();
    /** Events handed to triggerEvent, in order. */
    public final List<Event> triggered = new ArrayList<>();

    public StubALXManager(Scenario scenario, long seed, TimePeriod period, IRouteProvider routeProvider) {
        this.scenario = scenario;
        this.random = new Random(seed);
        this.period = period;
        this.routeProvider = routeProvider;
    }

    /** Registers a new stand-in as the process-wide engine and returns it. */
    public static StubALXManager install(Scenario scenario, long seed, TimePeriod period) {
        StubALXManager manager = new StubALXManager(scenario, seed, period, new GreatCircleRouteProvider());
        IALXManager.setDefault(manager);
        return manager;
    }

    private static UnsupportedOperationException notHere() {
        return new UnsupportedOperationException("not part of the engine stand-in");
    }

    @Override public void init(Object experimentData, InitialState initialState) { }
    @Override public void setMapSize(int[] mapSize) { }
    @Override public void ready() { }
    @Override public void periodStart(TimePeriod period) { this.period = period; }
    @Override public void periodEnd(TimePeriod period) { }
    @Override public void triggerEvent(Event event) { triggered.add(event); }
    @Override public void register(Object object) { registered.add(object); }
    @Override public void finish() { }
    @Override public List<Product> getAvailableProducts(IFacility facility) { throw notHere(); }
    @Override public TimePeriod currentPeriod() { return period; }
    @Override public ExternalTableData getExternalTable(String name) { throw notHere(); }
    @Override public List<Product> getManufacturedProducts(IFacility facility) { throw notHere(); }
    /** The first available path from the shipper's location to the receiver's whose vehicle type (if any) can carry the product and that passes the filter. */
    @Override public ISourcePath getPath(ISourceSim<?> shipper, IDestinationSim<?> receiver, Product product, Function<ISourcePath, Boolean> filter) {
        return shipper.getLocation().getPaths(receiver.getLocation(), false).stream()
                .filter(p -> p.getVehicleType() == null || product == null || p.getVehicleType().canCarry(product))
                .filter(p -> filter == null || filter.apply(p))
                .findFirst().orElse(null);
    }
    @Override public ISourcePath getPath(IShipment shipment) { throw notHere(); }
    @Override public MilkRunData getMilkRun(ISourceSim shipper, Collection<IDestinationSim> receivers, VehicleType type, boolean addSource) { throw notHere(); }
    @Override public IStatisticsManager getStatisticsManager() { return registered.stream().filter(o -> o instanceof IStatisticsManager).map(o -> (IStatisticsManager) o).findFirst().orElseThrow(StubALXManager::notHere); }
    @Override public Random getRandom() { return random; }
    @Override public List<Product> getDemandedProducts(ICustomer customer) { throw notHere(); }
    @Override public double getDoublePropertyValue(String key) { return doubleProperties.getOrDefault(key, 0d); }
    @Override public void setDoublePropertyValue(String key, double value) { doubleProperties.put(key, value); }
    @Override public Object getObjectPropertyValue(String key) { return objectProperties.get(key); }
    @Override public void setObjectPropertyValue(String key, Object value) { objectProperties.put(key, value); }
    @Override public String getShipmentId(IShipment shipment) { throw notHere(); }
    @Override public String getOrderId(IOrder order) { throw notHere(); }
    @Override public String getProductionOrderId(IProductionOrder productionOrder) { throw notHere(); }
    @Override public String getLocalizedMessage(String key, Object... parameters) { throw notHere(); }
    @Override public Set<MilkRunData> getMilkRuns(ISourceSim shipper, VehicleType type, boolean addSource) { throw notHere(); }
    @Override public IDC getSite(SiteData site) { return registered.stream().filter(o -> o instanceof IDC d && d.getData() == site).map(o -> (IDC) o).findFirst().orElse(null); }
    @Override public ICustomer getCustomer(CustomerData customer) { return registered.stream().filter(o -> o instanceof ICustomer c && c.getData() == customer).map(o -> (ICustomer) o).findFirst().orElse(null); }
    @Override public ISupplier getSupplier(SupplierData supplier) { return registered.stream().filter(o -> o instanceof ISupplier s && s.getData() == supplier).map(o -> (ISupplier) o).findFirst().orElse(null); }
    @Override public List<ISourcePath> getPaths(PathData path) { return registered.stream().filter(o -> o instanceof ISourcePath p && p.getData() == path).map(o -> (ISourcePath) o).toList(); }
    @Override public void setPathBlocked(ISourcePath path, boolean state) { if (state) path.block(); else path.unblock(); }
    @Override public int fleetSize(ISourceSim<?> source, VehicleType type) { throw notHere(); }
    @Override public Scenario getScenario() { return scenario; }
    @Override public void timeStep() { }
    @Override public IAccounting getAccounting() { throw notHere(); }
    @Override public boolean isInitializationFinished() { return true; }
    @Override public IStateManager getStateManager() { throw notHere(); }
    @Override public boolean isWithAnimation() { return false; }
    /** The vehicle selection of the scenario's first path selection mode whose sources and destinations hold the two facilities' data; null if none does. */
    @Override public IVehicleSelectionType getVehicleSelectionMode(ISourceSim<?> source, IDestinationSim<?> receiver) {
        return scenario.getPathSelectionModeList().stream()
                .filter(m -> m.getFlatSources().contains(source.getData()) && m.getFlatDestinations().contains(receiver.getData()))
                .map(m -> m.getCustomTypeInstance()).findFirst().orElse(null);
    }
    @Override public boolean canDeliver(ISourceSim shipper, IDestinationSim receiver, Product product) { return getPath(shipper, receiver, product, null) != null; }
    @Override public IInspectManager inspectManager() { throw notHere(); }
    @Override public Container getStatisticsContainer() { return registered.stream().filter(o -> o instanceof Container).map(o -> (Container) o).findFirst().orElseThrow(StubALXManager::notHere); }
    @Override public IExperimentData getExperimentData() { return registered.stream().filter(o -> o instanceof IExperimentData).map(o -> (IExperimentData) o).findFirst().orElseThrow(StubALXManager::notHere); }
    @Override public IRouteProvider getRouteProvider() { return routeProvider; }
    @Override public void onError(Throwable t) { throw new IllegalStateException(t); }
}
