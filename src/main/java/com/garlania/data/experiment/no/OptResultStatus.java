/*
 * Final status of an optimization run; toString shows a message text, and isOneOf tests membership
 * in a given set of statuses.
 */
package com.garlania.data.experiment.no;

import com.garlania.data.resource.Messages;

import java.util.Arrays;

public enum OptResultStatus {
	SUCCESS(Messages.OptResultStatus_Successful), NO_SOLUTION(Messages.OptResultStatus_No_solution_exists),
	INFEASIBLE(Messages.OptResultStatus_Infeasible), ERROR(Messages.OptResultStatus_CPLEX_error),
	INTERRUPTED("Interrupted by user");

	private final String text;

	@Override
	public String toString() {
		return text;
	}

	OptResultStatus(String text) {
		this.text = text;
	}

	public boolean isOneOf(OptResultStatus... statuses) {
		// Compares by identity, which is exact for enum constants: SUCCESS.isOneOf(INFEASIBLE,
		// SUCCESS) is true, and a call with no arguments is false.
		return Arrays.stream(statuses).anyMatch(t -> t == this);
	}
}
