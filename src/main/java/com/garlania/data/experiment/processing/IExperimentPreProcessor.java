package com.garlania.data.experiment.processing;

import com.garlania.data.experiment.IExperimentRun;

/**
 * this interface define processor invoked directly before simulator. use @{@link AppliableExperiments} to inject specific {@link IExperimentPreProcessor} for {@link ExperimentType}. To inject
 * pre processor mark your implementation with @{@link IService}, required by {@link ExperimentFramework}, do not forget @{@link AppliableExperiments}, and use {@link ExperimentType} witch
 * currently is supported. Processors are runs in order with which they are registered
 * 
 */
public interface IExperimentPreProcessor
{
    // TODO result of interface of IExpPreProcessor should returns IKey values
    /**
     * invoked to run {@link IExperimentPreProcessor}
     * 
     * @param expRun experiment run
     */
    // should throw an exception in case of error
    public void run(IExperimentRun<?> expRun);
}
