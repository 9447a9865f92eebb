/*
 * Demand backorder policies; toString returns each constant's Messages label, not its name, so use
 * name() for a stable key.
 */
package com.garlania.data.basic.demand;

import com.garlania.data.resource.Messages;

/**
 * The behavior of a demand about backorders
 *
 */
public enum BackorderBehavior {

    NotAllowed(Messages.BackorderBehavior_NotAllowed),
    AllowedTotal(Messages.BackorderBehavior_AllowedTotal);

    private final String name;

    BackorderBehavior(final String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
