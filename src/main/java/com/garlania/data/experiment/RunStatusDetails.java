/*
 * Two mutable fields with Lombok accessors; the no-argument constructor leaves both null until
 * they are set.
 */
package com.garlania.data.experiment;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * The state and result status of a run, held in memory beside its experiment data.
 */
@Getter
@Setter
@AllArgsConstructor
@NoArgsConstructor
public class RunStatusDetails {

    private RunState state;

    private RunStatus status;

}
