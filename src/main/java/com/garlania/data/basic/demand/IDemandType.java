/*
 * Defines how a demand yields its orders by index, as dates and quantities, with variants that
 * take a Random and expected-value variants. It also defines how much is demanded inside a date
 * window. By default the upper bound equals the total.
 */
package com.garlania.data.basic.demand;

import com.garlania.data.custom_type.IParameterizedType;

import java.time.LocalDateTime;
import java.util.Random;

public interface IDemandType extends IParameterizedType {
    public LocalDateTime getOrderDate(int index, LocalDateTime now);

    public LocalDateTime getOrderDate(int index, LocalDateTime now, Random random);

    public LocalDateTime getOrderExpectedDate(int index, LocalDateTime now);

    public double getOrderQuantity(int index);

    public double getOrderQuantity(int index, Random random);

    public double getOrderExpectedQuantity(int index);

    public double getTotalDemand(LocalDateTime startDate, LocalDateTime endDate, LocalDateTime modelStartDate);

    default double getMaxTotalDemand(LocalDateTime startDate, LocalDateTime endDate, LocalDateTime modelStartDate) {
        return getTotalDemand(startDate, endDate, modelStartDate);
    }

    /**
     * Goes through getMaxTotalDemand, so overriding that method also changes this test.
     */
    default boolean demandExists(LocalDateTime startDate, LocalDateTime endDate, LocalDateTime modelStartDate) {
        return getMaxTotalDemand(startDate, endDate, modelStartDate) > 0.0;
    }
}
