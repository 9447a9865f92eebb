/*
 * Unchecked error reporting that no conversion exists between two named units.
 */
package com.garlania.data.kpi;

public class KpiUnitConversionException extends RuntimeException {
    public KpiUnitConversionException(String from, String to) {
        super("Conversion from " + from + " to " + to + " is not available.");
    }
}
