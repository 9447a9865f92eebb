/*
 * Describes one KPI metric kind: its name, experiment type, value type, default flag, direction of
 * improvement, group, optional default value and a lazily built unit. The unit is not stored; a
 * function from settings to unit is kept, and getUnit or getUnitAsString applies it on demand. The
 * static unit factories build such functions for subclasses and metric tables in this package.
 * getListByRc collects the metric types that an experiment's statistics configurations carry.
 */
package com.garlania.data.kpi;

import com.garlania.data.experiment.ExperimentType;
import com.garlania.data.experiment.IExperimentData;
import com.garlania.data.statistics.ResultBasedKpiStatistics;
import com.garlania.data.statistics.Settings;
import com.garlania.data.statistics.StatisticsConfiguration;
import com.garlania.data.statistics.annotation.ValueType;

import java.util.List;
import java.util.Optional;
import java.util.function.Function;

import lombok.AccessLevel;
import lombok.Getter;
import lombok.Setter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Lombok generates getters for every field except unitFunction, which is reached only through
 * getUnit.
 */
@Getter
public class KpiMetricType {

    KpiMetricType(String name, ExperimentType experimentType, ValueType valueType, boolean isDefault,
                  boolean lessIsBetter, KpiMetricTypeGroup group, Function<Settings, KpiMetricUnit> unitFunction) {
        // Delegates with a null defaultValue, so metrics built this way report no default value.
        this(name, experimentType, valueType, isDefault, lessIsBetter, group, unitFunction, null);
    }

    KpiMetricType(String name, ExperimentType experimentType, ValueType valueType, boolean isDefault,
                  boolean lessIsBetter, KpiMetricTypeGroup group, Function<Settings, KpiMetricUnit> unitFunction,
                  Number defaultValue) {
        this.name = name;
        this.experimentType = experimentType;
        this.valueType = valueType;
        this.isDefault = isDefault;
        this.lessIsBetter = lessIsBetter;
        this.unitFunction = unitFunction;
        this.group = group;
        this.defaultValue = defaultValue;
    }

    /**
     * Fields are assigned only in the constructor, except group, isDefault and name, which have
     * setters.
     */
    private ExperimentType experimentType;
    private String name;
    private ValueType valueType;

    @Setter
    private KpiMetricTypeGroup group;

    @Setter
    private boolean isDefault;

    /**
     * Applied per call with the caller's settings, so the same metric can yield different units
     * under different settings; may be null.
     */
    @Getter(AccessLevel.NONE)
    private Function<Settings, KpiMetricUnit> unitFunction;
    private boolean lessIsBetter;
    private Number defaultValue;

    @Nullable
    public String getUnitAsString(Settings settings) {
        // Null when there is no unit function or it returns null; otherwise the unit's toString
        // text.
        return Optional.ofNullable(getUnit(settings)).map(KpiMetricUnit::toString).orElse(null);
    }

    @Nullable
    public KpiMetricUnit getUnit(Settings settings) {
        // Returns null instead of failing when no unit function was supplied.
        return Optional.ofNullable(unitFunction).map(f -> f.apply(settings)).orElse(null);
    }

    /**
     * The settings and the given arguments are handed to the KpiMetricUnit constructor each time
     * the function runs, so the unit reflects the settings passed to getUnit.
     */
    static Function<Settings, KpiMetricUnit> getUnitFunction(Object... args) {
        return (Settings s) -> new KpiMetricUnit(s, args);
    }

    /**
     * This and the next three factories ignore the settings and always build a simple unit from a
     * fixed key.
     */
    static Function<Settings, KpiMetricUnit> getRatioUnitFunction() {
        return (Settings s) -> new KpiMetricUnit(new KpiMetricUnit.SimpleUnit("i18n-Project-Unit-Ratio"));
    }

    static Function<Settings, KpiMetricUnit> getCO2UnitFunction() {
        return (Settings s) -> new KpiMetricUnit(new KpiMetricUnit.SimpleUnit("i18n-Project-Unit-CO2"));
    }

    static Function<Settings, KpiMetricUnit> getVehicleUnitFunction() {
        return (Settings s) -> new KpiMetricUnit(new KpiMetricUnit.SimpleUnit("i18n-Project-Unit-Vehicle"));
    }

    static Function<Settings, KpiMetricUnit> getOrderUnitFunction() {
        return (Settings s) -> new KpiMetricUnit(new KpiMetricUnit.SimpleUnit("i18n-Project-Unit-Order"));
    }

    @NotNull
    public static List<? extends KpiMetricType> getListByRc(IExperimentData rc) {
        // Only statistics that are ResultBasedKpiStatistics contribute; other configured
        // statistics are skipped, and an experiment with none yields an empty list.
        return rc.getStatisticsSettings().getStatisticsConfigurations().stream()
                .map(StatisticsConfiguration::getStatistics)
                .filter(s -> s instanceof ResultBasedKpiStatistics)
                .map(s -> ((ResultBasedKpiStatistics) s).getMetricType())
                .toList();
    }

    /**
     * Protected so that subclasses can rename a metric after construction; no public setter is
     * generated for name.
     */
    protected void setName(String name) {
        this.name = name;
    }
}
