package com.garlania.data.experiment.processing;

import com.garlania.data.experiment.IExperimentRun;
import com.garlania.data.resource.Messages;

/**
 * this interface define processor invoked directly after simulator. use @{@link AppliableExperiments} to inject specific {@link IExperimentPostProcessor} for {@link ExperimentType}. To inject
 * post processor mark your implementation with @{@link IService}, required by {@link ExperimentFramework}, do not forget @{@link AppliableExperiments}, and use {@link ExperimentType} witch
 * currently is supported. Processors are runs in order with which they are registered
 * 
 */
public interface IExperimentPostProcessor
{
    // TODO result of interface of IExpPostProcessor should returns IKey values
    /**
     * invoked to run {@link IExperimentPostProcessor}
     * 
     * @param expRun experiment run
     */
    // should throw an exception in case of error
    public void run(IExperimentRun<?> expRun);
    
    /**
     * should return true if we should prompt before execute {@link IExperimentPostProcessor}
     * 
     * @return defines if we should prompt before execute {@link IExperimentPostProcessor}
     */
    public default boolean askBeforeExecute()
    {
        // By default processors run without prompting, and askMessage is not consulted.
        return false;
    }
    
    /**
     * return message to ask the user if execution should be done
     * 
     * @param expRun experiment run
     * @return message to ask the user if execution should be done
     */
    public default String askMessage(IExperimentRun<?> expRun)
    {
        // The empty message is only meaningful when askBeforeExecute is overridden to return true.
        // Override both together.
        return ""; //$NON-NLS-1$
    }
    
    /**
     * a message shown on the UI when the run is running to indicate an operation is in progress
     * 
     * @return a message shown on the UI when the run is running to indicate an operation is in progress
     */
    public default String runMessage()
    {
        // A generic progress text shared by every processor that does not override it.
        return Messages.IExperimentPostProcessor_Experiment_result_processing;
    }
    //TODO ON HOLD should we publish result of post processing to dashboards?
    /**
     * return true if we should add result of post processing to dashboards e.g. open them or refresh
     * @return true if we should add result to dashboards
     */
    public default boolean isSaveToDashboard()
    {
        // By default post-processing results are not added to dashboards.
        return false;
    }
}
