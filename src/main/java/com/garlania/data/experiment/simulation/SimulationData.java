package com.garlania.data.experiment.simulation;

import com.garlania.data.basic.units.MeasurementUnit;
import com.garlania.data.experiment.ExperimentData;
import com.garlania.data.experiment.ExperimentType;
import com.garlania.data.experiment.IRandomSeedBased;
import com.garlania.data.import_export.ExportSettings;
import com.garlania.data.validation.ValidationField;
import com.garlania.data.validation.ValidationFieldRuleEnum;

import jakarta.persistence.Entity;

import lombok.Generated;

@Entity
public class SimulationData extends ExperimentData implements IRandomSeedBased {
    @ValidationField(rule = ValidationFieldRuleEnum.EMPTY_VALUE_ALLOWED)
    @ExportSettings(isNullable = true)
    private Long seed = 0L;
    @ValidationField(rule = ValidationFieldRuleEnum.GREATER_THAN_ZERO_VALIDATION)
    private double routesPrecision = 10;
    @ValidationField(rule = ValidationFieldRuleEnum.EXPERIMENT_ROUTES_PRECISION_UNIT_CONVERSION_EXIST_VALIDATION)
    private MeasurementUnit routesPrecisionUnit;

    public SimulationData() {
        this.setType(ExperimentType.SIMULATION);
    }

    @Override
    public Long getSeed() {
        return seed;
    }

    @Override
    public void setSeed(Long seed) {
        this.seed = seed;
    }

    @Generated
    public double getRoutesPrecision() {
        return routesPrecision;
    }

    @Generated
    public void setRoutesPrecision(double routesPrecision) {
        this.routesPrecision = routesPrecision;
    }

    @Generated
    public MeasurementUnit getRoutesPrecisionUnit() {
        return routesPrecisionUnit;
    }

    @Generated
    public void setRoutesPrecisionUnit(MeasurementUnit routesPrecisionUnit) {
        this.routesPrecisionUnit = routesPrecisionUnit;
    }
}
