/*
 * Persistent settings for a risk analysis experiment, tagged RISK_ANALYSIS by its constructor.
 * Replications can't be turned off: the flag getter returns true and its setter does nothing, so
 * only their count varies. Two service-level thresholds, each with its own validation rules, sit
 * beside a target statistic name that defaults to a message key. The parallel thread count
 * defaults to, and is capped at, one less than the available processors.
 */
package com.garlania.data.experiment.risk;

import com.garlania.data.experiment.ExperimentData;
import com.garlania.data.experiment.ExperimentType;
import com.garlania.data.experiment.ISimMultiRunExperiment;
import com.garlania.data.validation.ValidationField;
import com.garlania.data.validation.ValidationFieldRuleEnum;
import com.garlania.data.validation.ValidationFields;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.Table;

/**
 * experiment data model for risk analysis, see
 * {@link RiskAnalysisExperiment}, {@link RiskAnalysisRun}
 * 
 *
 */
@Entity
@Table(name = "RiskAnalysisExpData")
public class RiskAnalysisExperimentData extends ExperimentData implements ISimMultiRunExperiment
{
    /**
     * Defaults to 10. Besides the greater-than-zero check, two restriction rules also limit the
     * count.
     */
    @ValidationFields({ @ValidationField(rule = ValidationFieldRuleEnum.GREATER_THAN_ZERO_VALIDATION),
            @ValidationField(rule = ValidationFieldRuleEnum.PLE_RESTRICTION_REPLICATIONS_COUNT),
            @ValidationField(rule = ValidationFieldRuleEnum.SANDBOX_RESTRICTION_REPLICATIONS_COUNT) })
    private int replicationsNumber = 10;

    /**
     * Held as a fraction (0.96 by default) and checked by a minimum-coefficient rule; the setter
     * itself accepts any value.
     */
    @ValidationField(rule = ValidationFieldRuleEnum.RISK_ANALYSIS_MIN_COEFFICIENT_VALIDATION)
    private double failureServiceLevel = 0.96;
    /**
     * Defaults to 0.98. The min/max rule and a maximum-coefficient rule are attached to this
     * field, not to the failure level.
     */
    @ValidationFields({ @ValidationField(rule = ValidationFieldRuleEnum.RISK_ANALYSIS_MIN_MAX_VALIDATION),
            @ValidationField(rule = ValidationFieldRuleEnum.RISK_ANALYSIS_MAX_COEFFICIENT_VALIDATION) })
    private double recoveryServiceLevel = 0.98;
    private String targetStatName;

    /**
     * Stored in column "threadsN". The default keeps one processor free but never drops below 1,
     * e.g. 8 processors give 7 and 1 processor gives 1.
     */
    @Column(name = "threadsN")
    private int parallelThreadsNumber = Math.max(Runtime.getRuntime().availableProcessors() - 1, 1);

    @Override
    public boolean isEnableReplications()
    {
        // Replications are always on for this experiment, whatever was passed to the setter.
        return true;
    }

    @Override
    public void setEnableReplications(final boolean enableReplications)
    {
    }

    @Override
    public int getReplicationsNumber()
    {
        return replicationsNumber;
    }

    @Override
    public void setReplicationsNumber(final int replicationsNumber)
    {
        this.replicationsNumber = replicationsNumber;
    }

    public RiskAnalysisExperimentData()
    {
        setType(ExperimentType.RISK_ANALYSIS);
        // Stored as an i18n-prefixed key rather than display text.
        targetStatName = "i18n-StatisticsNames_AlphaServiceLevelProducts"; //$NON-NLS-1$
    }

    @Override
    public int getParallelThreadsNumber()
    {
        return this.parallelThreadsNumber;
    }

    @Override
    public void setParallelThreadsNumber(final int parallelThreadsNumber)
    {
        // Caps the request at the same limit as the default, e.g. with 8 processors a request of
        // 12 is stored as 7 while a request of 4 stays 4.
        this.parallelThreadsNumber = Math.min(Math.max(Runtime.getRuntime().availableProcessors() - 1, 1), parallelThreadsNumber);
    }

    public double getFailureServiceLevel()
    {
        return failureServiceLevel;
    }

    public void setFailureServiceLevel(final double failureServiceLevel)
    {
        this.failureServiceLevel = failureServiceLevel;
    }

    public double getRecoveryServiceLevel()
    {
        return recoveryServiceLevel;
    }

    public void setRecoveryServiceLevel(final double recoveryServiceLevel)
    {
        this.recoveryServiceLevel = recoveryServiceLevel;
    }

    public String getTargetStatName()
    {
        return targetStatName;
    }

    public void setTargetStatName(final String targetStatName)
    {
        this.targetStatName = targetStatName;
    }
}
