/*
 * Orders source states by intValue: match is true when this state is at least as good as the
 * other, e.g. NoPath matches NoProduct (0 >= 0).
 */
package com.garlania.data.simulation.sourcing;

public enum SourceAvailability {
    NoProduct(0),
    NoPath(0),
    NotFunctioning(0),
    NoBatch(1),
    NotEnoughInventory(2),
    Available(3);

    public final int intValue;

    SourceAvailability(int value) {
        this.intValue = value;
    }

    public boolean match(SourceAvailability other) {
        return intValue >= other.intValue;
    }

}
