package com.garlania.data.kpi;

import com.garlania.data.SimpleEntity;
import com.garlania.data.basic.units.MeasurementUnit;
import com.garlania.data.converter.KpiMetricDestinationListToJsonbConverter;
import com.garlania.data.experiment.ExperimentData;
import com.garlania.data.experiment.ExperimentType;
import com.garlania.data.import_export.ExportSettings;
import com.garlania.data.statistics.annotation.ValueType;

import jakarta.persistence.CascadeType;
import jakarta.persistence.Column;
import jakarta.persistence.Convert;
import jakarta.persistence.Entity;
import jakarta.persistence.FetchType;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.JoinTable;
import jakarta.persistence.ManyToMany;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.OneToMany;
import jakarta.persistence.OrderColumn;
import jakarta.persistence.SequenceGenerator;
import jakarta.persistence.Transient;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import org.apache.commons.lang3.StringUtils;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Metric to calculate for RC.
 * 
 */
@Entity
@Getter
@Setter
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class KpiMetric {

    /**
     * Each match keeps the whitespace around "*" or "/" so it can be put back verbatim between
     * unit names.
     */
    private static final Pattern UNIT_OPERATORS_PATTERN = Pattern.compile("\\s*[*/]\\s*");

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "kpimetric")
    @SequenceGenerator(name = "kpimetric", sequenceName = "seq_gen_sequence", allocationSize = 100)
    private Long id;

    private String type;

    @ManyToOne
    @JoinColumn(name = "rc_id")
    @ExportSettings(isExcluded = true)
    private ExperimentData rc;

    private String name;

    @Column(name = "result_type")
    private KpiMetricResultType resultType;

    @ExportSettings(isExcluded = true)
    private Double value;

    private String unit;

    @Column(name = "is_template_metric")
    @ExportSettings(isExcluded = true)
    private boolean templateMetric;

    @ManyToMany(fetch = FetchType.EAGER)
    @JoinTable(
            name = "kpimetric_measurement_units",
            joinColumns = @JoinColumn(name = "kpimetric_id"),
            inverseJoinColumns = @JoinColumn(name = "measurementunit_id")
    )
    @OrderColumn(name = "unit_order")
    @ExportSettings(isExcluded = true)
    @Builder.Default
    private List<MeasurementUnit> measurementUnits = new ArrayList<>();

    @Column(name = "iteration_id")
    @ExportSettings(isNullable = true)
    private Long iterationId;

    @Column(name = "iteration_description")
    private String iterationDescription;

    @Convert(converter = KpiMetricDestinationListToJsonbConverter.class)
    @Column(name = "layout", columnDefinition = "jsonb")
    private List<KpiMetricDestinationType> destination;

    @Column(name = "order_by")
    @ExportSettings(isNullable = true)
    private Integer order;

    @Column(name = "load_status")
    @ExportSettings(isExcluded = true)
    @Builder.Default
    private KpiMetricLoadStatus loadStatus = KpiMetricLoadStatus.NOT_LOADED;

    /**
     * This is only read through getMetricType, which fills it lazily.
     */
    @Transient
    @ExportSettings(isExcluded = true)
    @Getter(AccessLevel.NONE)
    @Setter(AccessLevel.NONE)
    private KpiMetricType kpiMetricType;

    /**
     * Being transient, this is false after loading, so the first getMetricType call resolves the
     * type.
     */
    @Transient
    @ExportSettings(isExcluded = true)
    private boolean kpiMetricTypeCalculated;

    /**
     * Compare metrics of this metric.
     *
     */
    @OneToMany(mappedBy = "parentMetric", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.EAGER)
    @ExportSettings(isExcluded = true)
    private List<KpiMetricCompare> compareMetrics;

    public String getUnit() {
        // Template metrics take their unit from the metric type and the RC's statistics settings.
        // The stored unit is used when the RC, the settings, the type or the derived unit is null.
        if (templateMetric) {
            if (null != rc && null != rc.getStatisticsSettings()) {
                KpiMetricType metricType = getMetricType();
                if (null != metricType) {
                    String dynamicUnit = metricType.getUnitAsString(rc.getStatisticsSettings());
                    if (null != dynamicUnit) {
                        return dynamicUnit;
                    }
                }
            }
            return unit;
        } else {
            // A null entry would throw on getName, so such a list falls back to the stored unit
            // text.
            if (measurementUnits != null && !measurementUnits.isEmpty() && !measurementUnits.contains(null)) {
                if (measurementUnits.size() == 1) {
                    return measurementUnits.getFirst().getName();
                } else {
                    // Operators are taken from the stored unit text in order and paired by
                    // position with the units. For example, unit "t / km * h" with units [t, km,
                    // h] gives "t / km * h". If there are fewer operators than gaps, " * " fills
                    // the rest, and extra operators are ignored.
                    Matcher matcher = UNIT_OPERATORS_PATTERN.matcher(unit == null ? "" : unit);
                    List<String> operators = new ArrayList<>();
                    while (matcher.find()) {
                        operators.add(matcher.group());
                    }

                    StringBuilder sb = new StringBuilder(measurementUnits.getFirst().getName());
                    for (int i = 1; i < measurementUnits.size(); i++) {
                        String op = (i - 1) < operators.size() ? operators.get(i - 1) : " * ";
                        sb.append(op).append(measurementUnits.get(i).getName());
                    }

                    return sb.toString();
                }
            } else {
                return unit;
            }
        }
    }

    /**
     * Check if metric has compare metric with specific rc_id
     *
     * @param compareRcId compare RC ID
     * @return true if any compare metric found with the rc_id
     *
     */
    public boolean hasCompareMetric(@NotNull Long compareRcId) {
        // A null compareMetrics list counts as no match.
        return Optional
                .ofNullable(compareMetrics)
                .map(cm -> cm.stream().anyMatch(m -> compareRcId.equals(m.getRcId())))
                .orElse(false);
    }

    /**
     * Check if metric has compare metric with specific rc_id and iteration_id
     *
     * @param compareRcId compare RC ID
     * @param iterationId compare RC iteration ID
     * @return true if any compare metric found with the rc_id and iteration_id
     *
     */
    public boolean hasCompareMetric(@NotNull Long compareRcId, @NotNull Long iterationId) {
        return Optional
                .ofNullable(compareMetrics)
                .map(cm -> cm.stream().anyMatch(
                                m -> (Objects.equals(compareRcId, m.getRcId()) && Objects.equals(iterationId, m.getIterationId()))
                        )
                )
                .orElse(false);
    }

    /**
     * Check if metric has compare metric with specific rc_id and iteration name (except iteration_id)
     *
     * @param compareRcId compare RC ID
     * @param iterationDescription compare RC iteration name
     * @return true if any compare metric found with the rc_id and iteration_description
     *
     */
    public boolean hasCompareMetric(@NotNull Long compareRcId, @NotNull String iterationDescription) {
        return Optional
                .ofNullable(compareMetrics)
                .map(cm -> cm.stream().anyMatch(
                                m -> (Objects.equals(compareRcId, m.getRcId()) && Objects.equals(iterationDescription, m.getIterationDescription()))
                        )
                )
                .orElse(false);
    }

    /**
     * Get compare metric with specific rc_id
     *
     * @param compareRcId compare RC ID
     * @return compare metric with const rc_id or null
     *
     */
    public @Nullable KpiMetricCompare getCompareMetric(@NotNull Long compareRcId) {
        // If several compare metrics share the RC id, the first in list order is returned.
        return Optional
                .ofNullable(compareMetrics)
                .flatMap(cm -> cm.stream().filter(m -> compareRcId.equals(m.getRcId())).findFirst())
                .orElse(null);
    }

    /**
     * Get compare metric with specific rc_id and iteration_id
     *
     * @param compareRcId compare RC ID
     * @param iterationId compare RC iteration ID
     * @return compare metric with const rc_id and iteration_id or null
     *
     */
    public @Nullable KpiMetricCompare getCompareMetric(@NotNull Long compareRcId, @NotNull Long iterationId) {
        return Optional
                .ofNullable(compareMetrics)
                .flatMap(cm -> cm.stream().filter(m -> compareRcId.equals(m.getRcId()) && iterationId.equals(m.getIterationId())).findFirst())
                .orElse(null);
    }

    /**
     * Get compare metric with specific rc_id and iteration name (except iteration_id)
     *
     * @param compareRcId compare RC ID
     * @param iterationDescription compare RC iteration name
     * @return compare metric with const rc_id and iteration_description or null
     *
     */
    public @Nullable KpiMetricCompare getCompareMetric(@NotNull Long compareRcId, @NotNull String iterationDescription) {
        return Optional
                .ofNullable(compareMetrics)
                .flatMap(cm -> cm.stream().filter(m -> compareRcId.equals(m.getRcId()) && iterationDescription.equals(m.getIterationDescription())).findFirst())
                .orElse(null);
    }

    /**
     * Set the type of current KpiMetric
     *
     * @param type new type
     */
    public void setType(String type) {
        this.type = type;
        // This forces getMetricType to resolve the new name on its next call.
        this.kpiMetricTypeCalculated = false;
    }

    /**
     * Get for current KpiMetric it's type (for RC type, if it's possible)
     *
     * @return the type
     */
    public KpiMetricType getMetricType() {
        // A null result is cached too, so an unmatched type is not looked up again. Only setType
        // clears the flag, so the cached type survives a change of rc.
        if (this.kpiMetricTypeCalculated) {
            return this.kpiMetricType;
        }

        // rc must be set before this call because it is dereferenced without a check.
        // getStatisticsValueType and getUnit guard it first.
        ExperimentType experimentType = rc.getType();
        List<? extends KpiMetricType> types = null;

        // look up the metric type by name among the types of the RC's experiment type
        if ((experimentType.isOneOf(ExperimentType.GFA, ExperimentType.GFA_WITH_ROADS))) {
            types = KpiMetricTypeGFA.getList(t -> StringUtils.equals(t.getName(), this.type));
        } else if (experimentType == ExperimentType.NETWORK_OPTIMIZATION) {
            types = KpiMetricTypeNO.getList(t -> StringUtils.equals(t.getName(), this.type), rc);
        } else if (experimentType == ExperimentType.COST_TO_SERVE) {
            types = KpiMetricTypeCTS.getList(t -> StringUtils.equals(t.getName(), this.type), rc);
        } else if (experimentType.isOneOf(ExperimentType.SIMULATION, ExperimentType.RISK_ANALYSIS, ExperimentType.VARIATION, ExperimentType.COMPARISON)) {
            types = KpiMetricTypeSIM.getList(rc, s -> StringUtils.equals(s.getName(), this.type), false);
        } else if (ExperimentType.LAST_MILE_OPTIMIZATION == experimentType) {
            types = KpiMetricTypeLMO.getList(t -> StringUtils.equals(t.getName(), this.type));
        }

        // If several types share the name, the first one wins. An experiment type not listed above
        // leaves types null, and null is cached.
        this.kpiMetricType = null != types && types.size() > 0 ? types.get(0) : null;
        this.kpiMetricTypeCalculated = true;

        return this.kpiMetricType;
    }

    /**
     * Returns statistics value type for current KpiMetric
     *
     * @return the type of value
     */
    public ValueType getStatisticsValueType() {
        // This returns null instead of letting getMetricType fail on a missing RC.
        if (this.rc == null) {
            return null;
        }

        KpiMetricType metricType = getMetricType();

        if (metricType == null) {
            return null;
        }

        return metricType.getValueType();
    }

    /**
     * Get rc id
     *
     * @return rc id
     */
    public Long getRcId() {
        // This returns null when no RC is attached.
        return Optional.ofNullable(this.rc).map(SimpleEntity::getId).orElse(null);
    }

    /**
     * Make the clone of this KpiMetric to connect it with new RC
     *
     * @param rc a new owner of the metric
     * @return kpi metric
     */
    public KpiMetric clone(ExperimentData rc) {
        // The id is left null so the clone is stored as a new row. setType leaves the type cache
        // clear, so the type is resolved again against the new RC.
        KpiMetric clone = new KpiMetric();
        clone.setType(this.type);
        clone.setRc(rc);
        clone.setName(this.name);
        clone.setResultType(this.resultType);
        clone.setValue(this.value);
        clone.setUnit(this.unit);
        // The list is copied, so reordering the clone's units leaves this metric's list unchanged.
        // The MeasurementUnit entities themselves are shared.
        clone.setMeasurementUnits(this.measurementUnits == null ? null : new ArrayList<>(this.measurementUnits));
        clone.setIterationId(this.iterationId);
        clone.setIterationDescription(this.iterationDescription);
        clone.setOrder(this.order);
        clone.setLoadStatus(this.loadStatus);
        clone.setTemplateMetric(this.templateMetric);
        // Each compare metric is cloned with the new metric as its parent. Stream.toList returns
        // an unmodifiable list, so it must be replaced before entries are added or removed.
        clone.setCompareMetrics(this.compareMetrics == null ? null : this.compareMetrics.stream().map(cm -> cm.clone(clone)).toList());
        // The destination list is the same instance as this metric's.
        clone.setDestination(this.destination);

        return clone;
    }
}
