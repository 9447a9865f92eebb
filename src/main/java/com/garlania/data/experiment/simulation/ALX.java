/*
 * Gives simulation code one static entry point to the active simulation manager. Every method
 * except getSource and getDestination forwards its arguments unchanged to IALXManager.get() and
 * returns the result. Because of this, the manager is looked up again on each call for the calling
 * thread. A manager must be stored for that thread or set as default before any method here runs.
 * getSource and getDestination first branch on the runtime type of the facility data, then
 * delegate through getSite, getSupplier or getCustomer.
 */
package com.garlania.data.experiment.simulation;

import com.garlania.data.basic.facility.CustomerData;
import com.garlania.data.basic.facility.IFacilityData;
import com.garlania.data.basic.facility.ISourceData;
import com.garlania.data.basic.facility.SiteData;
import com.garlania.data.basic.facility.SupplierData;
import com.garlania.data.basic.product.Product;
import com.garlania.data.basic.transportation.IRouteProvider;
import com.garlania.data.basic.transportation.VehicleType;
import com.garlania.data.experiment.IExperimentData;
import com.garlania.data.external_table.ExternalTableData;
import com.garlania.data.no.period.TimePeriod;
import com.garlania.data.scenario.Scenario;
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
import java.util.Random;
import java.util.Set;
import java.util.function.Function;

/**
 * Holds no state of its own. Results come from whichever manager get() returns at call time, so
 * the same method called on two threads may reach two different managers.
 */
public class ALX {
    public static final double PRECISION = 0.00000001;

    /**
     * Accepts any object. What registration does with it is left entirely to the current manager
     * implementation.
     */
    public static void register(Object object) {
        IALXManager.get().register(object);
    }

    public static List<Product> getAvailableProducts(IFacility facility) {
        return IALXManager.get().getAvailableProducts(facility);
    }

    public static List<Product> getManufacturedProducts(IFacility facility) {
        return IALXManager.get().getManufacturedProducts(facility);
    }

    public static TimePeriod currentPeriod() {
        return IALXManager.get().currentPeriod();
    }

    public static ExternalTableData getExternalTable(String name) {
        return IALXManager.get().getExternalTable(name);
    }

    /**
     * Convenience overload that forwards a null filter, so the path chosen depends on how the
     * manager treats an absent filter.
     */
    public static ISourcePath getPath(ISourceSim<?> shipper, IDestinationSim<?> receiver, Product product) {
        return IALXManager.get().getPath(shipper, receiver, product, null);
    }

    /**
     * The filter is passed through unchanged, and the manager alone decides how its Boolean result
     * is applied to candidate paths.
     */
    public static ISourcePath getPath(ISourceSim<?> shipper, IDestinationSim<?> receiver, Product product, Function<ISourcePath, Boolean> filter) {
        return IALXManager.get().getPath(shipper, receiver, product, filter);
    }

    /**
     * Marked deprecated in favour of the overloads that take shipper, receiver and product
     * explicitly.
     */
    @Deprecated
    public static ISourcePath getPath(IShipment shipment) {
        return IALXManager.get().getPath(shipment);
    }

    public static MilkRunData getMilkRun(ISourceSim shipper, Collection<IDestinationSim> receivers, VehicleType type, boolean addSource) {
        return IALXManager.get().getMilkRun(shipper, receivers, type, addSource);
    }

    public static Set<MilkRunData> getMilkRuns(ISourceSim shipper, VehicleType type, boolean addSource) {
        return IALXManager.get().getMilkRuns(shipper, type, addSource);
    }

    public static List<Product> getDemandedProducts(ICustomer customer) {
        return IALXManager.get().getDemandedProducts(customer);
    }

    public static IStatisticsManager statistics() {
        return IALXManager.get().getStatisticsManager();
    }

    /**
     * The manager is resolved anew on each call, so a Random obtained on one thread may belong to
     * a different manager than the one another thread reaches.
     */
    public static Random getRandom() {
        return IALXManager.get().getRandom();
    }

    public static boolean canDeliver(ISourceSim shipper, IDestinationSim receiver, Product product) {
        return IALXManager.get().canDeliver(shipper, receiver, product);
    }

    public static IInspectManager inspectManager() {
        return IALXManager.get().inspectManager();
    }

    /**
     * Double and object properties go through separate manager methods. A key written with
     * setDoubleValue is read back with getDoubleValue, and whether the two kinds share storage is
     * up to the manager.
     */
    public static double getDoubleValue(String key) {
        return IALXManager.get().getDoublePropertyValue(key);
    }

    public static void setDoubleValue(String key, double value) {
        IALXManager.get().setDoublePropertyValue(key, value);
    }

    public static Object getObjectValue(String key) {
        return IALXManager.get().getObjectPropertyValue(key);
    }

    public static void setObjectValue(String key, Object value) {
        IALXManager.get().setObjectPropertyValue(key, value);
    }

    public static String getShipmentId(IShipment shipment) {
        return IALXManager.get().getShipmentId(shipment);
    }

    public static String getOrderId(IOrder order) {
        return IALXManager.get().getOrderId(order);
    }

    public static String getProductionOrderId(IProductionOrder order) {
        return IALXManager.get().getProductionOrderId(order);
    }

    /**
     * SiteData resolves through getSite and SupplierData through getSupplier. Any other type
     * returns null, and so does a null argument, since instanceof is false for null. Callers must
     * therefore check the result; for example, a CustomerData argument returns null here even
     * though getDestination accepts it.
     */
    public static ISourceSim<?> getSource(ISourceData source) {
        if (source instanceof SiteData) {
            return ALX.getSite((SiteData) source);
        } else if (source instanceof SupplierData) {
            return ALX.getSupplier((SupplierData) source);
        }
        return null;
    }

    /**
     * Counterpart of getSource for receiving facilities. SiteData goes to getSite and CustomerData
     * to getCustomer, while SupplierData, other types and null all return null. SiteData is the
     * one type both methods accept.
     */
    public static IDestinationSim<?> getDestination(IFacilityData location) {
        if (location instanceof SiteData) {
            return ALX.getSite((SiteData) location);
        } else if (location instanceof CustomerData) {
            return ALX.getCustomer((CustomerData) location);
        }
        return null;
    }

    public static IDC getSite(SiteData site) {
        return IALXManager.get().getSite(site);
    }

    public static ICustomer getCustomer(CustomerData customer) {
        return IALXManager.get().getCustomer(customer);
    }

    public static ISupplier getSupplier(SupplierData supplier) {
        return IALXManager.get().getSupplier(supplier);
    }

    public static List<ISourcePath> getPaths(PathData path) {
        return IALXManager.get().getPaths(path);
    }

    public static void setPathBlocked(ISourcePath path, boolean state) {
        IALXManager.get().setPathBlocked(path, state);
    }

    public static int fleetSize(ISourceSim<?> source, VehicleType type) {
        return IALXManager.get().fleetSize(source, type);
    }

    public static Scenario getScenario() {
        return IALXManager.get().getScenario();
    }

    public static IAccounting accounting() {
        return IALXManager.get().getAccounting();
    }

    public static IStateManager states() {
        return IALXManager.get().getStateManager();
    }

    public static void timeStep() {
        IALXManager.get().timeStep();
    }

    public static boolean isWithAnimation() {
        return IALXManager.get().isWithAnimation();
    }

    public static IVehicleSelectionType getVehicleSelectionMode(ISourceSim<?> source, IDestinationSim<?> receiver) {
        return IALXManager.get().getVehicleSelectionMode(source, receiver);
    }

    public static Container getStatisticsContainer() {
        return IALXManager.get().getStatisticsContainer();
    }

    public static IExperimentData getExperimentData() {
        return IALXManager.get().getExperimentData();
    }

    public static String getLocalizedMessage(String key, Object... parameters) {
        return IALXManager.get().getLocalizedMessage(key, parameters);
    }

    public static IRouteProvider getRouteProvider() {
        return IALXManager.get().getRouteProvider();
    }

    /**
     * Errors follow the same per-thread lookup as every other call. If no manager is set, get()
     * throws NullPointerException before the Throwable ever reaches a manager.
     */
    public static void onError(Throwable t) {
        IALXManager.get().onError(t);
    }
}
