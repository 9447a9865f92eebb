/*
 * Persists KPI view and comparison settings as a JPA entity linked one-to-one to an ExperimentData
 * row. Fields marked as excluded from export hold the ids and names of the compared scenario,
 * result and option, plus view state. The remaining flags form the exportable part. updateFrom
 * copies everything except id and the rc link, updateExportableFieldsFrom copies only the
 * exportable flags, and resetCompareSettings clears the comparison targets while keeping the
 * flags.
 */
package com.garlania.data.kpi;

import com.garlania.data.SimpleEntity;
import com.garlania.data.experiment.ExperimentData;
import com.garlania.data.experiment.IExperimentData;
import com.garlania.data.import_export.ExportSettings;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.OneToOne;
import jakarta.persistence.SequenceGenerator;

import java.util.Optional;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import org.jetbrains.annotations.NotNull;

@NoArgsConstructor
@AllArgsConstructor
@Builder
@Getter
@Setter
@Entity
public class KpiSettings {

    /**
     * Ids come from a shared sequence named seq_gen_sequence. With allocationSize 100 the provider
     * reserves 100 ids per sequence fetch, so assigned ids can have gaps.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "kpisettings")
    @SequenceGenerator(name = "kpisettings", sequenceName = "seq_gen_sequence", allocationSize = 100)
    private Long id;

    /**
     * Owning side of the one-to-one link, stored in column rc_id.
     */
    @OneToOne
    @JoinColumn(name = "rc_id")
    @ExportSettings(isExcluded = true)
    private ExperimentData rc;

    /**
     * Wrapper type, so the value can be null; the update methods copy nulls through unchanged.
     */
    private Boolean showKpiValues;

    private Boolean enableComparison;

    @ExportSettings(isExcluded = true)
    private Long compareScenarioId;

    @ExportSettings(isExcluded = true)
    private String compareScenarioName;

    private Boolean compareWithPreviousResult;

    @ExportSettings(isExcluded = true)
    private Long compareResultRcId;

    @ExportSettings(isExcluded = true)
    private String compareResultName;

    @ExportSettings(isExcluded = true)
    private Long compareResultOptionId;

    @ExportSettings(isExcluded = true)
    private String compareResultOptionName;

    private Boolean compareWithSimilarVariationParameterValues;

    private Boolean expandedView;

    @ExportSettings(isExcluded = true)
    private KpiMetricStatus status;

    @Column(name = "visible_iteration_id")
    @ExportSettings(isExcluded = true)
    private Long visibleIterationId;

    @Column(name = "visible_metric_result_type")
    @ExportSettings(isExcluded = true)
    private KpiMetricResultType visibleMetricResultType;

    /**
     * Overwrites every field except id and rc with the other instance's values, nulls included.
     * The argument must be non-null because its fields are read directly.
     */
    public void updateFrom(@NotNull KpiSettings otherSettings) {
        this.setShowKpiValues(otherSettings.showKpiValues);
        this.setEnableComparison(otherSettings.enableComparison);
        this.setCompareScenarioId(otherSettings.compareScenarioId);
        this.setCompareScenarioName(otherSettings.compareScenarioName);
        this.setCompareWithPreviousResult(otherSettings.compareWithPreviousResult);
        this.setCompareResultRcId(otherSettings.compareResultRcId);
        this.setCompareResultName(otherSettings.compareResultName);
        this.setCompareResultOptionId(otherSettings.compareResultOptionId);
        this.setCompareResultOptionName(otherSettings.compareResultOptionName);
        this.setCompareWithSimilarVariationParameterValues(otherSettings.compareWithSimilarVariationParameterValues);
        this.setExpandedView(otherSettings.expandedView);
        this.setStatus(otherSettings.status);
        this.setVisibleIterationId(otherSettings.visibleIterationId);
        this.setVisibleMetricResultType(otherSettings.visibleMetricResultType);
    }

    /**
     * Copies exactly the five fields that carry no export exclusion, so a new exportable field
     * must be added here as well.
     */
    public void updateExportableFieldsFrom(@NotNull KpiSettings otherSettings) {
        this.setShowKpiValues(otherSettings.showKpiValues);
        this.setEnableComparison(otherSettings.enableComparison);
        this.setCompareWithPreviousResult(otherSettings.compareWithPreviousResult);
        this.setCompareWithSimilarVariationParameterValues(otherSettings.compareWithSimilarVariationParameterValues);
        this.setExpandedView(otherSettings.expandedView);
    }

    /**
     * Clears only the ids and names of the comparison targets. enableComparison and the other
     * flags keep their values.
     */
    public void resetCompareSettings() {
        this.setCompareScenarioId(null);
        this.setCompareScenarioName(null);
        this.setCompareResultRcId(null);
        this.setCompareResultName(null);
        this.setCompareResultOptionId(null);
        this.setCompareResultOptionName(null);
    }

    /**
     * Returns null when no rc is linked instead of failing.
     */
    public Long getRcId() {
        return Optional.ofNullable(this.rc)
                .map(SimpleEntity::getId)
                .orElse(null);
    }

    /**
     * Replaces the Lombok setter for rc. It accepts the interface but stores the concrete entity,
     * so any other implementation fails with ClassCastException, while null is stored as null.
     */
    public void setRc(IExperimentData rc) {
        this.rc = (ExperimentData) rc;
    }
}
