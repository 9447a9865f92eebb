/*
 * Lowercases a string for Jackson with the default locale and passes null through unchanged.
 */
package com.garlania.data.json;

import com.fasterxml.jackson.databind.util.StdConverter;

public class ToLowerCaseConverter extends StdConverter<String, String> {
    @Override
    public String convert(final String value) {
        return null != value ? value.toLowerCase() : null;
    }
}
