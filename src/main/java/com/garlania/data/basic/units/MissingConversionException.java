/*
 * An unchecked exception for a unit conversion that cannot be found. It keeps the names of both
 * ends and builds its message from whichever names are present.
 */
package com.garlania.data.basic.units;

import com.garlania.data.resource.Messages;

import java.util.Optional;

import lombok.Getter;

import org.jetbrains.annotations.Nullable;

@Getter
public class MissingConversionException extends RuntimeException {
	private String from;
	private String to;

	public MissingConversionException(@Nullable String from, @Nullable String to) {
		super(createMessage(from, to));
		this.from = from;
		this.to = to;
	}

	/**
	 * With both names the message ends in "from -> to", with one name it ends in that name alone,
	 * and with none it is only the base message.
	 */
	private static String createMessage(@Nullable String from, @Nullable String to) {
		if (from != null && to != null) {
			return Messages.ScenarioUnitConverter_UnitConversionIsMissing + " " + from + " -> " + to;
		} else if (from == null && to == null) {
			return Messages.ScenarioUnitConverter_UnitConversionIsMissing;
		} else {
			return Messages.ScenarioUnitConverter_UnitConversionIsMissing + " " + (Optional.ofNullable(from).orElse(to));
		}
	}
}
