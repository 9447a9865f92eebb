/*
 * Picks the single source whose path to the destination has the shortest travel time. setSources
 * needs the destination already set. It keeps the sources that stock the product and can deliver
 * to that destination, and it stores the fastest one as selectedSource for the base class.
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

import java.util.Comparator;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@CustomTypeClass(name = "i18n-SourcingTypeSingleFastest-name")
public class SourcingTypeSingleFastest extends AbstractSourcingTypeSingle {
  private final static Logger LOGGER = LoggerFactory.getLogger(SourcingTypeSingleFastest.class);
  @Override
  protected void setSources(List<ISourceSim> sources) {
    // Without a destination no travel time can be measured, so selection is skipped and
    // selectedSource keeps its earlier value.
    if (destination == null) {
      LOGGER.warn("Error: destination do not set");
      return;
    }
    // Stream.min keeps the first of several equally fast sources; with no candidate the result is
    // null.
    this.selectedSource = sources.stream()
        .filter(s -> s.isProductAvailable(product) &&
            ALX.canDeliver(s, destination, product))
        .min(Comparator.comparing(s -> ALX.getPath(s, destination, product).getTravelTime()))
        .orElse(null);
  }

  @Override
  public List<ISourceData> getBestSource(
      Scenario scenario, Product product, List<ISourceData> sources, IDestinationData destinationData, IRouteProvider routeProvider, TimePeriod period) {
    // The data-level lookup in the base class scores each source by its expected travel time in
    // hours.
    return super.getBestSource(
        scenario, product, sources, destinationData, routeProvider, (pathData, sourceData) -> pathData.getExpectedTravelTimeHrs(routeProvider, sourceData, destinationData),
        period);
  }

  @Override
  public String getDescription() {
    return Messages.Text_NoParameters;
  }
}
