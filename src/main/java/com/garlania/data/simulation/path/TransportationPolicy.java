package com.garlania.data.simulation.path;

public enum TransportationPolicy {
    /**
     * Constants carry no text field, so toString returns the constant name.
     */
    FTL, LTL; // FULL Truck Load - Less than Truck Load
}
