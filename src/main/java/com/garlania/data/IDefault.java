/*
 * Persistable that can report whether it is the default for a given scenario.
 */
package com.garlania.data;

import com.garlania.data.scenario.Scenario;

public interface IDefault extends IPersistable {

	boolean isDefault(Scenario scenario);

}
