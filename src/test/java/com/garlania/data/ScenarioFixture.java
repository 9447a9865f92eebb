/*
 * Builds an in-memory Scenario and sets ids on entities without a database. scenario fills every
 * List-typed field of Scenario and its superclasses with an empty ArrayList through reflection. It
 * then installs a ScenarioUnitConverter with default units and no conversions. id looks up the
 * class hierarchy for a field called id. Both go through the private set helper, which opens
 * private fields and turns access failures into IllegalStateException.
 */
package com.garlania.data;

import com.garlania.data.basic.units.MeasurementUnit;
import com.garlania.data.basic.units.MeasurementUnitType;
import com.garlania.data.basic.units.ScenarioUnitConverter;
import com.garlania.data.scenario.Scenario;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * An in-memory scenario in the shape the server hands it over after loading: every list present
 * (empty), the default units set (named by the project unit keys, so day, km and km/h need no
 * conversion rule) and an empty conversion graph. {@link #id} gives an entity the id the database
 * would have given it.
 */
public final class ScenarioFixture {

    private ScenarioFixture() {
    }

    public static Scenario scenario() {
        Scenario scenario = new Scenario();
        // Walks up to, but not including, Object, because list fields inherited from superclasses
        // are declared there, not on Scenario itself.
        for (Class<?> c = Scenario.class; c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                // Only fields declared exactly as List match; fields typed as a subtype such as
                // ArrayList, or as Set, are left as the constructor made them.
                if (f.getType() == List.class) {
                    set(scenario, f, new ArrayList<>());
                }
            }
        }
        ScenarioUnitConverter converter = new ScenarioUnitConverter();
        converter.setDefaultProductUnit(new MeasurementUnit("i18n-Project-Unit-pcs", MeasurementUnitType.Pcs));
        converter.setDefaultTimeUnit(new MeasurementUnit("i18n-Project-Unit-day", MeasurementUnitType.Time));
        converter.setDefaultDistanceUnit(new MeasurementUnit("i18n-Project-Unit-km", MeasurementUnitType.Distance));
        converter.setDefaultSpeedUnit(new MeasurementUnit("i18n-Project-Unit-kmh", MeasurementUnitType.Speed));
        converter.setDefaultCurrencyUnit(new MeasurementUnit("i18n-Project-Unit-EUR", MeasurementUnitType.Currency));
        // The empty conversions list and the graph built from an empty list leave the converter
        // ready but without rules, so code that needs a conversion between two different units
        // cannot find one.
        converter.setConversions(new ArrayList<>());
        converter.initConversionsGraph(List.of());
        scenario.setUnitConverter(converter);
        return scenario;
    }

    /** Sets the entity's id field as persisting it would. */
    public static <T> T id(T entity, long id) {
        // The first class up the hierarchy that declares a field called id gets the value; the
        // long is boxed, so the field must accept a Long.
        for (Class<?> c = entity.getClass(); c != Object.class; c = c.getSuperclass()) {
            try {
                set(entity, c.getDeclaredField("id"), id);
                return entity;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        // Reached only when no class up to Object declares an id field.
        throw new IllegalArgumentException("no id field in " + entity.getClass());
    }

    private static void set(Object target, Field field, Object value) {
        try {
            // Needed because entity and scenario fields are private; a failure is turned into
            // IllegalStateException so callers need no checked exception.
            field.setAccessible(true);
            field.set(target, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
