package com.garlania.data.auth;

import com.garlania.data.scenario.ScenarioType;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * builder() ignores the field initializers below and starts every field at false or null. new
 * UserSettings() and toBuilder() keep the initialized values.
 */
@Getter
@Setter
@ToString
@Builder(toBuilder = true)
@NoArgsConstructor
@AllArgsConstructor
public class UserSettings {

    private boolean showWelcomeScreenOnStartup = true;
    private boolean skipFeasibilityCheck = false;
    private boolean skipValidation = false;
    private Long currentProjectId = null;
    private String fractionSeparator = "point";
    private String thousandSeparator = "comma";
    private Integer maxFractionDigits = 3;
    private Integer minFractionDigits = 0;
    private Boolean systemNumberFormat = true;
    private String localeId = "en-US";
    private Boolean updateChartsDuringSimulation = true;
    private UpdateStatisticsSpeed speedOfUpdateCharts = UpdateStatisticsSpeed.MEDIUM;
    private Boolean showAdvancedSettings = false;
    private String licenseServer = "";
    private Integer licenseServerPort = 8443;
    private boolean updateOnStartup = false;
    /**
     * This is null after new UserSettings() but an empty string in DEFAULT.
     */
    private String exportPath;
    private Long currentScenarioId = null;
    private ScenarioType currentScenarioType = null;
    private boolean showExternalServicesAvailabilityPanel = true;
    private boolean sandboxDisclaimerAgree = false;

    /**
     * The arguments follow field declaration order, so reordering or adding fields silently shifts
     * them. DEFAULT is shared and has setters, so derive copies with toBuilder().
     */
    public static final UserSettings DEFAULT = new UserSettings(
        true,  // showWelcomeScreenOnStartup
        false,  // skipFeasibilityCheck
        false, // skipValidation
        null,  // currentProjectId
        "point", // fractionSeparator
        "comma", // thousandSeparator
        3,     // maxFractionDigits
        0,     // minFractionDigits
        true,  // systemNumberFormat
        "en-US", // localeId
        true,  // updateChartsDuringSimulation
        UpdateStatisticsSpeed.MEDIUM, // speedOfUpdateCharts
        false, // showAdvancedSettings
        "",    // licenseServer
        8443,  // licenseServerPort
        false,    // updateOnStartup
        "", // exportPath
        null,  // currentScenarioId
        null,  // currentScenarioType
        true,  // showExternalServicesAvailabilityPanel
        false  // sandboxDisclaimerAgree
    );
}
