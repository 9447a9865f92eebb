/*
 * Progress of a run deletion: finished, still deleting, or failed.
 */
package com.garlania.data.experiment;

public enum RunDeleteStatus {
    OK,
    DELETING,
    ERROR;
}
