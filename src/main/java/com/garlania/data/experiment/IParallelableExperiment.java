/*
 * An experiment whose configuration carries a count of parallel threads.
 */
package com.garlania.data.experiment;

public interface IParallelableExperiment extends IExperimentData {

    int getParallelThreadsNumber();

    void setParallelThreadsNumber(int parallelThreads);

}
