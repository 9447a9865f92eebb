/*
 * Exposes a finished simulation's keyed numeric values and its statistics container.
 */
package com.garlania.data.experiment.simulation;

import com.garlania.data.statistics.Container;

public interface ISimulationResult {
    double getValue(String key);

    Container getStatisticsContainer();
}
