/*
 * Holds the settings of a variation experiment as a persisted entity: the list of variations to
 * apply, whether and how many replications to run, how many worker threads to use, and the saved
 * result-view and compare preferences. The constructor marks the experiment as the variation type
 * and starts with an empty, mutable variation list, so addVariation can be called at once. Plain
 * getters and setters expose each setting, except the thread setter, which caps its argument at
 * one fewer than the machine's processor count. Both preference objects are stored as JSON columns
 * through their converters.
 */
package com.garlania.data.experiment.variation;

import com.garlania.data.converter.ResultComparePreferencesConverter;
import com.garlania.data.converter.ResultOptionsPreferencesConverter;
import com.garlania.data.experiment.ExperimentData;
import com.garlania.data.experiment.ExperimentType;
import com.garlania.data.experiment.IResultComparePreferences;
import com.garlania.data.experiment.IResultOptionsPreferences;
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
import jakarta.persistence.JoinTable;
import jakarta.persistence.OneToMany;
import jakarta.persistence.Table;

import java.util.ArrayList;
import java.util.List;

@Entity
@Table(name = "VarExpData")
public class VariationExperimentData extends ExperimentData implements IVariationExperiment, IResultOptionsPreferences, IResultComparePreferences{

	/**
	 * Variations are owned by this experiment: every persistence operation cascades to them, they
	 * load eagerly with the experiment, and an element removed from the list is deleted as an
	 * orphan. An empty list passes validation, and on export the list goes to its own page.
	 */
	@OneToMany(cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.EAGER)
	@JoinTable(name = "VariationExp_Vars")
	@ValidationField(rule = ValidationFieldRuleEnum.EMPTY_VALUE_ALLOWED)
	@ExportSettings(isSeparatePage = true)
	private List<Variation<?>> variations;
	
	/**
	 * Defaults to false; the replication count below is kept whatever this flag holds.
	 */
	private boolean enableReplications;
	
	/**
	 * The count is checked against each of the three listed rules in turn; the default of 10
	 * applies until a setter or loaded data replaces it.
	 */
	@ValidationFields({
		@ValidationField(rule = ValidationFieldRuleEnum.EXPERIMENT_REPLICATIONS_NUMBER_VALIDATION),
		@ValidationField(rule = ValidationFieldRuleEnum.PLE_RESTRICTION_REPLICATIONS_COUNT),
		@ValidationField(rule = ValidationFieldRuleEnum.SANDBOX_RESTRICTION_REPLICATIONS_COUNT)
		})
	private int replicationsNumber = 10;
	
	/**
	 * Saved under the column name threadsN. The default is the processor count minus one, but
	 * never below 1: on 8 processors it is 7, and on 1 processor it is 1.
	 */
	@Column(name="threadsN")
	private int parallelThreadsNumber = Math.max(Runtime.getRuntime().availableProcessors() - 1, 1); // Reserve one core
	
	/**
	 * Stored as JSON through its converter; it may be empty and is left out of exports.
	 */
	@ValidationField(rule = ValidationFieldRuleEnum.EMPTY_VALUE_ALLOWED)
	@ExportSettings(isExcluded = true)
	@Column(columnDefinition = "json")
	@Convert(converter = ResultOptionsPreferencesConverter.class)
	private ResultOptionsPreferences preferences;
	
	/**
	 * Uses the same scheme as the options preferences above, in a column named compare.
	 */
	@ValidationField(rule = ValidationFieldRuleEnum.EMPTY_VALUE_ALLOWED)
	@ExportSettings(isExcluded = true)
	@Column(name="compare", columnDefinition = "json")
	@Convert(converter = ResultComparePreferencesConverter.class)
	private ResultComparePreferences comparePreferences;
	
	/**
	 * The type is fixed here, so every new instance reports the variation type before any other
	 * setter runs.
	 */
	public VariationExperimentData() {
		setType(ExperimentType.VARIATION);
		variations = new ArrayList<>();
	}

	@Override
	public List<Variation<?>> getVariations() {
		return variations;
	}

	/**
	 * Replaces the list reference itself, so later addVariation calls go into the list passed in.
	 */
	public void setVariations(List<Variation<?>> variations) {
		this.variations = variations;
	}

	@Override
	public void addVariation(Variation<?> variation) {
		variations.add(variation);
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
	
    @Override
    public int getParallelThreadsNumber() {
        return parallelThreadsNumber;
    }

    /**
     * Applies only an upper bound equal to the default above. On 8 processors, a request of 12
     * becomes 7 and a request of 3 stays 3; a request of 0 stays 0, because nothing raises it.
     */
    @Override
    public void setParallelThreadsNumber(int parallelThreadsNumber) {
        // Reserve one core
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
