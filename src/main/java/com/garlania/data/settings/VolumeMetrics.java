/*
 * Volume and area units whose text is a Messages length label followed by a superscript ² or ³;
 * Gallon and Liter use their labels unchanged.
 */
package com.garlania.data.settings;

import com.garlania.data.resource.Messages;

public enum VolumeMetrics {
    CubicMeter(Messages.VolumeMetrics_m + "³"),
    SquareMeter(Messages.VolumeMetrics_m + "²"),
    SquareFoot(Messages.VolumeMetrics_ft + "²"),
    CubicFoot(Messages.VolumeMetrics_ft + "³"),
    Gallon(Messages.VolumeMetrics_gal),
    Liter(Messages.VolumeMetrics_liter);

    private final String name;

    VolumeMetrics(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
