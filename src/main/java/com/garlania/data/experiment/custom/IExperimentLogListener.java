package com.garlania.data.experiment.custom;

/**
 * Receives each piece of text as it is appended to an experiment log.
 */
public interface IExperimentLogListener
{

    /** Append a new text to the log */
    public void append(String stringLog);

}
