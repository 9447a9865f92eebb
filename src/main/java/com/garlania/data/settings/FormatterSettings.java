/*
 * Holds number-format options as separator ids and fraction-digit limits, copied from UserSettings
 * by fromUserSettings, and turns the ids into symbols when asked.
 */
package com.garlania.data.settings;

import com.garlania.data.auth.UserSettings;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import org.jetbrains.annotations.NotNull;

@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class FormatterSettings {
    private String fractionSeparator;
    private String thousandSeparator;
    private Integer maxFractionDigits;
    private Integer minFractionDigits;

    /**
     * Maps comma to a comma and space to a blank; any other id gives a dot, and a null id makes
     * the string switch throw NullPointerException.
     */
    private String getSeparatorSymbolById(String separatorId) {
        return switch (separatorId) {
            case "comma" -> ",";
            case "space" -> " ";
            default -> ".";
        };
    }

    public String getFractionSeparatorSymbol() {
        return getSeparatorSymbolById(this.fractionSeparator);
    }

    public String getThousandSeparatorSymbol() {
        return getSeparatorSymbolById(this.thousandSeparator);
    }

    public static FormatterSettings fromUserSettings(@NotNull UserSettings userSettings) {
        return FormatterSettings.builder()
            .fractionSeparator(userSettings.getFractionSeparator())
            .thousandSeparator(userSettings.getThousandSeparator())
            .maxFractionDigits(userSettings.getMaxFractionDigits())
            .minFractionDigits(userSettings.getMinFractionDigits())
            .build();
    }

    public static FormatterSettings getDefaultSettings() {
        // The defaults are whatever a newly constructed UserSettings holds.
        return fromUserSettings(new UserSettings());
    }
}
