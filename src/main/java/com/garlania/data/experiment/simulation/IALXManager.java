/*
 * Defines the contract of a simulation manager together with the static registry that ALX uses to
 * find one. Fields declared in an interface are implicitly static and final, so the default
 * reference and both maps are shared by the whole JVM. get() prefers a manager stored under the
 * calling thread's id and falls back to the default. The remaining methods cover the simulation
 * lifecycle (init, ready, period start and end, finish), lookups of facilities, paths and milk
 * runs, and the statistics, accounting and state services.
 */
package com.garlania.data.experiment.simulation;

import com.garlania.data.basic.facility.CustomerData;
import com.garlania.data.basic.facility.SiteData;
import com.garlania.data.basic.facility.SupplierData;
import com.garlania.data.basic.product.Product;
import com.garlania.data.basic.transportation.IRouteProvider;
import com.garlania.data.basic.transportation.VehicleType;
import com.garlania.data.experiment.IExperimentData;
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

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Function;

public interface IALXManager {
    /**
     * An AtomicReference, so a manager set by setDefault on one thread is visible to get() on
     * every other thread.
     */
    AtomicReference<IALXManager> DEFAULT = new AtomicReference<>();
    /**
     * Filled by put with the model run id as key. ConcurrentHashMap allows runs on different
     * threads to store managers at the same time.
     */
    Map<Long, IALXManager> INSTANCES_PER_RUN = new ConcurrentHashMap<>();
    /**
     * Read first by get(), keyed by the id of the calling thread, so an entry is seen only by the
     * thread with that id. Thread ids can be reused after a thread ends, so an entry stays
     * reachable by any later thread that receives the same id until it is removed.
     */
    Map<Long, IALXManager> INSTANCES_PER_THREAD = new ConcurrentHashMap<>();

    /**
     * A second put for the same run id replaces the earlier manager.
     */
    static void put(ModelRun modelRun, IALXManager manager) {
        INSTANCES_PER_RUN.put(modelRun.getId(), manager);
    }

    static void setDefault(IALXManager manager) {
        DEFAULT.set(manager);
    }

    /**
     * Returns the thread's entry if one exists, otherwise the default. For example, a thread with
     * an entry gets it even when a default is set, and a thread without one gets the default.
     * Objects.requireNonNullElse throws NullPointerException when both are null, so with nothing
     * registered every ALX call fails here.
     */
    static IALXManager get() {
        return Objects.requireNonNullElse(
                IALXManager.INSTANCES_PER_THREAD.get(Thread.currentThread().getId()),
                IALXManager.DEFAULT.get());
    }

    /**
     * Initialize the simulation
     *
     * @param initialState initial state of the simulation
     */
    void init(Object experimentData, InitialState initialState);

    void setMapSize(int[] mapSize);

    void ready();

    /**
     * Start a new period
     *
     * @param period period starting
     */
    void periodStart(TimePeriod period);

    void periodEnd(TimePeriod period);

    void triggerEvent(Event event);


    void register(Object object);

    /**
     * Finish the simulation
     */
    void finish();

    List<Product> getAvailableProducts(IFacility facility);

    TimePeriod currentPeriod();

    ExternalTableData getExternalTable(String name);

    List<Product> getManufacturedProducts(IFacility facility);

    /**
     * Return Path for a given product
     *
     * @param shipper  shipping location
     * @param receiver receiving location
     * @param product  product of shipment
     * @param filter   filter on return Path
     * @return path matching criteria
     */
    ISourcePath getPath(ISourceSim<?> shipper, IDestinationSim<?> receiver, Product product, Function<ISourcePath, Boolean> filter);

    @Deprecated
    ISourcePath getPath(IShipment shipment);

    MilkRunData getMilkRun(ISourceSim shipper, Collection<IDestinationSim> receivers, VehicleType type, boolean addSource);

    IStatisticsManager getStatisticsManager();

    Random getRandom();

    List<Product> getDemandedProducts(ICustomer customer);

    double getDoublePropertyValue(String key);

    void setDoublePropertyValue(String key, double value);

    Object getObjectPropertyValue(String key);

    void setObjectPropertyValue(String key, Object value);

    String getShipmentId(IShipment shipment);

    String getOrderId(IOrder order);

    String getProductionOrderId(IProductionOrder productionOrder);

    String getLocalizedMessage(String key, Object... parameters);

    Set<MilkRunData> getMilkRuns(ISourceSim shipper, VehicleType type, boolean addSource);

    IDC getSite(SiteData site);

    ICustomer getCustomer(CustomerData customer);

    ISupplier getSupplier(SupplierData supplier);

    List<ISourcePath> getPaths(PathData path);

    void setPathBlocked(ISourcePath path, boolean state);

    int fleetSize(ISourceSim<?> source, VehicleType type);

    Scenario getScenario();

    void timeStep();

    IAccounting getAccounting();

    boolean isInitializationFinished();

    IStateManager getStateManager();

    boolean isWithAnimation();

    IVehicleSelectionType getVehicleSelectionMode(ISourceSim<?> source, IDestinationSim<?> receiver);

    boolean canDeliver(ISourceSim shipper, IDestinationSim receiver, Product product);

    IInspectManager inspectManager();

    Container getStatisticsContainer();

    IExperimentData getExperimentData();

    IRouteProvider getRouteProvider();

    void onError(Throwable t);
}
