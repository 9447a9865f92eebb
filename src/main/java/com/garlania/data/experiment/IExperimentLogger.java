package com.garlania.data.experiment;

import com.garlania.data.experiment.custom.IExperimentLogListener;

/**
 * {@link IExperimentRun}s provide a <code>IExperimentLogger</code> via {@link IExperimentRun#getLogger()}.
 */
public interface IExperimentLogger {
    void log(String event);

    String getLog();

    /**
     * Both run classes shown here return null from getLogger, so check for null before adding a
     * listener.
     */
    void addListener(IExperimentLogListener listener);

    void removeListener(IExperimentLogListener listener);
}
