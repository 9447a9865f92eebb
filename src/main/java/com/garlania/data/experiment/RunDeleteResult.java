/*
 * Records the outcome of deleting a run: a status, optional details, a username, and when the
 * object was created. Details start null and can be set together with the status; the username and
 * creation time have no setters.
 */
package com.garlania.data.experiment;

import java.time.LocalDateTime;

public class RunDeleteResult {

    private RunDeleteStatus status;

    private String details;

    private LocalDateTime creationDateTime;

    private String username;


    public RunDeleteResult(RunDeleteStatus status, String username) {
        this.status = status;
        this.details = null;
        this.username = username;
        // Taken from the system clock in the default time zone at construction.
        this.creationDateTime = LocalDateTime.now();
    }

    public RunDeleteStatus getStatus() {
        return status;
    }

    public void setStatus(RunDeleteStatus status) {
        this.status = status;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public void setStatusAndDetails(RunDeleteStatus status, String details) {
        this.status = status;
        this.details = details;
    }

    public LocalDateTime getCreationDateTime() {
        return creationDateTime;
    }

    public String getUsername() {
        return username;
    }
}
