/*
 * Collects statistics while a simulation runs and answers cost and unit lookups; ALX.statistics()
 * returns the current manager's instance. Most methods record data: order status changes, generic
 * keyed values, on-hand inventory, production, transportation, facility, fleet, opening and
 * closing costs, and rows for custom tables. A few methods read data instead: tariffs between two
 * locations for a product, the processing cost for a facility, product and period (split into
 * inbound and outbound), and the unit used for a statistics key.
 */
package com.garlania.data.experiment.simulation;

import com.garlania.data.basic.facility.FacilityData;
import com.garlania.data.basic.location.Location;
import com.garlania.data.basic.product.Product;
import com.garlania.data.basic.transportation.VehicleType;
import com.garlania.data.basic.units.MeasurementUnit;
import com.garlania.data.no.period.TimePeriod;
import com.garlania.data.simulation.model.IDC;
import com.garlania.data.simulation.model.IFacility;
import com.garlania.data.simulation.model.IFactory;
import com.garlania.data.simulation.model.IOrder;
import com.garlania.data.simulation.model.ISupplier;
import com.garlania.data.simulation.model.OrderStatus;
import com.garlania.data.simulation.path.Tariff;
import com.garlania.data.statistics.CustomTableDataRow;

import java.util.List;
import java.util.Map;

public interface IStatisticsManager {
    void orderStatusUpdate(IOrder order, OrderStatus status);

    /**
     * The two addValue overloads differ only in whether the value is tagged by a product or by a
     * measurement unit. extraDimensions may be left empty.
     */
    void addValue(IFacility facility, String key, double value, Product product, String... extraDimensions);

    void addValue(IFacility facility, String key, double value, MeasurementUnit unit, String... extraDimensions);

    void addOtherCosts(IDC dc, double costs, MeasurementUnit unit);

    void updateOnhandInventory(IDC dc, Product product, double quantity);

    void updateProductionCosts(IFactory factory, Product product, double quantity, MeasurementUnit unit);

    void updateTransportationCosts(IFacility shipperLocation, IFacility receiverLocation, VehicleType vehicleType, double shipmentCost, MeasurementUnit measurementUnit);

    void updateInitialCosts(IDC dc);

    void updateClosureCosts(IDC dc);

    void updateInitialCosts(ISupplier supplier);

    void updateClosureCosts(ISupplier supplier);

    void updateInventoryPurchases(IDC dc, Product product, double amount, MeasurementUnit unit);

    void updateInboundProducts(IFacility facility, IOrder order);

    void updateOutboundProducts(IFacility facility, IOrder order, VehicleType vehicleType);

    void updateMaxCapacity(IDC facility, Map<Product, Double> maxCapacities);

    void updateFacilityCosts(IDC dc);

    void updateFleetCosts(IDC dc, VehicleType vehicleType, double value);

    List<Tariff> getTariffs(Location source, Location destination, Product product);

    double getProcessingCost(FacilityData facilityData, Product product, TimePeriod period, boolean inbound);

    MeasurementUnit getStatisticsUnit(String key);

    void addCustomTableRow(IFacility facility, String key, Object[] values);

    void addCustomTableRow(String key, Object[] columns);

    void addCustomTableRow(String key, CustomTableDataRow row);

}
