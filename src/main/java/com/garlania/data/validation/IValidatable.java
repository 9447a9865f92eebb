/*
 * Lets a validated object expose its scenario, from which default methods derive the scenario and
 * project ids.
 */
package com.garlania.data.validation;

import com.garlania.data.scenario.Scenario;

public interface IValidatable {
    Scenario getScenario();

    default Long getScenarioId() {
        // Chains through getScenario, so a null scenario throws NullPointerException here and in
        // getProjectId.
        return getScenario().getId();
    }

    default Long getProjectId() { return getScenario().getProjectId();}
}
