/*
 * Turns a tariff, a quantity and a unit price into one charge by combining its fixed and ad
 * valorem parts according to the tariff type.
 */
package com.garlania.data.simulation.path;

import com.garlania.data.basic.product.Product;
import com.garlania.data.basic.units.MeasurementUnit;
import com.garlania.data.basic.units.ScenarioUnitConverter;

public class TariffCalculator {

    public static double getTariffRate(
            final Tariff tariff,
            final Product product,
            final double quantity,
            final double productPrice,
            final MeasurementUnit priceUnit,
            final ScenarioUnitConverter converter) {

        // Example: fixed 2, factor 1, quantity 10 gives 20, and ad valorem 0.05, price 100 and
        // quantity 10 gives 50. COMPOUND then returns 70, MIXED_HIGHEST returns 50 and
        // MIXED_LOWEST returns 20.
        final double tariffValueFixed = tariff.getFixed() * product.convertToUnit(tariff.getProductUnit()) * quantity;
        final double tariffValueAdValorem = converter.convertUnits(productPrice, priceUnit, tariff.getCostUnit()) * quantity * tariff.getAdValorem();

        // A null tariff type throws NullPointerException at this switch.
        switch (tariff.getTariffType()) {
            case COMPOUND:
                return tariffValueFixed + tariffValueAdValorem;
            case MIXED_HIGHEST:
                return Math.max(tariffValueFixed, tariffValueAdValorem);
            case MIXED_LOWEST:
                return Math.min(tariffValueFixed, tariffValueAdValorem);
            default:
                return 0d;
        }

    }

}
