/*
 * Models a KPI unit as an ordered list of tokens: operators, measurement units and plain values.
 * It computes the factor that converts a value into another unit with the same shape. Constructor
 * arguments are turned into tokens once. getConversionFactor then walks both token lists side by
 * side, converting each unit pair through a ScenarioUnitConverter and checking that operators and
 * strings match. Equality of the token lists drives equals, hashCode and the shortcut for
 * identical units.
 */
package com.garlania.data.kpi;

import com.garlania.data.basic.product.Product;
import com.garlania.data.basic.units.MeasurementUnit;
import com.garlania.data.basic.units.MissingConversionException;
import com.garlania.data.basic.units.ScenarioUnitConverter;
import com.garlania.data.property.PropertyUtil;
import com.garlania.data.statistics.Settings;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import lombok.Getter;

import org.jetbrains.annotations.Nullable;

public class KpiMetricUnit {
    private List<Object> tokens;

    public KpiMetricUnit(Settings settings, Object... args) {
        this.tokens = createTokens(settings, args);
    }

    public KpiMetricUnit(Object... args) {
        this.tokens = createTokens(null, args);
    }

    /**
     * A String argument is treated as a property name and replaced by its resolved value, while a
     * SimpleUnit contributes its text unchanged. Arguments of any other type, and null results,
     * are dropped, so the token list can be shorter than args. The returned list is unmodifiable.
     */
    private List<Object> createTokens(@Nullable Settings settings, Object... args) {
        return Arrays.stream(args).map(arg -> {
            if (arg instanceof OpWrapper) {
                return arg;
            } else if (arg instanceof String field) {
                return PropertyUtil.getPropertyValue(settings, field);
            } else if (arg instanceof MeasurementUnit unit) {
                return unit;
            } else if (arg instanceof SimpleUnit simpleUnit) {
                return simpleUnit.getUnit();
            } else {
                return null;
            }
        }).filter(Objects::nonNull).toList();
    }

    public double getConversionFactor(KpiMetricUnit toUnit, ScenarioUnitConverter converter) {
        return getConversionFactor(null, toUnit, converter);
    }

    /**
     * Tokens are compared position by position, so both units need the same structure. A count
     * mismatch fails before the equality shortcut is tried.
     */
    public double getConversionFactor(@Nullable Product product, KpiMetricUnit toUnit, ScenarioUnitConverter converter) {
        int tokensCount = tokens.size();
        if (tokensCount != toUnit.tokens.size()) {
            throw new RuntimeException("Tokens size mismatch.");
        }
        double factor = 1.0;
        if (this.equals(toUnit)) {
            return factor;
        }
        // Records that an operator was just seen, so the next unit factor is multiplied into the
        // running total instead of replacing it. For example, pair factors 2.0 and 3.0 separated
        // by an operator give 6.0.
        OpWrapper pendingOp = null;
        for (int i = 0; i < tokensCount; i++) {
            Object tokenFrom = this.tokens.get(i);
            Object tokenTo = toUnit.tokens.get(i);
            if (tokenFrom instanceof OpWrapper opWrapper) {
                if (!tokenFrom.equals(tokenTo)) {
                    throw new RuntimeException("Operation mismatch.");
                }
                pendingOp = opWrapper;
            } else if (tokenFrom instanceof MeasurementUnit from && tokenTo instanceof MeasurementUnit to) {
                double currentFactor;
                // The product-aware conversion is used only when the product's own unit is one
                // side of the pair. Otherwise a generic conversion is tried, and without a product
                // it is refused for pairs the converter reports as product-specific.
                if (null != product && (Objects.equals(product.getUnit(), from) || Objects.equals(product.getUnit(), to))) {
                    try {
                        // Converting 1.0 yields the per-unit multiplier for this pair. A missing
                        // conversion surfaces as KpiUnitConversionException naming both units.
                        currentFactor = converter.convertUnits(1.0, product, from, to);
                    } catch (MissingConversionException e) {
                        throw new KpiUnitConversionException(from.getName(), to.getName());
                    }
                } else {
                    if (null == product && converter.isProductSpecificConversion(from, to)) {
                        throw new KpiUnitConversionException(from.getName(), to.getName());
                    }
                    try {
                        currentFactor = converter.convertUnits(1.0, from, to);
                    } catch (MissingConversionException e) {
                        throw new KpiUnitConversionException(from.getName(), to.getName());
                    }
                }
                // a preceding operation combines this factor with the previous one
                if (null != pendingOp) {
                    factor *= currentFactor;
                    pendingOp = null;
                } else {
                    factor = currentFactor;
                }
            } else if (tokenFrom instanceof String fromName && tokenTo instanceof String toName) {
                if (!fromName.equals(toName)) {
                    throw new RuntimeException("Operation mismatch.");
                }
            } else {
                // Reached for mixed pairs, such as a unit facing a string.
                throw new RuntimeException("Incorrect operands.");
            }
        }
        return factor;
    }

    @Override
    public String toString() {
        return this.tokens.stream().map(Object::toString).filter(Objects::nonNull).collect(Collectors.joining(" "));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        KpiMetricUnit that = (KpiMetricUnit) o;
        return Objects.equals(tokens, that.tokens);
    }

    @Override
    public int hashCode() {
        return Objects.hash(tokens);
    }

    /**
     * An operator token is compared by its operation text, so separately created instances with
     * the same text count as equal when token lists are compared.
     */
    public static class OpWrapper {
        /**
         * Shared multiplication operator for callers in this package.
         */
        static OpWrapper mul = new OpWrapper("*");
        private String operation;

        public OpWrapper(String operation) {
            this.operation = operation;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            OpWrapper opWrapper = (OpWrapper) o;
            return Objects.equals(operation, opWrapper.operation);
        }

        @Override
        public int hashCode() {
            return Objects.hash(operation);
        }

        @Override
        public String toString() {
            return this.operation;
        }
    }

    @Getter
    public static class SimpleUnit {
        private String unit;

        public SimpleUnit(String unit) {
            this.unit = unit;
        }
    }

    /**
     * Returns the first measurement-unit token in token order, or null when there is none.
     */
    public @Nullable MeasurementUnit getMeasurementUnitOrNull() {
        return this.tokens.stream()
                .filter(MeasurementUnit.class::isInstance)
                .map(t -> ((MeasurementUnit) t))
                .findFirst()
                .orElse(null);
    }

    /**
     * Returns every measurement-unit token, in token order, as an unmodifiable list.
     */
    public List<MeasurementUnit> getMeasurementUnits() {
        return this.tokens.stream()
                .filter(MeasurementUnit.class::isInstance)
                .map(t -> ((MeasurementUnit) t))
                .toList();
    }
}
