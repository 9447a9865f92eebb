/*
 * Deprecated path choice rule whose constants each display a fixed text from Messages instead of
 * their constant name.
 */
package com.garlania.data.simulation.path;

import com.garlania.data.resource.Messages;

public enum SelectionMode {
    First(Messages.SelectionModesFirst), Fastest(Messages.SelectionModesFastest), Cheapeast(Messages.SelectionModesCheapeast), Closest(Messages.SelectionModesClosest);
    private final String name;

    SelectionMode(final String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
