/*
 * Set how many leading indices reSetShown marks as shown for line and bar charts.
 */
package com.garlania.data.statistics;

public class Constants {
	public static final int LINE_CHART_DEFAULT_SHOWN_AMOUNT = 20;
	public static final int BAR_CHART_DEFAULT_SHOWN_AMOUNT = 50;
}
