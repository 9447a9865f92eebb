/*
 * Picks the first source in list order that stocks the product and has a path to the destination,
 * without comparing cost, distance or time. The chosen source is stored as selectedSource for the
 * base class.
 */
package com.garlania.data.simulation.sourcing.single;

import com.garlania.data.basic.facility.IDestinationData;
import com.garlania.data.basic.facility.ISourceData;
import com.garlania.data.basic.product.Product;
import com.garlania.data.basic.transportation.IRouteProvider;
import com.garlania.data.custom_type.CustomTypeClass;
import com.garlania.data.experiment.simulation.ALX;
import com.garlania.data.no.period.TimePeriod;
import com.garlania.data.resource.Messages;
import com.garlania.data.scenario.Scenario;
import com.garlania.data.simulation.model.ISourceSim;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@CustomTypeClass(name = "i18n-SourcingTypeSingleFirst-name")
public class SourcingTypeSingleFirst extends AbstractSourcingTypeSingle {
  private final static Logger LOGGER = LoggerFactory.getLogger(SourcingTypeSingleFirst.class);
  @Override
  protected void setSources(List<ISourceSim> sources) {
    // Selection is skipped without a destination, leaving selectedSource as it was.
    if (destination == null) {
      LOGGER.warn("Error: destination do not set");
      return;
    }
    this.selectedSource = sources.stream()
        .filter(s -> s.isProductAvailable(product) && ALX.getPath(s, destination, product) != null)
        .findFirst()
        .orElse(null);
  }

  @Override
  public List<ISourceData> getBestSource(
      Scenario scenario, Product product, List<ISourceData> sources, IDestinationData destinationData, IRouteProvider routeProvider, TimePeriod period) {
    return super.getBestSource(
        scenario, product, sources, destinationData, routeProvider, (pathData, sourceData) -> 1.0,
        period);
  }

  @Override
  public String getDescription() {
    return Messages.Text_NoParameters;
  }
}
