/*
 * Persists the parameters shared by every kind of experiment: its type, owning scenario,
 * statistics settings, time window, pre- and post-processors, initial state and KPI data. The time
 * window is stored as a mode for each end (timeTypeStart, timeTypeEnd) plus optional periods,
 * dates and an initial state. getActualStartDate and getActualStopDate turn these into concrete
 * instants and fall back to the scenario's bounds. Each processor is held both as a CustomType
 * entity and as a class-name string, and the class setters update both. Equality and hashing
 * depend only on the id.
 */
package com.garlania.data.experiment;

import com.garlania.data.auth.AbstractAccessible;
import com.garlania.data.auth.AccessRule;
import com.garlania.data.auth.User;
import com.garlania.data.converter.ExperimentResultsCompareTablePreferencesConverter;
import com.garlania.data.custom_type.CustomType;
import com.garlania.data.experiment.processing.IExperimentPostProcessor;
import com.garlania.data.experiment.processing.IExperimentPreProcessor;
import com.garlania.data.import_export.ExportSettings;
import com.garlania.data.initial_state.InitialState;
import com.garlania.data.kpi.KpiMetric;
import com.garlania.data.kpi.KpiSettings;
import com.garlania.data.meta.NonExportable;
import com.garlania.data.no.period.TimePeriod;
import com.garlania.data.options.ExperimentResultsCompareTablePreferences;
import com.garlania.data.scenario.Scenario;
import com.garlania.data.scenario.ScenarioType;
import com.garlania.data.statistics.Settings;
import com.garlania.data.statistics.dashboard.DashboardData;
import com.garlania.data.validation.ValidationField;
import com.garlania.data.validation.ValidationFieldRuleEnum;
import com.garlania.data.validation.ValidationFields;

import jakarta.persistence.CascadeType;
import jakarta.persistence.Column;
import jakarta.persistence.Convert;
import jakarta.persistence.Entity;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;
import jakarta.persistence.FetchType;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.OneToMany;
import jakarta.persistence.OneToOne;
import jakarta.persistence.Transient;

import java.time.LocalDateTime;
import java.util.List;
import java.util.Objects;

import lombok.Getter;
import lombok.Setter;

/**
 * Represents a common experiment parameters with scenario type-specific settings data. Content of this table depends on
 * {@link #type} field.
 */
@Entity
public class ExperimentData extends AbstractAccessible implements IExperimentData {

    /**
     * Stored in column ExpName. getName does not read this field; it returns the type's text.
     */
    @Column(name = "ExpName")
    @ValidationField(rule = ValidationFieldRuleEnum.EMPTY_VALUE_ALLOWED)
    private String name;

    /**
     * Stored by constant name, so renaming an ExperimentType constant changes what is written and
     * what existing rows map back to.
     */
    @Getter
    @Enumerated(EnumType.STRING)
    private ExperimentType type;

    @Getter
    @ManyToOne
    @ExportSettings(isExcluded = true)
    private Scenario scenario;

    /**
     * Cascaded one-to-one. Which validation rules apply depends on scenario and experiment type.
     * GFA, NO and SIM scenarios check product unit conversions unless the experiment is
     * LAST_MILE_OPTIMIZATION. A last-mile experiment in a SIM scenario instead gets separate time,
     * distance and finance unit checks.
     */
    @Getter
    @OneToOne(cascade = CascadeType.ALL)
    @JoinColumn(name = "ST_CFG")
    @ValidationFields({
            @ValidationField(
                    scenarioType = { ScenarioType.GFA, ScenarioType.NO, ScenarioType.SIM },
                    rule = ValidationFieldRuleEnum.EXPERIMENT_STATISTICS_PRODUCT_UNIT_CONVERSIONS_VALIDATION,
                    excludedExperimentType = ExperimentType.LAST_MILE_OPTIMIZATION) ,
            @ValidationField(
                    scenarioType = { ScenarioType.SIM },
                    rule = ValidationFieldRuleEnum.LAST_MILE_OPTIMIZATION_TIME_STATS_UNIT_CONVERTIBLE_VALIDATION,
                    experimentType = ExperimentType.LAST_MILE_OPTIMIZATION),
            @ValidationField(
                    scenarioType = { ScenarioType.SIM },
                    rule = ValidationFieldRuleEnum.LAST_MILE_OPTIMIZATION_DISTANCE_STATS_UNIT_CONVERTIBLE_VALIDATION,
                    experimentType = ExperimentType.LAST_MILE_OPTIMIZATION),
            @ValidationField(
                    scenarioType = { ScenarioType.SIM },
                    rule = ValidationFieldRuleEnum.LAST_MILE_OPTIMIZATION_FINANCE_STATS_UNIT_CONVERTIBLE_VALIDATION,
                    experimentType = ExperimentType.LAST_MILE_OPTIMIZATION
            )
    })
    @ExportSettings(isSeparatePage = true)
    private Settings statisticsSettings;

    @Getter
    @Setter
    private ExperimentTimeType timeTypeStart = ExperimentTimeType.AllPeriods;

    /**
     * The combined start/end date rule is attached here, to the end mode, rather than to the start
     * mode.
     */
    @Getter
    @Setter
    @ValidationField(rule = ValidationFieldRuleEnum.EXPERIMENT_START_END_DATES_VALIDATION)
    private ExperimentTimeType timeTypeEnd = ExperimentTimeType.AllPeriods;

    @Getter
    @Setter
    @ManyToOne
    @ValidationField(rule = ValidationFieldRuleEnum.EMPTY_VALUE_ALLOWED)
    private TimePeriod startPeriod;

    /**
     * Besides allowing empty, this carries the rule that checks the start and end periods
     * together.
     */
    @Getter
    @Setter
    @ManyToOne
    @ValidationFields({
            @ValidationField(rule = ValidationFieldRuleEnum.EXPERIMENT_PERIODS_VALIDATION),
            @ValidationField(rule = ValidationFieldRuleEnum.EMPTY_VALUE_ALLOWED)
    })
    private TimePeriod endPeriod;

    @Getter
    @ValidationFields({
            @ValidationField(rule = ValidationFieldRuleEnum.EMPTY_VALUE_ALLOWED),
            @ValidationField(rule = ValidationFieldRuleEnum.EXPERIMENT_START_DATE_VALIDATION)
    })
    private LocalDateTime startDate;

    @Getter
    @ValidationFields({
            @ValidationField(rule = ValidationFieldRuleEnum.EMPTY_VALUE_ALLOWED),
            @ValidationField(rule = ValidationFieldRuleEnum.EXPERIMENT_END_DATE_VALIDATION)
    })
    private LocalDateTime stopDate;

    @Getter
    @Setter
    @OneToOne(cascade = CascadeType.ALL)
    @ExportSettings(isSeparatePage = true)
    private DashboardData dashboardData;

    /**
     * Mirror of preProcessor's class name. It is excluded from export, and setPreProcessorClass
     * keeps it in step with the CustomType.
     */
    @Column(name = "preProcessor")
    @Getter
    @NonExportable
    @ValidationField(rule = ValidationFieldRuleEnum.EMPTY_VALUE_ALLOWED)
    @ExportSettings(isExcluded = true)
    private String preProcessorClsName;


    /**
     * With orphanRemoval, replacing or nulling this reference makes JPA delete the previously
     * linked CustomType row on flush.
     */
    @Getter
    @OneToOne(cascade = CascadeType.ALL, orphanRemoval = true)
    @ValidationField(rule = ValidationFieldRuleEnum.EMPTY_VALUE_ALLOWED)
    @ExportSettings(isSeparatePage = true)
    protected CustomType<IExperimentPreProcessor> preProcessor;

    @Column(name = "postProcessor")
    @Getter
    @NonExportable
    @ValidationField(rule = ValidationFieldRuleEnum.EMPTY_VALUE_ALLOWED)
    @ExportSettings(isExcluded = true)
    private String postProcessorClsName;

    /**
     * Fetched lazily, unlike preProcessor, so reading it outside an open persistence context may
     * fail to load it.
     */
    @Getter
    @OneToOne(cascade = CascadeType.ALL, fetch = FetchType.LAZY, orphanRemoval = true)
    @ValidationField(rule = ValidationFieldRuleEnum.EMPTY_VALUE_ALLOWED)
    @ExportSettings(isSeparatePage = true)
    protected CustomType<IExperimentPostProcessor> postProcessor;

    /**
     * SIM scenarios add two rules here: one for an empty initial state and one for the initial
     * state's date.
     */
    @Getter
    @ManyToOne
    @ValidationFields({
            @ValidationField(rule = ValidationFieldRuleEnum.EMPTY_VALUE_ALLOWED),
            @ValidationField(scenarioType = { ScenarioType.SIM },
                    rule = ValidationFieldRuleEnum.SIM_EXP_INITIAL_STATE_EMPTY_VALUE),
            @ValidationField(scenarioType = { ScenarioType.SIM },
                    rule = ValidationFieldRuleEnum.EXPERIMENT_INITIAL_STATE_DATE_VALIDATION)
    })
    private InitialState initialState;

    @Getter
    @Setter
    private boolean changed;

    /**
     * mappedBy "rc" makes KpiSettings the owning side, so the link is written from that side's
     * reference, not from this field.
     */
    @OneToOne(mappedBy = "rc", cascade = CascadeType.ALL)
    @ValidationField(rule = ValidationFieldRuleEnum.EMPTY_VALUE_ALLOWED)
    @Getter @Setter
    private KpiSettings kpiSettings;

    /**
     * Also the inverse side (mappedBy "rc"). Each KpiMetric must point back to this entity for its
     * row to be linked.
     */
    @ExportSettings(isSeparatePage = true)
    @OneToMany(mappedBy = "rc", cascade = CascadeType.ALL)
    @ValidationField(rule = ValidationFieldRuleEnum.EMPTY_VALUE_ALLOWED)
    @Getter @Setter
    private List<KpiMetric> metrics;

    /**
     * Transient, so it is never persisted and is empty again after the entity is reloaded.
     */
    @Getter
    @Setter
    @Transient
    private RunStatusDetails property;

    /**
     * Persisted as a JSON column by the converter and left out of export.
     */
    @Getter
    @Setter
    @ExportSettings(isExcluded = true)
    @ValidationField(rule = ValidationFieldRuleEnum.EMPTY_VALUE_ALLOWED)
    @Column(columnDefinition = "json")
    @Convert(converter = ExperimentResultsCompareTablePreferencesConverter.class)
    protected ExperimentResultsCompareTablePreferences resultsCompareTablePreferences;

    /**
     * Default constructor for persistence; start and end cover all periods.
     */
    protected ExperimentData() {
        // Repeats the field initializers so both modes start as AllPeriods even if those defaults
        // are edited.
        timeTypeStart = ExperimentTimeType.AllPeriods;
        timeTypeEnd = ExperimentTimeType.AllPeriods;
    }

    public void setType(ExperimentType type) {
        this.type = type;
    }

    /**
     * Throws NullPointerException while type is unset, because it dereferences type.
     */
    @Override
    public String getName() {
        return this.type.getText();
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    @Override
    public void setScenario(Scenario scenario) {
        this.scenario = scenario;
    }

    @Override
    public void setStartDate(LocalDateTime startDate) {
        this.startDate = startDate;
    }

    @Override
    public void setStopDate(LocalDateTime stopDate) {
        this.stopDate = stopDate;
    }

    @Override
    public void setInitialState(InitialState initialState) {
        this.initialState = initialState;
    }

    @Override
    public Settings getStatisticsSettings() {
        return statisticsSettings;
    }

    @Override
    public void setStatisticsSettings(Settings settings) {
        statisticsSettings = settings;
    }

    @Override
    public String toString() {
        // type.name() fails if type is null. A missing scenario prints "null", and a null id
        // prints as "null" through %d.
        return String.format("ExperimentData[type=%s, scenario=%s, id=%d]", type.name(),
                                null != scenario ? scenario.getName() : null,
                                id);
    }

    @Override
    public void setDashboardData(DashboardData dashboardData) {
        this.dashboardData = dashboardData;
    }


    @Override
    public void setPreProcessor(CustomType<IExperimentPreProcessor> preProcessor) {
        this.preProcessor = preProcessor;
    }

    @Override
    public void setPostProcessor(CustomType<IExperimentPostProcessor> postProcessor) {
        this.postProcessor = postProcessor;
    }


    @Override
    public void setPreProcessorClsName(final String preProcessorClsName) {
        this.preProcessorClsName = preProcessorClsName;
    }


    /**
     * Resolution is left to the inherited getCustomTypeClass, keyed by the processor interface.
     */
    @Override
    public Class<? extends IExperimentPreProcessor> getPreProcessorClass() {
        return getCustomTypeClass(IExperimentPreProcessor.class);
    }

    /**
     * A non-null class is passed to setCustomTypeClass, and the next line then reads preProcessor.
     * So it depends on that call having stored a CustomType in the field. Null clears both the
     * entity and the name together.
     */
    @Override
    public void setPreProcessorClass(Class<? extends IExperimentPreProcessor> preProcessor) {
        if (preProcessor != null) {
            this.setCustomTypeClass(preProcessor, IExperimentPreProcessor.class);
            this.preProcessorClsName = this.preProcessor.getClsName();
        } else {
            this.preProcessor = null;
            this.preProcessorClsName = null;
        }
    }

    @Override
    public void setPostProcessorClsName(final String postProcessorClsName) {
        this.postProcessorClsName = postProcessorClsName;
    }


    @Override
    public Class<? extends IExperimentPostProcessor> getPostProcessorClass() {
        return getCustomTypeClass(IExperimentPostProcessor.class);
    }

    /**
     * Same contract as setPreProcessorClass, with the null branch tested first.
     */
    @Override
    public void setPostProcessorClass(Class<? extends IExperimentPostProcessor> postProcessor) {
        if (postProcessor == null) {
            this.postProcessor = null;
            this.postProcessorClsName = null;
        } else {
            this.setCustomTypeClass(postProcessor, IExperimentPostProcessor.class);
            this.postProcessorClsName = this.postProcessor.getClsName();
        }
    }

    /**
     * Resolves the start according to timeTypeStart. Every mode other than AllPeriods falls back
     * to the scenario start when its source is unset. Example: SelectedPeriods with a period
     * starting on day D returns D at 00:00; with no period, it returns
     * scenario.getStartDateTime(). The fallback needs a non-null scenario, and a null mode makes
     * the switch throw.
     */
    @Override
    public LocalDateTime getActualStartDate() {
        switch (timeTypeStart) {
            case AllPeriods: {
                return getScenario().getStartDateTime();
            }
            case SelectedPeriods: {
                return startPeriod != null ? startPeriod.getStartDate().atStartOfDay() : getScenario().getStartDateTime();
            }
            case SelectedDates: {
                return startDate != null ? startDate : getScenario().getStartDateTime();
            }
            case InitialState: {
                return initialState != null ? initialState.getDateTime() : getScenario().getStartDateTime();
            }
        }
        // Reached only if a constant outside the four handled cases is added to
        // ExperimentTimeType.
        return null;
    }

    /**
     * On the end side, InitialState has no date of its own and resolves exactly like AllPeriods,
     * to the scenario end. SelectedPeriods returns midnight at the beginning of the end period's
     * end date. SelectedDates returns stopDate when set; otherwise both fall back to the scenario
     * end.
     */
    @Override
    public LocalDateTime getActualStopDate() {
        switch (timeTypeEnd) {
            case AllPeriods:
            case InitialState: {
                return getScenario().getEndDateTime();
            }
            case SelectedPeriods: {
                return endPeriod != null ? endPeriod.getEndDate().atStartOfDay() : getScenario().getEndDateTime();
            }
            case SelectedDates: {
                return stopDate != null ? stopDate : getScenario().getEndDateTime();
            }
        }
        return null;
    }

    /**
     * Copies all seven time-related values through the setters. The same InitialState and
     * TimePeriod objects then end up referenced by both experiments.
     */
    public void copyTimeSettingsFrom(IExperimentData source) {
        setInitialState(source.getInitialState());
        setTimeTypeStart(source.getTimeTypeStart());
        setTimeTypeEnd(source.getTimeTypeEnd());
        setStartPeriod(source.getStartPeriod());
        setEndPeriod(source.getEndPeriod());
        setStartDate(source.getStartDate());
        setStopDate(source.getStopDate());
    }

    /**
     * Access control is not kept at this level. The getters return null and the two setters
     * discard their argument.
     */
    @Override
    public AccessRule getAccessRule() {
        return null;
    }

    @Override
    public User getCreator() {
        return null;
    }

    @Override
    public void setCreator(User creator) {

    }

    @Override
    public void setAccessRule(AccessRule accessRule) {

    }

    /**
     * Parallel to getCTFieldNames and getCustomTypes: index 0 is the pre-processor and index 1 the
     * post-processor, so their orders must change together.
     */
    @Override
    public Class<?>[] getCTClasses() {
        return new Class[]{ IExperimentPreProcessor.class, IExperimentPostProcessor.class };
    }

    @Override
    public String[] getCTFieldNames() {
        return new String[]{"preProcessor", "postProcessor"};
    }

    /**
     * Entries are null for processors that have not been set.
     */
    @Override
    public CustomType<?>[] getCustomTypes() {
        return new CustomType<?>[]{ preProcessor, postProcessor };
    }



    /**
     * The post-processor is checked first, so a class assignable to both interfaces returns
     * postProcessor. Any other class returns null.
     */
    @Override
    public CustomType<?> getCustomType(Class ctClass) {
        if(IExperimentPostProcessor.class.isAssignableFrom(ctClass)) return postProcessor;
        if(IExperimentPreProcessor.class.isAssignableFrom(ctClass)) return preProcessor;
        return null;
    }

    /**
     * Both checks run independently: a class assignable to both interfaces assigns the same
     * CustomType to both fields, and an unrelated class changes nothing.
     */
    @Override
    public void setCustomType(CustomType customType, Class ctClass) {
        if(IExperimentPostProcessor.class.isAssignableFrom(ctClass)) this.postProcessor = customType;
        if(IExperimentPreProcessor.class.isAssignableFrom(ctClass)) this.preProcessor = customType;
    }


    /**
     * Requires the exact same runtime class and an equal id. Two instances of one class that both
     * still have a null id compare equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ExperimentData that = (ExperimentData) o;
        return Objects.equals(getId(), that.getId());
    }

    /**
     * The hash follows the id, so it changes when an id is assigned. An instance added to a
     * hash-based collection before that is filed under the old hash.
     */
    @Override
    public int hashCode() {
        return Objects.hash(getId());
    }

    /**
     * Explicit accessors for kpiSettings and metrics. Lombok does not generate a getter or setter
     * where a method of that name already exists, so these are the ones used.
     */
    public KpiSettings getKpiSettings() {
        return kpiSettings;
    }

    public void setKpiSettings(KpiSettings kpiSettings) {
        this.kpiSettings = kpiSettings;
    }

    public List<KpiMetric> getMetrics() {
        return metrics;
    }

    public void setMetrics(List<KpiMetric> metrics) {
        this.metrics = metrics;
    }

}
