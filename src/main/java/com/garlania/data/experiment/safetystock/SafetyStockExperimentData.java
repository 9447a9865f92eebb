/*
 * Persistent settings for a safety stock experiment, tagged SAFETY_STOCK by its constructor.
 * Replications are always enabled and only their count can change. A service level is kept on a 0
 * to 100 scale. The parallel thread count defaults to, and is capped at, one less than the
 * available processors. Two class-level validation rules run only for simulation scenarios.
 */
package com.garlania.data.experiment.safetystock;

import com.garlania.data.experiment.ExperimentData;
import com.garlania.data.experiment.ExperimentType;
import com.garlania.data.experiment.ISimMultiRunExperiment;
import com.garlania.data.scenario.ScenarioType;
import com.garlania.data.validation.ValidationClass;
import com.garlania.data.validation.ValidationClassRuleEnum;
import com.garlania.data.validation.ValidationClasses;
import com.garlania.data.validation.ValidationField;
import com.garlania.data.validation.ValidationFieldRuleEnum;
import com.garlania.data.validation.ValidationFields;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.Table;

/**
 * experiment data model for safety stock estimation, see {@link SafetyStockExperiment} and {@link SafetyStockRun}
 * 
 *
 */
@Entity
@Table(name = "SafetyStockExpData")
@ValidationClasses({ 
    // Both class rules are tied to ScenarioType.SIM, so other scenario types skip the inventory
    // periods-of-supply and DC capacity checks.
    @ValidationClass(scenarioType = ScenarioType.SIM, rule = ValidationClassRuleEnum.SSE_EXPERIMENT_INVENTORY_PERIODS_OF_SUPPLY_VALIDATION),
    @ValidationClass(scenarioType = ScenarioType.SIM, rule = ValidationClassRuleEnum.SSE_EXPERIMENT_DC_CAPACITY_VALIDATION)})
public class SafetyStockExperimentData extends ExperimentData implements ISimMultiRunExperiment
{
    // Defaults to 10 and must be greater than zero; two restriction rules also limit the count.
    @ValidationFields({ @ValidationField(rule = ValidationFieldRuleEnum.GREATER_THAN_ZERO_VALIDATION),
            @ValidationField(rule = ValidationFieldRuleEnum.PLE_RESTRICTION_REPLICATIONS_COUNT),
            @ValidationField(rule = ValidationFieldRuleEnum.SANDBOX_RESTRICTION_REPLICATIONS_COUNT) })
    private int replicationsNumber = 10;
    // A percentage, 98.0 by default, checked to lie between 0 and 100; the setter itself accepts
    // any value.
    @ValidationField(rule = ValidationFieldRuleEnum.VALUE_BETWEEN_ZERO_AND_100_ERROR)
    private double serviceLevel = 98.0;

    // Stored in column "threadsN". The default leaves one processor free but is at least 1, e.g. 4
    // processors give 3.
    @Column(name = "threadsN")
    private int parallelThreadsNumber = Math.max(Runtime.getRuntime().availableProcessors() - 1, 1);

    @Override
    public boolean isEnableReplications()
    {
        // Always true; the matching setter ignores its argument.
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

    public SafetyStockExperimentData()
    {
        // The type is set in the no-argument constructor, which the persistence provider also
        // uses.
        setType(ExperimentType.SAFETY_STOCK);
    }

    public double getServiceLevel()
    {
        return serviceLevel;
    }

    public void setServiceLevel(final double serviceLevel)
    {
        this.serviceLevel = serviceLevel;
    }

    @Override
    public int getParallelThreadsNumber()
    {
        return this.parallelThreadsNumber;
    }

    @Override
    public void setParallelThreadsNumber(final int parallelThreadsNumber)
    {
        // The request is capped at the default limit, e.g. with 4 processors a request of 6
        // becomes 3 and a request of 2 stays 2.
        this.parallelThreadsNumber = Math.min(Math.max(Runtime.getRuntime().availableProcessors() - 1, 1), parallelThreadsNumber);
    }
}
