/*
 * A shipping policy that holds each order back until a configured wait has passed since its
 * ready-to-shipment time. Checks are scheduled for the moment each order's wait ends: at startup
 * for orders already present and on each order arrival. A check also runs at once when a vehicle
 * of this policy's type returns. checkOrder enforces the wait, while check(List) accepts any group
 * of orders that passed it.
 */
package com.garlania.data.simulation.shipping.policy;

import com.garlania.data.basic.transportation.VehicleType;
import com.garlania.data.custom_type.CustomTypeClass;
import com.garlania.data.custom_type.EditorType;
import com.garlania.data.custom_type.Parameter;
import com.garlania.data.resource.Messages;
import com.garlania.data.simulation.model.IOrder;
import com.garlania.data.simulation.shipping.AShippingPolicyType;
import com.garlania.service.domain.util.UserAwareFormatters;

import java.util.List;

@CustomTypeClass(name = "i18n-ShippingPolicyShipOrDestroy-namePending-orders")
public class ShippingPolicyWaitingTime extends AShippingPolicyType {

    /**
     * Wait in the same time units as time() and getReadyToShipmentTime(). The initializer matches
     * the editor default, so a new instance also waits 30.
     */
    @Parameter(name = "i18n-Parameter-Waiting-time-days", type = EditorType.DoubleEditor, defaultNumericValue = 30)
	public double waitingTime = 30d;

    public double getWaitingTime() {
        return waitingTime;
    }

    @Override
	public void onStartup() {
        // Overdue orders only set this flag, so check runs at most once after the loop instead of
        // once per order.
        boolean checkNow = false;
        for (IOrder order : getOrders()) {
            if (getAllDestinations().contains(order.getDestination())) {
                double pendingTime = order.getReadyToShipmentTime() + waitingTime;
                // Example: ready at 10 with a wait of 30 gives 40; at time 25 a check is scheduled
                // 15 ahead, while at time 45 the order is overdue and a check is due now.
                if (pendingTime > time()) {
                    scheduleCheck(pendingTime - time());
                } else {
                    checkNow = true;
                }
            }
        }
        if (checkNow) {
            check();
        }
	}

    public void setWaitingTime(double waitingTime) {
        this.waitingTime = waitingTime;
    }

    @Override
    public void onOrderArrival(IOrder order) {
        // Delay is ready time plus wait minus now; an order ready at 10 that arrives at 15 with a
        // wait of 30 gets a check 25 ahead.
        scheduleCheck(order.getReadyToShipmentTime() + waitingTime - time());
    }

    @Override
    public boolean check(List<IOrder> orders) {
        return true;
    }

    @Override
    public void onVehicleReturned(int availableVehicles, VehicleType vehicleType) {
        // This is an identity comparison, so only returns of this policy's own VehicleType
        // instance trigger a check.
        if (vehicleType == getVehicleType()) {
            check();
        }
    }

    @Override
    public boolean checkOrder(IOrder order) {
        // Example: ready at 10 with a wait of 30 is refused at time 39 (difference 29) and passes
        // at 40 (difference exactly 30), provided super.checkOrder also accepts it.
        return super.checkOrder(order) && time()  - order.getReadyToShipmentTime() >= waitingTime;
    }

    @Override
    public String getDescription() {
        return Messages.ShippingPolicyWaitingTime_description + " = " + UserAwareFormatters.format(waitingTime);
    }

    @Override
    public String getShortDescription() {
        return Messages.ShippingPolicyShortDescription_WaitingTime;
    }
}
