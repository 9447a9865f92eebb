/*
 * Persistent settings for one routing experiment: the sites to serve (loaded eagerly with the
 * entity), a driver working-time cap and an optimizer time limit (both tagged with validation
 * rules), and an optimization type string. The unit getters hold no state of their own. They
 * delegate to the inherited statistics settings, so their results depend entirely on that object.
 */
package com.garlania.data.experiment.veeroute;

import com.garlania.data.basic.facility.SiteData;
import com.garlania.data.basic.units.MeasurementUnit;
import com.garlania.data.experiment.ExperimentData;
import com.garlania.data.validation.ValidationField;
import com.garlania.data.validation.ValidationFieldRuleEnum;

import jakarta.persistence.Entity;
import jakarta.persistence.FetchType;
import jakarta.persistence.OneToMany;

import java.util.ArrayList;
import java.util.List;

@Entity
public class VeerouteExperimentData extends ExperimentData {

    @OneToMany(fetch = FetchType.EAGER)
    private List<SiteData> sites = new ArrayList<>();

    @ValidationField(rule = ValidationFieldRuleEnum.VEEROUTE_MAX_DRIVER_TIME_VALIDATION)
    private double maxDriverWorkingTimeMinutes = 0;

    private String optimizationType;

    @ValidationField(rule = ValidationFieldRuleEnum.VEEROUTE_MAX_OPTIMIZATION_TIME_VALIDATION)
    private int timeLimitMin = 20;

    public List<SiteData> getSites() {
        return sites;
    }

    public void setSites(List<SiteData> sites) {
        this.sites = sites;
    }

    /**
     * The default string equals the code name of OPTIMIZE_CARS_THEN_DISTANCE in
     * VeerouteOptimizationType, so every new instance starts in that mode until
     * setOptimizationType changes it.
     */
    public VeerouteExperimentData() {
        setOptimizationType("optimize_cars_then_distance");
    }

    public MeasurementUnit getProductUnit() {
        return getStatisticsSettings().getProductUnit();
    }

    public double getMaxDriverWorkingTimeMinutes() {
        return maxDriverWorkingTimeMinutes;
    }

    public void setMaxDriverWorkingTimeMinutes(double maxDriverWorkingTimeMinutes) {
        this.maxDriverWorkingTimeMinutes = maxDriverWorkingTimeMinutes;
    }

    public String getOptimizationType() {
        return optimizationType;
    }

    public void setOptimizationType(String optimizationType) {
        this.optimizationType = optimizationType;
    }

    public MeasurementUnit getDistanceUnit() {
        return getStatisticsSettings().getDistanceUnit();
    }

    /**
     * Zero or negative stored limits are all reported as -1, so callers see one sentinel instead
     * of arbitrary non-positive values; for example, 0 and -5 both yield -1, while the default 20
     * is returned unchanged.
     */
    public int getTimeLimitMin() {
        return this.timeLimitMin > 0 ? this.timeLimitMin : -1;
    }

    public void setTimeLimitMin(int timeLimitMin) {
        this.timeLimitMin = timeLimitMin;
    }

    public MeasurementUnit getFinancesUnit() {
        return getStatisticsSettings().getFinancesUnit();
    }

    public MeasurementUnit getTimeUnit() {
        return getStatisticsSettings().getTimeUnit();
    }
}
