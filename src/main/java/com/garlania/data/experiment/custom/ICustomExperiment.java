package com.garlania.data.experiment.custom;

import com.garlania.data.experiment.IExperimentLogger;

/**
 * Custom experiment definition
 */
public interface ICustomExperiment
{

    /** Run experiment */
    public void run();

    /** Stop experiment */
    public void stop();

    /** Get experiment logger. */
    public IExperimentLogger getLogger();

    /** Set experiment input data */
    public void setExperimentData(CustomExperimentData data);

    /** Get experiment input data. */
    public CustomExperimentData getExperimentData();

    /** Get experiment output. */
    public CustomExperimentRun getResult();

    /** Initialize {@link ICustomExperiment}
     * 
     * @param helper
     *        Helper for scenario creation and modification */
    public void setHelper(IExperimentHelper helper);

    /** Set logger */
    public void setLogger(IExperimentLogger logger);

    /** Set shutdown */
    public void shutdown();

    /** Is shutdown */
    public boolean isShutdown();

}
