package com.garlania.data.simulation.path;

import com.garlania.data.resource.Messages;

/**
 * Rules for combining the fixed and ad valorem tariff charges, each displayed through a text from
 * Messages.
 */
public enum TariffType {

    MIXED_HIGHEST(Messages.TariffType_Mixed_highest),
    MIXED_LOWEST(Messages.TariffType_Mixed_lowest),
    COMPOUND(Messages.TariffType_Compound);

    private final String text;

    TariffType(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return text;
    }
}
