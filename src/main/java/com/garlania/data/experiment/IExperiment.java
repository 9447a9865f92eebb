/*
 * Contract for an experiment that runs, can be interrupted, and exposes its typed result.
 */
package com.garlania.data.experiment;

public interface IExperiment<T extends IExperimentRun<? extends IExperimentData>> {

    public T getResult();

    public void run();

    public void interrupt();
}
