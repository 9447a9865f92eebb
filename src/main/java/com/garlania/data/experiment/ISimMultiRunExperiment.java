/*
 * A parallelable experiment that can switch replications on and set how many to run.
 */
package com.garlania.data.experiment;

public interface ISimMultiRunExperiment extends IParallelableExperiment {

    void setEnableReplications(boolean enableReplications);

    void setReplicationsNumber(int number);

    int getReplicationsNumber();

    boolean isEnableReplications();

}
