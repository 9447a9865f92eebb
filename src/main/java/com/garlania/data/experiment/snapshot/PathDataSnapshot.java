/*
 * Flattens a path's settings into an object with "pd"-prefixed JSON keys and rebuilds a PathData
 * for a scenario. Distance, time and cost units are nested as MeasurementUnitSnapshot. The
 * travel-time generator is reduced to its expected value and comes back as a Value holding that
 * number.
 */
package com.garlania.data.experiment.snapshot;

import com.garlania.data.distribution.Value;
import com.garlania.data.scenario.Scenario;
import com.garlania.data.simulation.path.PathData;
import com.garlania.data.simulation.path.TransportationPolicy;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@NoArgsConstructor
public class PathDataSnapshot {

    @JsonProperty("pdId")
    private Long id;
    @JsonProperty("pdName")
    private String name;
    @JsonProperty("pdDescr")
    private String description;
    @JsonProperty("pdPolicy")
    private TransportationPolicy transportationPolicy;
    @JsonProperty("pdMinLoad")
    private double minLoad;
    @JsonProperty("pdDist")
    private double distance;
    @JsonProperty("pdDistUnit")
    private MeasurementUnitSnapshot distanceUnit;
    @JsonProperty("pdTravelTime")
    private double transportationTime;
    @JsonProperty("pdTimeUnit")
    private MeasurementUnitSnapshot timeUnit;
    @JsonProperty("pdCostUnit")
    private MeasurementUnitSnapshot costUnit;
    @JsonProperty("pdStraight")
    private boolean straight;
    @JsonProperty("pdAggr")
    private boolean aggregateOrders;
    @JsonProperty("pdAggrPrd")
    private double aggregationPeriod;

    public static PathDataSnapshot of(PathData pathData) {
        if (pathData == null) return null;
        PathDataSnapshot s = new PathDataSnapshot();
        s.id = pathData.getId();
        s.name = pathData.getName();
        s.description = pathData.getDescription();
        s.transportationPolicy = pathData.getTransportationPolicy();
        s.minLoad = pathData.getMinLoad();
        s.distance = pathData.getDistance();
        s.distanceUnit = MeasurementUnitSnapshot.of(pathData.getDistanceUnit());
        // Without a generator this stores 0. For example, a generator whose expected value is 2.5
        // is stored as 2.5 and restored as Value(2.5), so any spread around the mean is not kept.
        s.transportationTime = pathData.getTransportationTimeGenerator() != null
                ? pathData.getTransportationTimeGenerator().getExpectedValue() : 0;
        s.timeUnit = MeasurementUnitSnapshot.of(pathData.getTimeUnit());
        s.costUnit = MeasurementUnitSnapshot.of(pathData.getCostUnit());
        s.straight = pathData.isStraight();
        s.aggregateOrders = pathData.isAggregateOrders();
        s.aggregationPeriod = pathData.getAggregationPeriod();
        return s;
    }

    public PathData toPathData(Scenario scenario) {
        PathData pd = new PathData(scenario);
        pd.setId(this.id);
        pd.setName(this.name);
        pd.setDescription(this.description);
        // A null policy or a null unit skips its setter, so the new PathData keeps the default
        // from its constructor.
        if (this.transportationPolicy != null) pd.setTransportationPolicy(this.transportationPolicy);
        pd.setMinLoad(this.minLoad);
        pd.setDistance(this.distance);
        if (this.distanceUnit != null) pd.setDistanceUnit(this.distanceUnit.toMeasurementUnit(scenario));
        // Only a positive time creates a generator. A time of 0 or below, including the 0 stored
        // when the path had no generator, leaves the generator as constructed.
        if (this.transportationTime > 0)
            pd.setTransportationTimeGenerator(new Value(this.transportationTime));
        if (this.timeUnit != null) pd.setTimeUnit(this.timeUnit.toMeasurementUnit(scenario));
        if (this.costUnit != null) pd.setCostUnit(this.costUnit.toMeasurementUnit(scenario));
        pd.setStraight(this.straight);
        pd.setAggregateOrders(this.aggregateOrders);
        pd.setAggregationPeriod(this.aggregationPeriod);
        return pd;
    }
}
