/*
 * Assigns one incoming order to several sources by splitting it into equal parts, one part per
 * eligible source. applySourcing picks the eligible sources from the list stored by setSources,
 * splits the order with a weight of 1 for each, and sets each part's shipper to the source at the
 * same index. The dropIfSourceUnavailable switch decides whether weak sources are left out before
 * the split or kept in and given a null shipper afterwards. The same switch picks the label that
 * getDescription appends.
 */
package com.garlania.data.simulation.sourcing.multiple;

import com.garlania.data.basic.facility.IDestinationData;
import com.garlania.data.basic.facility.ISourceData;
import com.garlania.data.basic.product.Product;
import com.garlania.data.basic.transportation.IRouteProvider;
import com.garlania.data.custom_type.CustomTypeClass;
import com.garlania.data.custom_type.EditorType;
import com.garlania.data.custom_type.Parameter;
import com.garlania.data.no.period.TimePeriod;
import com.garlania.data.resource.Messages;
import com.garlania.data.scenario.Scenario;
import com.garlania.data.simulation.model.IOrder;
import com.garlania.data.simulation.model.ISourceSim;
import com.garlania.data.simulation.model.OrderSplitType;
import com.garlania.data.simulation.sourcing.AbstractSourcingType;
import com.garlania.data.simulation.sourcing.SourceAvailability;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Stream;

import org.jetbrains.annotations.NotNull;

@CustomTypeClass(name = "i18n-SourcingTypeMultipleUniformSplit-name")
public class SourcingTypeMultipleUniformSplit extends AbstractSourcingType {

  @Parameter(name = "i18n-Parameter-dropIfSourceUnavailable", type = EditorType.SwitchEditor)
  private boolean dropIfSourceUnavailable;
  /**
   * Stored as given by setSources; it must be set before applySourcing or getAvailableSources
   * iterate it.
   */
  List<ISourceSim> sources;

  @Override
  protected void setSources(List<ISourceSim> sources) {
    this.sources = sources;
  }

  /**
   * Matches availability exactly, checked for the product and destination held by the base class
   * rather than those of an order.
   */
  protected Stream<ISourceSim> getFiltredSources(
      double quantity, SourceAvailability availability) {
    return sources.stream()
        .filter(s -> s.checkAvailability(product, destination, quantity) == availability);
  }

  /**
   * Threshold variant: keeps a source when the intValue of its availability is at or above the
   * given value.
   */
  protected Stream<ISourceSim> getFiltredSources(double quantity, int availabilityValue) {
    return sources.stream()
        .filter(
            s -> s.checkAvailability(product, destination, quantity).intValue >= availabilityValue);
  }

  public boolean isDropIfSourceUnavailable() {
    return dropIfSourceUnavailable;
  }

  public void setDropIfSourceUnavailable(boolean dropIfSourceUnavailable) {
    this.dropIfSourceUnavailable = dropIfSourceUnavailable;
  }

  public List<ISourceSim> getSources() {
    return sources;
  }

  @Override
  public List<ISourceSim> getAvailableSources() {
    // Returns a copy, so callers can change the result without touching the stored list.
    List<ISourceSim> avaliableSources = new ArrayList<>();
    avaliableSources.addAll(sources);
    return avaliableSources;
  }

  @Override
  public List<ISourceData> getBestSource(
      Scenario scenario, Product product, List<ISourceData> sources, IDestinationData destinationData, IRouteProvider routeProvider, TimePeriod period) {
    // Keeps every candidate unchanged; the actual split is decided later in applySourcing.
    return sources;
  }

  @NotNull
  @Override
  public List<? extends IOrder> applySourcing(IOrder order) {
    // When orders are not dropped, unavailable sources are skipped; otherwise every source gets a share
    List<ISourceSim<?>> filteredSources = new ArrayList<>();
    for (ISourceSim<?> source : sources) {
      if (dropIfSourceUnavailable
          || source
                  .checkAvailability(order.getProduct(), order.getDestination(), order.getQuantity())
                  .intValue
              >= SourceAvailability.NotEnoughInventory.intValue)
        filteredSources.add(source);
    }
    List<? extends IOrder> orders;
    if (filteredSources.isEmpty()) {
      System.out.printf(
          "No source found for %s on %s at %s\n",
          this.product.getName(), order.getDestination().getData().getName(), order.getDestination().date().toString());
      // With no eligible source, the order comes back unsplit in a mutable one-element list, and
      // its shipper is not set here.
      orders = new ArrayList<>(List.of(order));
    } else {
      double[] ratios = new double[filteredSources.size()];
      // Equal weights: for three eligible sources the ratios are {1, 1, 1}.
      Arrays.fill(ratios, 1);
      orders = order.split(ratios, OrderSplitType.SOURCING_POLICY_UNIFORM_SPLIT);
      // Part i is matched with source i, so this relies on split returning its parts in ratio
      // order.
      for (int i = 0; i < filteredSources.size(); i++) {
        // With dropping on, a source below NotEnoughInventory still received a part, and this
        // leaves that part with no shipper.
        if(dropIfSourceUnavailable
            && filteredSources.get(i)
                .checkAvailability(order.getProduct(), order.getDestination(), order.getQuantity())
                .intValue
            < SourceAvailability.NotEnoughInventory.intValue)
          orders.get(i).setShipper(null);
        else
          orders.get(i).setShipper(filteredSources.get(i));
      }

    }
    return orders;
  }
  private final static String DROP_ORDER = Messages.SourcingTypeMultipleUniformSplit_DROP_ORDER;
  private final static String DO_NOT_DROP_ORDER =
      Messages.SourcingTypeMultipleUniformSplit_DO_NOT_DROP_ORDER;
  @Override
  public String getDescription() {
    return String.format("%s (%s)", Messages.SourcingTypeMultipleUniformSplit_description, dropIfSourceUnavailable ? DROP_ORDER : DO_NOT_DROP_ORDER);
  }
}
