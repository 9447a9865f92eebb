/*
 * Operation categories a time window can restrict, each carrying a display name from Messages that
 * toString returns. TimeWindow treats ALL_OPERATIONS as matching every other type.
 */
package com.garlania.data.simulation.time_windows;

import com.garlania.data.resource.Messages;

import java.util.Arrays;

public enum TimeWindowType {
    LOADING_AND_DISPATCHING(Messages.TimeWindowType_Loading_and_Dispatching),
    RECEIVING_AND_UNLOADING(Messages.TimeWindowType_Receiving_and_Unloading),
    PROCESSING_ORDERS(Messages.TimeWindowType_Processing_Orders),
    PRODUCTION(Messages.TimeWindowType_Production),
    ALL_OPERATIONS(Messages.TimeWindowType_All_Operations);

    private final String name;

    TimeWindowType(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }

    /**
     * Identity check against each argument; no arguments gives false.
     */
    public boolean isOneOf(TimeWindowType... types) {
        return Arrays.stream(types).anyMatch(t -> t == this);
    }
}
