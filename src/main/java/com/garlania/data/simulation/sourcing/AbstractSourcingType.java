/*
 * Base for sourcing strategies. init stores the product and destination before it hands the
 * sources to the subclass through setSources, so a subclass's setSources can already read both
 * fields. getBestSource is a shared helper that ranks candidate sources for one destination by a
 * cost the caller computes for each source's expected path.
 */
package com.garlania.data.simulation.sourcing;

import com.garlania.data.PersistableUtilities;
import com.garlania.data.basic.facility.IDestinationData;
import com.garlania.data.basic.facility.ISourceData;
import com.garlania.data.basic.product.Product;
import com.garlania.data.basic.transportation.IRouteProvider;
import com.garlania.data.no.period.TimePeriod;
import com.garlania.data.scenario.Scenario;
import com.garlania.data.simulation.model.IDestinationSim;
import com.garlania.data.simulation.model.ISourceSim;
import com.garlania.data.simulation.path.PathData;
import com.garlania.data.util.ScenarioUtilities;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.BiFunction;

public abstract class AbstractSourcingType implements ISourcingType {

    protected Product product;
    protected IDestinationSim destination;

    @Override
    public void init(List<ISourceSim> sources, IDestinationSim destination, Product product) {
        setProduct(product);
        setDestination(destination);
        setSources(sources);
    }

    protected void setDestination(IDestinationSim destination) {
        this.destination = destination;
    }

    protected void setProduct(Product product) {
        this.product = product;
    }

    protected abstract void setSources(List<ISourceSim> sources);

    @Override
    public String getDescription() {
        // Each concrete strategy reports its own runtime class name here without overriding.
        return this.getClass().getSimpleName();
    }

    // Picks the source with the lowest evaluated path; sources without a path rank last.
    public List<ISourceData> getBestSource(Scenario scenario, Product product, List<ISourceData> sources, IDestinationData destinationData, IRouteProvider routeProvider, BiFunction<PathData, ISourceData, Double> evaluator, TimePeriod period) {
        List<ISourceData> result = new ArrayList<>();
        // Only a destination that flattens to exactly one entry is ranked; a group with several
        // members, or with none, yields an empty list.
        if (PersistableUtilities.getFlatDestinationsList(destinationData).size() != 1) {
            return result;
        }
        ISourceData singleBestSource = PersistableUtilities.getFlatSourcesList(sources)
                .stream()
                .min(Comparator.comparing(sourceData -> {
                    var pd = ScenarioUtilities.getExpectedPath(scenario, routeProvider, sourceData, destinationData, product, period);
                    // A missing path counts as positive infinity, so it sorts after every
                    // evaluated source; if all paths are missing, min still returns one of them.
                    // The key is recomputed on each comparison, so getExpectedPath runs for both
                    // sides of every compared pair.
                    return pd == null ? Double.POSITIVE_INFINITY : evaluator.apply(pd, sourceData);
                }))
                .orElse(null);
        // Null here only arises when the flattened source list is empty.
        if (singleBestSource != null) {
            result.add(singleBestSource);
        }
        return result;
    }
}
