/*
 * Builds i18n keys from enum constants, so FTL becomes "i18n-ftl".
 */
package com.garlania.data.util;

public class WellKnownMessageCodes {
	
	public static String messageCode(Enum<?> enumValue) {
		return "i18n-" + enumValue.name().toLowerCase();
	}
	


}
