/*
 * Aggregates a last-mile optimization solution, stored as a persisted list of route nodes, into
 * counts, times, costs, revenue and CO2 figures. Counts and plain sums scan the whole node list.
 * Drive time, transportation CO2 and transportation cost go through splitOnTripsAndDo, which takes
 * the non-dropped nodes, groups them by vehicle, orders them by index and cuts them into trips
 * that each start at a DC processing node. Processing time uses the same per-vehicle ordering
 * without cutting trips. The transportation metrics read the linked run's experiment data, so the
 * run and its experiment data must be set before they are called.
 */
package com.garlania.data.experiment.lmo;

import com.google.common.util.concurrent.AtomicDouble;

import jakarta.persistence.CascadeType;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.OneToMany;
import jakarta.persistence.OneToOne;
import jakarta.persistence.SequenceGenerator;
import jakarta.persistence.Transient;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.BiConsumer;
import java.util.stream.IntStream;

import lombok.Data;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import org.jetbrains.annotations.NotNull;

import static com.garlania.data.experiment.lmo.LastMileOptimizationNode.Type.DC_DEPARTURE;
import static com.garlania.data.experiment.lmo.LastMileOptimizationNode.Type.DC_PROCESSING;
import static com.garlania.data.experiment.lmo.LastMileOptimizationNode.Type.ORDER_DEPARTURE;
import static com.garlania.data.experiment.lmo.LastMileOptimizationNode.Type.ORDER_PROCESSING;
import static java.util.stream.Collectors.groupingBy;

@Entity
@Setter
@Getter
@NoArgsConstructor
@Data
public class LastMileOptimizationResult {

    /**
     * The provider reserves blocks of 100 values from the shared sequence, so stored ids need not
     * be consecutive.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "lastmileoptimizationresult")
    @SequenceGenerator(name = "lastmileoptimizationresult", sequenceName = "seq_gen_sequence", allocationSize = 100)
    private Long id;

    /**
     * The node side owns the foreign key through its result field, and persisting this result also
     * persists new nodes in the list. Every metric below streams this list, so it must be
     * non-null.
     */
    @OneToMany(mappedBy="result", cascade = CascadeType.PERSIST)
    private List<LastMileOptimizationNode> nodes;

    /**
     * Owning side of the link to the run; run_id may not be null, so a result can only be stored
     * together with its run.
     */
    @OneToOne
    @JoinColumn(name="run_id", referencedColumnName="id", nullable=false)
    private LastMileOptimizationRun run;

    private Long objective;

    private Long startTime;

    /**
     * Not persisted, so it is null on a result loaded from the database until it is set again.
     */
    @Transient
    private LocalDateTime createdDateTime;

    /**
     * @return number of successfully delivered orders
     */
    public long getSatisfiedOrdersCount() {
        return nodes.stream()
                .filter(n -> n.getType() == LastMileOptimizationNode.Type.ORDER_PROCESSING)
                .count();
    }

    /**
     * @return number of orders that were not delivered
     */
    public long getUnsatisfiedOrdersCount() {
        return nodes.stream()
                .filter(LastMileOptimizationNode::isDroppedOrderNode)
                .count();
    }

    /**
     * @return number of vehicles involved in creating solution
     */
    public long getNumberOfUsedVehicles() {
        return nodes.stream()
                .filter(n -> !n.isDroppedOrderNode())
                .map(LastMileOptimizationNode::getVehicleNumber)
                .distinct()
                .count();
    }

    /**
     * @return total slack time of all nodes
     */
    public long getTotalSlackTimeSec() {
        return nodes.stream()
                .filter(n -> Objects.nonNull(n.getSlackValue()))
                .mapToLong(LastMileOptimizationNode::getSlackValue)
                .sum();
    }

    /**
     * @return time spent by vehicles in drive phase i.e. between leaving DC/order to next DC/order
     * (while not at processing phase)
     */
    public long getTotalDriveTimeSec() {
        // When false, the vehicle's last trip ends at its final departure, and no drive leg after
        // that departure is counted.
        var returnVehiclesToDepots = run.getExperimentData().isReturnVehiclesToDepots();
        // A mutable holder is needed because a local long cannot be updated from inside the
        // lambda.
        var totalDriveTime = new AtomicLong();
        splitOnTripsAndDo((shipmentNodes, nextShipmentNodes) -> {
            var departureNodesIndices = IntStream.range(0, shipmentNodes.size())
                    .filter(i -> shipmentNodes.get(i).getType().isOneOf(
                            LastMileOptimizationNode.Type.DC_DEPARTURE,
                            LastMileOptimizationNode.Type.ORDER_DEPARTURE))
                    .toArray();
            int departureNodesCount = departureNodesIndices.length;

            // A trip with only one departure adds no drive time.
            if (departureNodesCount > 1) {
                var isLastVehicleTrip = null == nextShipmentNodes;
                var shipmentNodesCount = shipmentNodes.size();

                // For a trip of six nodes with departures at 1, 3 and 5, the legs are 1→2, 3→4 and
                // 5→the first node of the next trip. On a vehicle's last trip without depot
                // return, only 1→2 and 3→4 count. A departure that is not the trip's last node is
                // always measured to the node after it in the same trip.
                totalDriveTime.addAndGet(
                        IntStream.range(0, !returnVehiclesToDepots && isLastVehicleTrip ? departureNodesCount - 1 : departureNodesCount)
                                .mapToLong(j -> shipmentNodes.get(departureNodesIndices[j]).getTimeDiff(departureNodesIndices[j] < shipmentNodesCount - 1 ? shipmentNodes.get(departureNodesIndices[j] + 1) : Objects.requireNonNull(nextShipmentNodes).get(0)))
                                .sum());
            }
        });
        return totalDriveTime.get();
    }

    /**
     * Splits the non-dropped nodes of each vehicle into trips, each starting at a DC processing node,
     * and passes every trip together with the vehicle's next trip (null for the last one).
     */
    private void splitOnTripsAndDo(@NotNull BiConsumer<List<LastMileOptimizationNode>, List<LastMileOptimizationNode>> doOnTrip) {
        // Dropped order nodes are left out, so they never join a trip, and vehicles are handled in
        // ascending vehicle number.
        nodes.stream().filter(n -> !n.isDroppedOrderNode())
                .collect(groupingBy(LastMileOptimizationNode::getVehicleNumber))
                .entrySet()
                .stream()
                .sorted(Comparator.comparingInt(Map.Entry::getKey))
                .forEach(e -> {
                    // Sorting by index puts the vehicle's nodes in route order, and the trip
                    // boundaries below depend on that order.
                    var vehicleNodes = e.getValue()
                            .stream()
                            .sorted(Comparator.comparing(LastMileOptimizationNode::getIndex))
                            .toList();
                    var vehicleNodesCount = vehicleNodes.size();
                    // Each DC processing node starts a trip. Nodes before the first one fall into
                    // no trip, and a vehicle with none triggers no callback.
                    var startIndices = IntStream.range(0, vehicleNodesCount)
                            .filter(i1 -> vehicleNodes.get(i1).getType() == LastMileOptimizationNode.Type.DC_PROCESSING)
                            .toArray();
                    var trips = new ArrayList<List<LastMileOptimizationNode>>();
                    for(int i = 0; i < startIndices.length; ++i) {
                        var isLastVehicleTrip = i == startIndices.length - 1;
                        // Trip i runs from its start up to the next start, or to the end for the
                        // last trip; for example, starts 0 and 4 among 7 nodes give trips 0–3 and
                        // 4–6. The trips are sublist views over vehicleNodes.
                        var shipmentNodes = vehicleNodes
                                .subList(startIndices[i], isLastVehicleTrip? vehicleNodesCount : startIndices[i + 1]);
                        trips.add(shipmentNodes);
                    }
                    var tripsCount = trips.size();
                    for(int i = 0; i < tripsCount; ++i) {
                        // Passing the next trip lets callers measure the leg from a trip's last
                        // departure into the following trip; null marks the vehicle's last trip.
                        doOnTrip.accept(trips.get(i), i < tripsCount - 1 ? trips.get(i + 1) : null);
                    }
                });
    }

    /**
     * @return total revenue from successfully delivered orders
     */
    public double getTotalRevenue() {
        // Only order departure nodes with a non-null revenue are summed, over the whole list,
        // without excluding dropped nodes.
        return IntStream.range(0, nodes.size())
                .filter(i -> LastMileOptimizationNode.Type.ORDER_DEPARTURE == nodes.get(i).getType())
                .filter(i -> Objects.nonNull(nodes.get(i).getRevenue()))
                .mapToDouble(i -> nodes.get(i).getRevenue())
                .sum();
    }

    /**
     * Sums the non-null costs of DC and order processing nodes over the whole list, without
     * excluding dropped nodes.
     */
    public double getTotalProcessingCost() {
        return IntStream.range(0, nodes.size())
                .filter(i -> nodes.get(i).getType().isOneOf(
                        DC_PROCESSING, ORDER_PROCESSING))
                .filter(i -> Objects.nonNull(nodes.get(i).getCost()))
                .mapToDouble(i -> nodes.get(i).getCost())
                .sum();
    }

    /**
     * Sums the processing time of each vehicle separately; the order in which vehicles are summed
     * does not affect the total.
     */
    public long getTotalProcessingTimeSec() {
        // Each vehicle's non-dropped nodes are taken in route order, so a processing time is never
        // measured to another vehicle's node.
        return nodes.stream().filter(n -> !n.isDroppedOrderNode())
                .collect(groupingBy(LastMileOptimizationNode::getVehicleNumber))
                .values()
                .stream()
                .mapToLong(vehicleNodes -> getProcessingTimeSec(vehicleNodes.stream()
                        .sorted(Comparator.comparing(LastMileOptimizationNode::getIndex))
                        .toList()))
                .sum();
    }

    /**
     * A processing step lasts from the processing node to the node right after it in the route.
     */
    private long getProcessingTimeSec(List<LastMileOptimizationNode> routeNodes) {
        // The range ends one short, so the node after each processing index always exists. Indices
        // follow the vehicle's route order.
        var processingIndices = IntStream.range(0, routeNodes.size() - 1)
                .filter(i -> routeNodes.get(i).getType().isOneOf(DC_PROCESSING, ORDER_PROCESSING))
                .toArray();
        var indicesCount = processingIndices.length;
        // Order processing nodes always count. A DC processing node counts only when it is the
        // last processing node or the next processing node is an order, so in a run of consecutive
        // DC processing nodes only the last one counts. For example, with types DC, DC, ORDER, DC
        // the first DC is skipped and the other three are counted.
        return IntStream.range(0, indicesCount)
                .filter(i ->
                        LastMileOptimizationNode.Type.ORDER_PROCESSING == routeNodes.get(processingIndices[i]).getType()
                                || i == indicesCount - 1 ||
                        LastMileOptimizationNode.Type.ORDER_PROCESSING == routeNodes.get(processingIndices[i + 1]).getType())
                .mapToLong(i -> routeNodes.get(processingIndices[i]).getTimeDiff(routeNodes.get(processingIndices[i] + 1)))
                .sum();
    }

    /**
     * Processing CO2 comes only from DC processing nodes with a non-null value; order processing
     * nodes add nothing here.
     */
    public double getTotalProcessingCO2() {
        return IntStream.range(0, nodes.size())
                .filter(i -> LastMileOptimizationNode.Type.DC_PROCESSING == nodes.get(i).getType())
                .filter(i -> Objects.nonNull(nodes.get(i).getCo2()))
                .mapToDouble(i -> nodes.get(i).getCo2())
                .sum();
    }

    /**
     * Uses the same trip and last-trip rules as drive time, but sums the CO2 stored on the
     * departure nodes themselves rather than a time measured to the following node.
     */
    public double getTotalTransportationCO2() {
        var returnVehiclesToDepots = run.getExperimentData().isReturnVehiclesToDepots();
        var totalCO2 = new AtomicDouble();
        splitOnTripsAndDo((shipmentNodes, nextShipmentNodes) -> {
            var departureNodes = shipmentNodes.stream()
                        .filter(n -> n.getType().isOneOf(DC_DEPARTURE, ORDER_DEPARTURE))
                        .toList();
            var departureNodesCount = departureNodes.size();
            // Trips with a single departure contribute nothing.
            if (departureNodesCount > 1) {
                var isLastVehicleTrip = null == nextShipmentNodes;
                // Without depot return, the vehicle's last trip drops its final departure; for
                // example, with departures a, b and c only a and b count, and null values are
                // skipped.
                totalCO2.addAndGet(
                        IntStream.range(0, !returnVehiclesToDepots && isLastVehicleTrip ? departureNodesCount - 1 : departureNodesCount)
                                .filter(j -> Objects.nonNull(departureNodes.get(j).getCo2()))
                                .mapToDouble(j -> departureNodes.get(j).getCo2())
                                .sum());
            }
        });
        return totalCO2.get();
    }

    /**
     * Follows the same per-trip rule as getTotalTransportationCO2, but sums non-null departure
     * costs.
     */
    public double getTotalTransportationCost() {
        var returnVehiclesToDepots = run.getExperimentData().isReturnVehiclesToDepots();
        var totalCost = new AtomicDouble();
        splitOnTripsAndDo((shipmentNodes, nextShipmentNodes) -> {
            var departureNodes = shipmentNodes.stream()
                    .filter(n -> n.getType().isOneOf(DC_DEPARTURE, ORDER_DEPARTURE))
                    .toList();
            var departureNodesCount = departureNodes.size();
            if (departureNodesCount > 1) {
                var isLastVehicleTrip = null == nextShipmentNodes;
                totalCost.addAndGet(
                        IntStream.range(0, !returnVehiclesToDepots && isLastVehicleTrip ? departureNodesCount - 1 : departureNodesCount)
                                .filter(j -> Objects.nonNull(departureNodes.get(j).getCost()))
                                .mapToDouble(j -> departureNodes.get(j).getCost())
                                .sum());
            }
        });
        return totalCost.get();
    }
}
