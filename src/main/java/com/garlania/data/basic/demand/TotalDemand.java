/*
 * Models demand as one stochastic total with no individual orders. Every per-order method throws
 * UnsupportedOperationException, so callers rely on getTotalDemand and the interface defaults
 * built on it. The total is the quantity's expected value for any window whose start precedes its
 * end, regardless of its length or of modelStartDate.
 */
package com.garlania.data.basic.demand;

import com.garlania.data.custom_type.CustomTypeClass;
import com.garlania.data.custom_type.EditorType;
import com.garlania.data.custom_type.Parameter;
import com.garlania.data.distribution.DistributionValueGenerator;
import com.garlania.data.resource.Messages;
import com.garlania.data.validation.ValidationField;
import com.garlania.data.validation.ValidationFieldRuleEnum;

import java.time.LocalDateTime;
import java.util.Random;

import lombok.Getter;
import lombok.Setter;

/**
 * Demand given only as a total quantity; single orders are not supported.
 */
@CustomTypeClass(name = "i18n-TotalDemand-name")
public class TotalDemand implements IDemandType {

    /**
     * Has no default; while it is null, getDescription, toString, and getTotalDemand on a
     * non-empty window throw NullPointerException.
     */
    @Parameter(name = "i18n-Parameter-Quantity", type = EditorType.StochasticDoubleEditor)
    @ValidationField(rule = ValidationFieldRuleEnum.DISTRIBUTION_VALUE_GENERATOR_NEGATIVES_VALIDATION)
    @Getter
    @Setter
    private DistributionValueGenerator quantity;

    public TotalDemand() {
    }

    @Override
    public LocalDateTime getOrderDate(int index, LocalDateTime now) {
        throw new UnsupportedOperationException();
    }

    @Override
    public LocalDateTime getOrderDate(int index, LocalDateTime now, Random random) {
        throw new UnsupportedOperationException();
    }

    @Override
    public LocalDateTime getOrderExpectedDate(int index, LocalDateTime now) {
        throw new UnsupportedOperationException();
    }

    @Override
    public double getOrderQuantity(int index) {
        throw new UnsupportedOperationException();
    }

    @Override
    public double getOrderQuantity(int index, Random random) {
        throw new UnsupportedOperationException();
    }

    @Override
    public double getOrderExpectedQuantity(int index) {
        throw new UnsupportedOperationException();
    }

    @Override
    public double getTotalDemand(LocalDateTime startDate, LocalDateTime endDate, LocalDateTime modelStartDate) {
        // The total is not prorated: windows of one day and of one year both return the full
        // expected quantity, and an empty or reversed window returns 0. So demandExists is true
        // only for a non-empty window with a positive expected value.
        if (startDate.isBefore(endDate)) {
            return quantity.getExpectedValue();
        }
        return 0.0;
    }

    @Override
    public String getDescription() {
        return String.format("%s: %s", Messages.Text_Quantity, quantity.toSimpleString());
    }

    @Override
    public String toString() {

        return String.format("%s [%s]",
                Messages.TotalDemand_Name,
                getDescription());
    }

}
