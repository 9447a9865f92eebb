/*
 * A vehicle selection driven by a user-edited list pairing vehicle types with priority numbers.
 * matchOrders picks the entry with the highest number whose type has a vehicle available and can
 * carry every distinct product in the group. It returns the orders only if that type is the
 * calling policy's own vehicle type. Unlike the other selections, it does not consult other
 * policies' checks, and it always requires availability. getDescription renders the list for
 * display.
 */
package com.garlania.data.simulation.shipping.selection;

import com.garlania.data.basic.transportation.VehicleType;
import com.garlania.data.custom_type.CustomTypeClass;
import com.garlania.data.custom_type.EditorType;
import com.garlania.data.custom_type.Parameter;
import com.garlania.data.resource.Messages;
import com.garlania.data.simulation.model.IOrder;
import com.garlania.data.simulation.shipping.IShippingPolicyType;
import com.garlania.data.simulation.shipping.IVehicleSelectionType;
import com.garlania.data.simulation.shipping.VehicleNumber;
import com.garlania.data.validation.ValidationField;
import com.garlania.data.validation.ValidationFieldRuleEnum;
import com.garlania.data.validation.ValidationFields;
import com.garlania.service.domain.util.UserAwareFormatters;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

@CustomTypeClass(name = "i18n-VehicleSelectionPriority-name")
/**
 * Select a transport vehicle according to the defined priority list.
 */
public class VehicleSelectionPriority implements IVehicleSelectionType {

    /**
     * Each entry pairs a vehicle type with a number, where a larger number means preferred.
     * Validation warns on empty values and on repeated vehicle types.
     */
    @Parameter(name = "i18n-Parameter-Available-only", type = EditorType.VehicleNumberTable)
    @ValidationFields({
            @ValidationField(rule = ValidationFieldRuleEnum.EMPTY_VALUE_WARNING),
            @ValidationField(rule = ValidationFieldRuleEnum.SAME_VEHICLE_TYPES_WARNING)
    })
    private List<VehicleNumber> priorities = new ArrayList<>();

    @Override
    public List<IOrder> matchOrders(List<IOrder> viableOrders, IShippingPolicyType policyType) {
        // Starting at 0 means entries numbered 0 or below can never be chosen.
        int bestPriority = 0;
        VehicleType bestVT = null;
        for (VehicleNumber vn : priorities) {
            // Example with all entries available and able to carry the products: A:2, B:5, C:5
            // picks A, then B because 5 is above 2. C does not replace B because 5 is not above 5.
            // Each distinct product is tested once.
            if (vn.getNumber() > bestPriority && policyType.getShippingData().getAvailableVehicles(vn.getVehicleType()) > 0
                    && viableOrders.stream().map(IOrder::getProduct).distinct().allMatch(p -> vn.getVehicleType().canCarry(p))) {
                bestVT = vn.getVehicleType();
                bestPriority = vn.getNumber();
            }
        }
        // This is an identity comparison; if no entry qualified, bestVT is null and the orders
        // come back only if the policy's vehicle type is also null.
        if (bestVT == policyType.getVehicleType()) {
            return viableOrders;
        } else {
            return null;
        }
    }

    /**
     * Returns the field itself, so a caller's changes to this list change later matching.
     */
    public List<VehicleNumber> getPriorities() {
        return priorities;
    }

    public void setPriorities(List<VehicleNumber> priorities) {
        this.priorities = priorities;
    }

    @Override
    public String getDescription() {
        // Entries are listed in ascending priority number, so an entry numbered 1 prints before
        // one numbered 3. Entries without a vehicle type show the not-selected message instead of
        // a name.
        if (priorities == null || priorities.isEmpty())
            return Messages.VehicleSelectionPriority_No_vehicle_types;
        else return priorities.stream().sorted(Comparator.comparing(VehicleNumber::getNumber)).map(e -> {
                    String vehicleTypeName = e.getVehicleType() != null ? e.getVehicleType().getName()
                            : Messages.VehicleSelectionPriority_not_selected;
                    return vehicleTypeName + ": " + UserAwareFormatters.format(e.getNumber());
                }).collect(Collectors.joining("; ") // concatenation into a single string with "; "
                );
    }
}
