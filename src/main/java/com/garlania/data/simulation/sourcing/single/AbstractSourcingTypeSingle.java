/*
 * Base class for sourcing policies that send every order to one source. Subclasses choose
 * selectedSource in setSources, and this class hands it out from getBestSource and
 * getAvailableSources.
 */
package com.garlania.data.simulation.sourcing.single;

import com.garlania.data.simulation.model.ISourceSim;
import com.garlania.data.simulation.sourcing.AbstractSourcingType;
import com.garlania.data.simulation.sourcing.SourceAvailability;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractSourcingTypeSingle extends AbstractSourcingType {
  protected ISourceSim selectedSource;

  @Override
  public ISourceSim getBestSource(double quantity) {
    if (selectedSource == null) return null;
    SourceAvailability sourceAvailability = selectedSource.checkAvailability(product, destination, quantity);
    // Only a missing path rejects the source; any other availability, including low inventory,
    // still returns it.
    if (sourceAvailability == SourceAvailability.NoPath) return null;
    return selectedSource;
  }

  @Override
  public List<ISourceSim> getAvailableSources() {
    List<ISourceSim> avaliableSources = new ArrayList<>();
    if (selectedSource != null) {
      avaliableSources.add(selectedSource);
    }
    return avaliableSources;
  }
}
