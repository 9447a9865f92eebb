/*
 * Collects accounting events: delivered orders, and unit-tagged values booked against a
 * distribution center.
 */
package com.garlania.data.experiment.simulation;

import com.garlania.data.basic.units.MeasurementUnit;
import com.garlania.data.simulation.model.IDC;
import com.garlania.data.simulation.model.IOrder;

public interface IAccounting {
    void orderDelivered(IOrder order);

    void updateAccount(IDC dc, double countValue, MeasurementUnit unit);
}
