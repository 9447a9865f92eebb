/*
 * Holds two shared constants: a floating-point tolerance and a day count per year.
 */
package com.garlania.data.util;

public class DataModelUtils {

	public static final double GENERAL_ACCURACY = 1e-6;

	public static final int DAYS_IN_YEAR = 365;
}
