/*
 * Stand-in for the simulation engine's statistics manager (IStatisticsManager), which cannot be
 * had here. It sums the other costs booked on each site; statistics that no test drives throw
 * UnsupportedOperationException.
 */
package com.garlania.stubs;

import com.garlania.data.basic.facility.FacilityData;
import com.garlania.data.basic.location.Location;
import com.garlania.data.basic.product.Product;
import com.garlania.data.basic.transportation.VehicleType;
import com.garlania.data.basic.units.MeasurementUnit;
import com.garlania.data.experiment.simulation.IStatisticsManager;
import com.garlania.data.no.period.TimePeriod;
import com.garlania.data.simulation.model.IDC;
import com.garlania.data.simulation.model.IFacility;
import com.garlania.data.simulation.model.IFactory;
import com.garlania.data.simulation.model.IOrder;
import com.garlania.data.simulation.model.ISupplier;
import com.garlania.data.simulation.model.OrderStatus;
import com.garlania.data.simulation.path.Tariff;
import com.garlania.data.statistics.CustomTableDataRow;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StubStatisticsManager implements IStatisticsManager {

    /** Other costs booked per site, summed. */
    public final Map<IDC, Double> otherCosts = new HashMap<>();

    private static UnsupportedOperationException notHere() {
        return new UnsupportedOperationException("not part of the engine stand-in");
    }

    @Override public void addOtherCosts(IDC dc, double costs, MeasurementUnit unit) { otherCosts.merge(dc, costs, Double::sum); }
    @Override public void orderStatusUpdate(IOrder order, OrderStatus status) { throw notHere(); }
    @Override public void addValue(IFacility facility, String key, double value, Product product, String... extraDimensions) { throw notHere(); }
    @Override public void addValue(IFacility facility, String key, double value, MeasurementUnit unit, String... extraDimensions) { throw notHere(); }
    @Override public void updateOnhandInventory(IDC dc, Product product, double quantity) { throw notHere(); }
    @Override public void updateProductionCosts(IFactory factory, Product product, double quantity, MeasurementUnit unit) { throw notHere(); }
    @Override public void updateTransportationCosts(IFacility shipperLocation, IFacility receiverLocation, VehicleType vehicleType, double shipmentCost, MeasurementUnit measurementUnit) { throw notHere(); }
    @Override public void updateInitialCosts(IDC dc) { throw notHere(); }
    @Override public void updateClosureCosts(IDC dc) { throw notHere(); }
    @Override public void updateInitialCosts(ISupplier supplier) { throw notHere(); }
    @Override public void updateClosureCosts(ISupplier supplier) { throw notHere(); }
    @Override public void updateInventoryPurchases(IDC dc, Product product, double amount, MeasurementUnit unit) { throw notHere(); }
    @Override public void updateInboundProducts(IFacility facility, IOrder order) { throw notHere(); }
    @Override public void updateOutboundProducts(IFacility facility, IOrder order, VehicleType vehicleType) { throw notHere(); }
    @Override public void updateMaxCapacity(IDC facility, Map<Product, Double> maxCapacities) { throw notHere(); }
    @Override public void updateFacilityCosts(IDC dc) { throw notHere(); }
    @Override public void updateFleetCosts(IDC dc, VehicleType vehicleType, double value) { throw notHere(); }
    @Override public List<Tariff> getTariffs(Location source, Location destination, Product product) { throw notHere(); }
    @Override public double getProcessingCost(FacilityData facilityData, Product product, TimePeriod period, boolean inbound) { throw notHere(); }
    @Override public MeasurementUnit getStatisticsUnit(String key) { throw notHere(); }
    @Override public void addCustomTableRow(IFacility facility, String key, Object[] values) { throw notHere(); }
    @Override public void addCustomTableRow(String key, Object[] columns) { throw notHere(); }
    @Override public void addCustomTableRow(String key, CustomTableDataRow row) { throw notHere(); }
}
