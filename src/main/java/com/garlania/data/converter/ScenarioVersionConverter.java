/*
 * Stores a ScenarioVersion as its toString text and restores it with ScenarioVersion.get; as
 * autoApply it covers every ScenarioVersion attribute, so both must agree on the same text.
 */
package com.garlania.data.converter;

import com.garlania.data.scenario.ScenarioVersion;

import jakarta.persistence.AttributeConverter;
import jakarta.persistence.Converter;

@Converter(autoApply = true)
public class ScenarioVersionConverter implements AttributeConverter<ScenarioVersion, String> {
    @Override
    public String convertToDatabaseColumn(ScenarioVersion scenarioVersion) {
        return scenarioVersion.toString();
    }

    @Override
    public ScenarioVersion convertToEntityAttribute(String string) {
        return ScenarioVersion.get(string);
    }
}
