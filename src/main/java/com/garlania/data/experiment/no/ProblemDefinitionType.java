package com.garlania.data.experiment.no;

import com.garlania.data.resource.Messages;

/** 
 * How to define problem for optimization ENUM class
 */
public enum ProblemDefinitionType {
	/**
	 * Each constant carries a label from Messages, which toString returns for display.
	 */
	BIG_M(Messages.ProblemDefinitionType_Use_Big_M), INDICATOR(Messages.ProblemDefinitionType_Indicator);

	private final String text;

	@Override
	public String toString() {
		return text;
	}

	ProblemDefinitionType(String text) {
		this.text = text;
	}
}
