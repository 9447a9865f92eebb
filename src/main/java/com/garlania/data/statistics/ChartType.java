/*
 * Lists the chart kinds; each carries a display label from Messages that toString returns and
 * getEnum matches against.
 */
package com.garlania.data.statistics;

import com.garlania.data.resource.Messages;

import java.util.Arrays;

public enum ChartType {
	TABLE(Messages.ChartTypes_Table),
	LINE(Messages.ChartTypes_Line),
	BARCHART(Messages.ChartTypes_Barchart),
	HISTORGAM_CHART(Messages.ChartTypes_HistogramChart),
	CUSTOM_TABLE(Messages.ChartTypes_CustomTable),
	BMWLineChart(Messages.ChartTypes_Best_Mean_Worst_Line);

    private final String name;

    ChartType(String name) {
        this.name = name;
    }

	/**
	 * Matches the display label, not the constant name; returns null when no label matches.
	 */
	public static ChartType getEnum(String s) {
		for (ChartType type : ChartType.values()) {
			if (type.toString().equals(s)) {
				return type;
			}
		}
		return null;
	}

    @Override
    public String toString() {
        return name;
    }

	/**
	 * False when called with no arguments.
	 */
	public boolean isOneOf(ChartType... types) {
		return Arrays.stream(types).anyMatch(t -> t == this);
	}
}
