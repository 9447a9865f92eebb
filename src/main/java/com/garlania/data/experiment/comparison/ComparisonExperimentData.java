/*
 * Persists the settings of a comparison experiment as a JPA entity in table ComparisonRC, on top
 * of the shared ExperimentData fields. It owns exactly one Variation but exposes it through the
 * list-based IVariationExperiment contract as a one-element list. Replication, thread-count and
 * result/compare preference settings sit beside it, and both preference objects are written to
 * JSON columns through their converters. The constructor tags each instance with
 * ExperimentType.COMPARISON.
 */
package com.garlania.data.experiment.comparison;

import com.garlania.data.converter.ResultComparePreferencesConverter;
import com.garlania.data.converter.ResultOptionsPreferencesConverter;
import com.garlania.data.experiment.ExperimentData;
import com.garlania.data.experiment.ExperimentType;
import com.garlania.data.experiment.IResultComparePreferences;
import com.garlania.data.experiment.IResultOptionsPreferences;
import com.garlania.data.experiment.variation.IVariationExperiment;
import com.garlania.data.experiment.variation.Variation;
import com.garlania.data.import_export.ExportSettings;
import com.garlania.data.options.ResultComparePreferences;
import com.garlania.data.options.ResultOptionsPreferences;
import com.garlania.data.validation.ValidationField;
import com.garlania.data.validation.ValidationFieldRuleEnum;
import com.garlania.data.validation.ValidationFields;

import jakarta.persistence.CascadeType;
import jakarta.persistence.Column;
import jakarta.persistence.Convert;
import jakarta.persistence.Entity;
import jakarta.persistence.FetchType;
import jakarta.persistence.OneToOne;
import jakarta.persistence.Table;

import java.util.ArrayList;
import java.util.List;

@Entity
@Table(name = "ComparisonRC")
public class ComparisonExperimentData extends ExperimentData implements IVariationExperiment, IResultOptionsPreferences, IResultComparePreferences {

	/**
	 * Cascade ALL with orphanRemoval ties the variation's lifecycle to this entity. It is saved
	 * and deleted with the experiment, and replacing it through setVariation on a managed instance
	 * removes the old row. It is fetched eagerly.
	 */
	@OneToOne(cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.EAGER)
	private Variation<?> variation;
    private boolean enableReplications;
    /**
     * Three validation rules check this value, but the setter stores any value unchanged. It
     * defaults to 10.
     */
    @ValidationFields({
        @ValidationField(rule = ValidationFieldRuleEnum.COMPARISON_EXPERIMENR_REPLICATIONS_NUMBER_VALIDATION),
        @ValidationField(rule = ValidationFieldRuleEnum.PLE_RESTRICTION_REPLICATIONS_COUNT),
        @ValidationField(rule = ValidationFieldRuleEnum.SANDBOX_RESTRICTION_REPLICATIONS_COUNT)
    })
    private int replicationsNumber = 10;
    /**
     * The default is one less than the processors seen when the object is built, and never below
     * one: 8 processors give 7, and 1 processor gives 1.
     */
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
    
    public ComparisonExperimentData(){
    	setType(ExperimentType.COMPARISON);
    }

	@Override
	public boolean isEnableReplications() {
		return enableReplications;
	}

	@Override
	public void setEnableReplications(boolean enableReplications) {
		this.enableReplications = enableReplications;
	}

	@Override
	public int getReplicationsNumber() {
		return replicationsNumber;
	}

	@Override
	public void setReplicationsNumber(int replicationsNumber) {
		this.replicationsNumber = replicationsNumber;
	}

	public void setVariation(Variation<?> variation) {
		this.variation = variation;
	}

	/**
	 * Only one variation is held, so a second call replaces the first instead of adding to it.
	 */
	@Override
	public void addVariation(Variation<?> variation) {
		setVariation(variation);
	}

	public Variation<?> getVariation() {
		return variation;
	}

	/**
	 * Each call builds a new list holding the single variation, so changes to the returned list do
	 * not reach this entity. If no variation is set, the list contains one null element.
	 */
	@Override
	public List<Variation<?>> getVariations() {
		List<Variation<?>> variations = new ArrayList<>();
		variations.add(variation);
		return variations;
	}

	@Override
	public int getParallelThreadsNumber() {
		return parallelThreadsNumber;
	}

	/**
	 * The request is capped at the same processor-based limit as the default, read again at call
	 * time. On 8 processors a request of 12 stores 7 and a request of 3 stores 3. Values below the
	 * cap, zero and negatives included, are stored unchanged.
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
}
