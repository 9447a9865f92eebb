package com.garlania.data.experiment;

/**
 * Represents the result status of an execution.
 */
public enum RunStatus {
    /**
     * Result status of one execution.
     */
    OK,
    NO_RESULT,
    HAS_ERRORS,
    ;
}
