package com.garlania.data.experiment;

/**
 * <code>RunState</code> represents the current state of a run.
 * The state {@link #FAIL} indicates that an exception occurred during
 * the run, i.e. that the {@link IExperimentRun#getStatisticsContainer() results}
 * are not set.
 */
public enum RunState {
    /**
     * The default state when a run is added to an experiment.
     */
    IDLE(false),

    /**
     * The run is currently executed.
     */
    EXECUTION(false),

    /**
     * The run was stopped (canceled); the results are still valid and
     * show the progress of the calculation until the run was stopped.
     */
    STOPPED(true),

    /**
     * The run was successfully finished.
     */
    RESULT(true),

    /**
     * An exception occurred during the execution of the run.
     */
    FAIL(false),

    /**
     * The run has been removed.
     */
    REMOVED(false);

    /**
     * Fixed per constant and true only for STOPPED and RESULT. IDLE, EXECUTION, FAIL and REMOVED
     * all report no results.
     */
    private final boolean isResult;

    /**
     * Construct a run state.
     * @param isResult indicates if this state represents run results
     */
    RunState(boolean isResult) {
        this.isResult = isResult;
    }

    /**
     * Run results are available in state {@link #STOPPED}, {@link #RESULT}
     * but not in state {@link #FAIL}.
     * @return true if run results are available, false if not.
     */
    public boolean isResult() {
        return isResult;
    }


}
