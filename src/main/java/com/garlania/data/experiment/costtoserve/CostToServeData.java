/*
 * Persists the configuration of a cost-to-serve experiment in table CTSRunConfiguration. It holds
 * the calculation mode, the time limit, MIP gap and number of best solutions, search and demand
 * options, the thread count, and JSON-stored result preferences. Lombok generates most accessors,
 * while nBest, the thread-count setter and the preference accessors are written by hand. The
 * constructor tags each instance with ExperimentType.COST_TO_SERVE, and isCalculationOnly turns
 * the stored mode into a yes/no check.
 */
package com.garlania.data.experiment.costtoserve;

import com.garlania.data.converter.CtsResultForCalcConverter;
import com.garlania.data.converter.ResultComparePreferencesConverter;
import com.garlania.data.converter.ResultOptionsPreferencesConverter;
import com.garlania.data.experiment.ExperimentData;
import com.garlania.data.experiment.ExperimentType;
import com.garlania.data.experiment.IParallelableExperiment;
import com.garlania.data.experiment.IResultComparePreferences;
import com.garlania.data.experiment.IResultOptionsPreferences;
import com.garlania.data.experiment.no.DemandVariationType;
import com.garlania.data.experiment.no.OptResultStatus;
import com.garlania.data.experiment.no.ProblemDefinitionType;
import com.garlania.data.experiment.no.SearchType;
import com.garlania.data.import_export.ExportSettings;
import com.garlania.data.options.CtsResultForCalcPreferences;
import com.garlania.data.options.ResultComparePreferences;
import com.garlania.data.options.ResultOptionsPreferences;
import com.garlania.data.validation.ValidationField;
import com.garlania.data.validation.ValidationFieldRuleEnum;
import com.garlania.data.validation.ValidationFields;

import jakarta.persistence.Column;
import jakarta.persistence.Convert;
import jakarta.persistence.Entity;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;
import jakarta.persistence.Table;
import jakarta.persistence.Transient;

import lombok.Getter;
import lombok.Setter;

@Entity
@Table(name = "CTSRunConfiguration")
public class CostToServeData extends ExperimentData implements IParallelableExperiment, IResultOptionsPreferences, IResultComparePreferences {

    /**
     * Stored by constant name (EnumType.STRING), so reordering constants is harmless, but renaming
     * one leaves existing rows holding a name that no longer maps. Defaults to OPTIMIZATION.
     */
    @Setter
    @Getter
    @Enumerated(EnumType.STRING)
    private CalculationMode calculationMode = CalculationMode.OPTIMIZATION;

    /**
     * Kept in a jsonb column, unlike the two preference fields below, which use json. The
     * converter maps between that column and CtsResultForCalcPreferences.
     */
    @Column(columnDefinition = "jsonb")
    @ValidationFields({
        @ValidationField(rule = ValidationFieldRuleEnum.COST_TO_SERVE_RESULT_FOR_CALC_VALIDATION),
        @ValidationField(rule = ValidationFieldRuleEnum.EMPTY_VALUE_ALLOWED)
    })
    @Setter
    @Convert(converter = CtsResultForCalcConverter.class)
    @Getter
    @ExportSettings(isExcluded = true)
    private CtsResultForCalcPreferences resultForCalc;
    
    @ExportSettings(isExcluded = true)
    @ValidationFields({
        @ValidationField(rule = ValidationFieldRuleEnum.EMPTY_VALUE_ALLOWED),
        @ValidationField(rule = ValidationFieldRuleEnum.COST_TO_SERVE_NO_RESULT_PERIOD_VALIDATION)
    })
    @Setter
    @Getter
    private String resultPeriod;
    
    @Setter
    @Getter
    private SearchType searchType = SearchType.FIND_N_BEST;
    @Setter
    @Getter
    private DemandVariationType demandVariationType = DemandVariationType.EXACT;
    
    /**
     * Accessed through the hand-written getNBest/setNBest pair below. The setter does not enforce
     * the greater-than-zero rule; only the validation annotation states it.
     */
    @ValidationField(rule = ValidationFieldRuleEnum.GREATER_THAN_ZERO_VALIDATION)
    private int nBest = 1;
    
    /**
     * Defaults to 10 * 60.0 = 600.0 and must pass the greater-than-zero rule.
     */
    @ValidationField(rule = ValidationFieldRuleEnum.GREATER_THAN_ZERO_VALIDATION)
    @Setter
    @Getter
    private double timeLimit = 10 * 60.0;
    
    @ValidationField(rule = ValidationFieldRuleEnum.VALUE_BETWEEN_ZERO_AND_ONE_ERROR)
    @Setter
    @Getter
    private double mipGap = 1e-6;
    
    @Setter
    @Getter
    private ProblemDefinitionType useBigM = ProblemDefinitionType.BIG_M;
    
    @Setter
    @Getter
    private boolean ignoreNotRealRoutes;
    
    /**
     * Transient, so it is never written to the database and is null again after the entity is
     * loaded.
     */
    @Setter
    @Getter
    @Transient
    private OptResultStatus optResult;
    
    /**
     * Lombok generates only the getter; the hand-written setter below applies the processor cap.
     */
    @Getter
    @Column(name = "threadsN")
    private int parallelThreadsNumber = Math.max(Runtime.getRuntime().availableProcessors() - 1, 1);
    
    @ExportSettings(isExcluded = true)
    @ValidationField(rule = ValidationFieldRuleEnum.EMPTY_VALUE_ALLOWED)
    @Column(columnDefinition = "json")
    @Convert(converter = ResultOptionsPreferencesConverter.class)
    private ResultOptionsPreferences preferences;
    
    @Column(name = "compare", columnDefinition = "json")
    @ExportSettings(isExcluded = true)
    @ValidationField(rule = ValidationFieldRuleEnum.EMPTY_VALUE_ALLOWED)
    @Convert(converter = ResultComparePreferencesConverter.class)
    private ResultComparePreferences comparePreferences;

    public CostToServeData(){
        setType(ExperimentType.COST_TO_SERVE);
    }

    public int getNBest() {
        return nBest;
    }

    public void setNBest(int nBest) {
        this.nBest = nBest;
    }

    /**
     * Applies the same cap as the default, min(max(processors - 1, 1), request). On 4 processors a
     * request of 6 stores 3, while smaller values, zero included, pass through unchanged.
     */
    @Override
    public void setParallelThreadsNumber(int parallelThreadsNumber) {
        this.parallelThreadsNumber = Math.min(Math.max(Runtime.getRuntime().availableProcessors() - 1, 1), parallelThreadsNumber);
    }

    @Override
    public ResultOptionsPreferences getPreferences() {
        return preferences;
    }

    @Override
    public void setPreferences(ResultOptionsPreferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public ResultComparePreferences getComparePreferences() {
        return comparePreferences;
    }

    @Override
    public void setComparePreferences(ResultComparePreferences preferences) {
        this.comparePreferences = preferences;
    }
    
    /**
     * True only for CALCULATION_ONLY, so the default OPTIMIZATION gives false.
     */
    public boolean isCalculationOnly() {
    	return calculationMode == CalculationMode.CALCULATION_ONLY;
    }
}
