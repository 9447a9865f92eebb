/*
 * Holds one user's application preferences: start-up screens, checks to skip, number formatting,
 * chart refresh during simulation, the license server endpoint, and the last opened project and
 * scenario. Lombok generates getters, setters, toString, a builder whose toBuilder() copies an
 * instance, and no-arg and all-args constructors; DEFAULT is built through the all-args
 * constructor.
 */
package com.garlania.data.auth;

import com.garlania.data.scenario.ScenarioType;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
@Builder(toBuilder = true)
@NoArgsConstructor
@AllArgsConstructor
public class UserSettings {

    @Builder.Default private boolean showWelcomeScreenOnStartup = true;
    private boolean skipFeasibilityCheck = false;
    private boolean skipValidation = false;
    private Long currentProjectId = null;
    @Builder.Default private String fractionSeparator = "point";
    @Builder.Default private String thousandSeparator = "comma";
    @Builder.Default private Integer maxFractionDigits = 3;
    @Builder.Default private Integer minFractionDigits = 0;
    @Builder.Default private Boolean systemNumberFormat = true;
    @Builder.Default private String localeId = "en-US";
    @Builder.Default private Boolean updateChartsDuringSimulation = true;
    @Builder.Default private UpdateStatisticsSpeed speedOfUpdateCharts = UpdateStatisticsSpeed.MEDIUM;
    @Builder.Default private Boolean showAdvancedSettings = false;
    @Builder.Default private String licenseServer = "";
    @Builder.Default private Integer licenseServerPort = 8443;
    private boolean updateOnStartup = false;
    /**
     * builder() leaves exportPath null, whereas DEFAULT sets it to an empty string.
     */
    private String exportPath;
    private Long currentScenarioId = null;
    private ScenarioType currentScenarioType = null;
    @Builder.Default private boolean showExternalServicesAvailabilityPanel = true;
    private boolean sandboxDisclaimerAgree = false;

    /**
     * Arguments bind by position to the fields in declaration order, so adding, removing or
     * reordering a field needs the same change here.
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
