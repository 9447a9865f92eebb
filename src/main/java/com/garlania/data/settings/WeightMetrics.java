/*
 * Weight units, each showing its Messages label as its text.
 */
package com.garlania.data.settings;

import com.garlania.data.resource.Messages;

public enum WeightMetrics {
    Kg(Messages.WeightMetrics_kg),
    Pound(Messages.WeightMetrics_lb);

    private final String name;

    WeightMetrics(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
