/*
 * Holds the persisted settings of a network optimization run: search type, demand variation,
 * number of best solutions, time limit, MIP gap, problem definition, route filtering and thread
 * count. The constructor marks the experiment as a network optimization so the shared experiment
 * table can tell it apart. Numeric fields carry validation rules checked outside this class, and
 * two preference objects are stored as JSON columns through converters. The last run status is
 * kept only in memory. The thread count is capped to the machine's processors both in its default
 * and in its setter.
 */
package com.garlania.data.experiment.no;

import com.garlania.data.converter.ResultComparePreferencesConverter;
import com.garlania.data.converter.ResultOptionsPreferencesConverter;
import com.garlania.data.experiment.ExperimentData;
import com.garlania.data.experiment.ExperimentType;
import com.garlania.data.experiment.IParallelableExperiment;
import com.garlania.data.experiment.IResultComparePreferences;
import com.garlania.data.experiment.IResultOptionsPreferences;
import com.garlania.data.import_export.ExportSettings;
import com.garlania.data.options.ResultComparePreferences;
import com.garlania.data.options.ResultOptionsPreferences;
import com.garlania.data.validation.ValidationField;
import com.garlania.data.validation.ValidationFieldRuleEnum;

import jakarta.persistence.Column;
import jakarta.persistence.Convert;
import jakarta.persistence.Entity;
import jakarta.persistence.Table;
import jakarta.persistence.Transient;

/** 
 * Parameters of a network optimization
 */

@Entity
@Table(name = "NORunConfiguration")
public class NetworkOptimizationData extends ExperimentData
		implements IParallelableExperiment, IResultOptionsPreferences, IResultComparePreferences {

	/** 
	 * Description of the search type for optimization
	 */
	private SearchType searchType = SearchType.FIND_N_BEST;

	/** 
	 * Description of the demand variation type for optimization
	 */
	private DemandVariationType demandVariationType = DemandVariationType.EXACT;

	/** 
	 * Description of the number of best solutions that must to be produces
	 */
	@ValidationField(rule = ValidationFieldRuleEnum.GREATER_THAN_ZERO_VALIDATION)
	private int nBest = 1;

	/** 
	 * Description of the time limit in seconds for optimization to work
	 */
	@ValidationField(rule = ValidationFieldRuleEnum.GREATER_THAN_ZERO_VALIDATION)
	private double timeLimit = 600;

	/** 
	 * Description of the mip gap for optimization
	 */
	@ValidationField(rule = ValidationFieldRuleEnum.VALUE_BETWEEN_ZERO_AND_ONE_ERROR)
	private double mipGap = 0.000001;

	/** 
	 * Description of how to define problem for optimization
	 */
	private ProblemDefinitionType useBigM = ProblemDefinitionType.BIG_M;

	/** 
	 * Description of whether ignore not real routes or not
	 */
	private boolean ignoreNotRealRoutes;

	/**
	 * Transient, so the status of the last run is not stored and is null again after the entity is
	 * loaded, until setOptResult is called.
	 */
	@Transient
	private OptResultStatus optResult;

	/**
	 * The default leaves one processor free but never drops below one: 8 processors give 7, and 1
	 * processor gives 1.
	 */
	@Column(name = "threadsN")
	private int parallelThreadsNumber = Math.max(Runtime.getRuntime().availableProcessors() - 1, 1);

	/**
	 * Left out of export, allowed to be empty by validation, and written to a JSON column by the
	 * converter.
	 */
	@ExportSettings(isExcluded = true)
	@ValidationField(rule = ValidationFieldRuleEnum.EMPTY_VALUE_ALLOWED)
	@Column(columnDefinition = "json")
	@Convert(converter = ResultOptionsPreferencesConverter.class)
	private ResultOptionsPreferences preferences;

	/**
	 * Same handling as preferences, stored in the column named compare.
	 */
	@Column(name = "compare", columnDefinition = "json")
	@ExportSettings(isExcluded = true)
	@ValidationField(rule = ValidationFieldRuleEnum.EMPTY_VALUE_ALLOWED)
	@Convert(converter = ResultComparePreferencesConverter.class)
	private ResultComparePreferences comparePreferences;

	/**
	 * Setting the type here means every new instance is tagged as a network optimization without
	 * the caller having to do it.
	 */
	public NetworkOptimizationData() {
		super();
		setType(ExperimentType.NETWORK_OPTIMIZATION);
	}

	public SearchType getSearchType() {
		return searchType;
	}

	public void setSearchType(SearchType searchType) {
		this.searchType = searchType;
	}

	public DemandVariationType getDemandVariationType() {
		return demandVariationType;
	}

	public void setDemandVariationType(DemandVariationType demandVariationType) {
		this.demandVariationType = demandVariationType;
	}

	public int getNBest() {
		return nBest;
	}

	public void setNBest(int nBest) {
		this.nBest = nBest;
	}

	public double getTimeLimit() {
		return timeLimit;
	}

	public void setTimeLimit(double timeLimit) {
		this.timeLimit = timeLimit;
	}

	public double getMipGap() {
		return mipGap;
	}

	public void setMipGap(double mipGap) {
		this.mipGap = mipGap;
	}

	public OptResultStatus getOptResult() {
		return optResult;
	}

	public void setOptResult(OptResultStatus optResult) {
		this.optResult = optResult;
	}

	public ProblemDefinitionType getUseBigM() {
		return useBigM;
	}

	public void setUseBigM(ProblemDefinitionType useBigM) {
		this.useBigM = useBigM;
	}

	@Override
	public int getParallelThreadsNumber() {
		return parallelThreadsNumber;
	}

	@Override
	public void setParallelThreadsNumber(int parallelThreadsNumber) {
		// Only an upper bound is applied, the same limit as the default: with 8 processors, asking
		// for 12 stores 7 and asking for 3 stores 3; zero or negative values are stored as given.
		this.parallelThreadsNumber = Math.min(Math.max(Runtime.getRuntime().availableProcessors() - 1, 1),
				parallelThreadsNumber);
	}

	public boolean isIgnoreNotRealRoutes() {
		return ignoreNotRealRoutes;
	}

	public void setIgnoreNotRealRoutes(boolean ignoreNotRealRoutes) {
		this.ignoreNotRealRoutes = ignoreNotRealRoutes;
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
