/*
 * Callback that receives a Scenario to prepare.
 */
package com.garlania.data.scenario;

public interface IScenarioPreparer {

    void prepareScenario(Scenario scenario);
}
