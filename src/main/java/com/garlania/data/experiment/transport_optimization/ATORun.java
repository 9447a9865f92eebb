package com.garlania.data.experiment.transport_optimization;

import com.garlania.data.IPersistable;
import com.garlania.data.basic.facility.IDestinationData;
import com.garlania.data.basic.facility.IFacilityData;
import com.garlania.data.basic.facility.SiteData;
import com.garlania.data.basic.transportation.VehicleType;
import com.garlania.data.experiment.IExperimentRun;
import com.garlania.data.experiment.SingleRun;
import com.garlania.data.no.period.ATimePeriod;
import com.garlania.data.no.period.TimePeriod;
import com.garlania.data.simulation.path.MilkRunData;
import com.garlania.data.statistics.Container;

import jakarta.persistence.CascadeType;
import jakarta.persistence.FetchType;
import jakarta.persistence.MappedSuperclass;
import jakarta.persistence.OneToMany;
import jakarta.persistence.Transient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Abstract base for one transport optimization run. Routes are persisted in result; raw route
 * lists and skipped customers live only in memory.
 */
@MappedSuperclass
public abstract class ATORun<T extends ATransportOptimizationExperimentData> extends SingleRun<T> implements IExperimentRun<T> {


    /**
     * Receives one entry per route built by convertRawResult, plus any added directly. Cascade ALL
     * saves and deletes them with the run.
     */
    @OneToMany(cascade = CascadeType.ALL, fetch = FetchType.EAGER)
    protected List<TransportOptimizationResult> result;

    @Transient
    protected Map<SiteData, List<List<IPersistable>>> rawResults;

    /**
     * Not persisted, so a run loaded through the no-arg constructor has this map null.
     */
    @Transient
    protected HashMap<IFacilityData, Map<VehicleType, Map<ATimePeriod, Set<IPersistable>>>> skippedCustomers; //Map<Site, Map<VeicleType, Map<Timeperiod, InvalidCustomers>>>

    @Transient
    private boolean saveToALXResults = true;


    /**
     * Leaves result, rawResults and skippedCustomers null; only the data constructor creates them.
     */
    public ATORun() {
    }

    public ATORun(T transportOptimizationData, Container statisticsContainer) {
        super(transportOptimizationData, statisticsContainer);
        this.result = new ArrayList<>();
        this.rawResults = new HashMap<>();
        this.skippedCustomers = new HashMap<>();
        // Overridable call from the constructor. A subclass field holding the data must have no
        // initializer, or it would overwrite this value once the subclass constructor runs.
        this.setExperimentData(transportOptimizationData);
    }

    public List<TransportOptimizationResult> getResult() {
        return result;
    }

    public Map<SiteData, List<List<IPersistable>>> getRawResults() {
        return rawResults;
    }

    /**
     * Variant without time period, arrival times or travel times; it passes null for all three.
     */
    public void addRawResult(
            SiteData site,
            List<List<IPersistable>> customers,
            VehicleType vehicleType,
            String status,
            Map<IFacilityData, Map<IFacilityData, Double>> distancesMap,
            Map<IFacilityData, Map<IFacilityData, Double>> costsMap,
            Map<IFacilityData, Map<IFacilityData, Double>> weightMap) {

        // A later call for the same site replaces this entry, while result keeps the routes of
        // both calls.
        rawResults.put(site, customers);
        convertRawResult(site, customers, vehicleType, null, status, distancesMap, costsMap, weightMap, null, null);
    }

    public void addRawResult(
            SiteData site,
            List<List<IPersistable>> customers,
            VehicleType vehicleType,
            TimePeriod timePeriod,
            String status,
            Map<IFacilityData, Map<IFacilityData, Double>> distancesMap,
            Map<IFacilityData, Map<IFacilityData, Double>> costsMap,
            Map<IFacilityData, Map<IFacilityData, Double>> weightMap,
            Map<IFacilityData, Double> customerArrivalsMap,
            Map<IFacilityData, Map<IFacilityData, Double>> travelTimeMap) {

        rawResults.put(site, customers);
        convertRawResult(site, customers, vehicleType, timePeriod, status, distancesMap, costsMap, weightMap, customerArrivalsMap, travelTimeMap);

    }

    /**
     * Builds one TransportOptimizationResult per inner list, each list being the stops of one
     * route. An empty outer list adds nothing.
     */
    private void convertRawResult(
            SiteData site, List<List<IPersistable>> customers, VehicleType vehicleType,
            TimePeriod timePeriod, String status, Map<IFacilityData, Map<IFacilityData, Double>> distancesMap,
            Map<IFacilityData, Map<IFacilityData, Double>> costsMap, Map<IFacilityData, Map<IFacilityData, Double>> weightMap,
            Map<IFacilityData, Double> customerArrivalsMap, Map<IFacilityData, Map<IFacilityData, Double>> travelTimeMap) {
        for (int i = 0; i < customers.size(); i++) {
            List<IPersistable> customersList = customers.get(i);
            MilkRunData milkRunData = new MilkRunData();
            milkRunData.setSource(site);
            // The index restarts at 0 on every call, so a site named "Depot" gives "Depot 0",
            // "Depot 1", and the same names repeat across vehicle types or periods.
            milkRunData.setName(site.getName() + " " + i);
            milkRunData.setVehicleType(vehicleType);
            for (int j = 0; j < customersList.size(); j++) {
                // Every stop must implement IDestinationData, otherwise this cast throws
                // ClassCastException.
                milkRunData.addDestination((IDestinationData) customersList.get(j));
            }
            TransportOptimizationResult transportOptimizationResult = new TransportOptimizationResult(this.getScenario(),
                    milkRunData,
                    timePeriod,
                    status,
                    this.getStatisticsContainer()
            );
            // Every route of this call receives the same four maps.
            transportOptimizationResult.addDistancesMap(distancesMap);
            transportOptimizationResult.addCostsMap(costsMap);
            transportOptimizationResult.addWeightMap(weightMap);
            transportOptimizationResult.addTravelTimeMap(travelTimeMap);
            // The first addRawResult overload passes null here.
            if (customerArrivalsMap != null) {
                transportOptimizationResult.addCustomerArrivalsMap(customerArrivalsMap);
            }
            this.result.add(transportOptimizationResult);
        }
    }

    public void addTransportOptimizationResult(TransportOptimizationResult transportOptimizationResult) {
        this.result.add(transportOptimizationResult);
    }

    public HashMap<IFacilityData, Map<VehicleType, Map<ATimePeriod, Set<IPersistable>>>> getSkippedCustomers() {
        return skippedCustomers;
    }
    public Set<IPersistable> getSkippedCustomers(IFacilityData site, VehicleType vehicleType, ATimePeriod timePeriod){
        // Throws NullPointerException when the site or vehicle type has no entry. Returns null
        // when only the period is missing.
        return this.skippedCustomers.get(site).get(vehicleType).get(timePeriod);
    }
    /**
     * Creates the nested maps on first use. A second call with the same site, vehicle type and
     * period replaces the stored set.
     */
    public void addSkippedCustomers(IFacilityData site, VehicleType vehicleType, ATimePeriod timePeriod, Set<IPersistable> skippedCustomers) {
        if (this.skippedCustomers.get(site) == null) {
            this.skippedCustomers.put(site, new HashMap<>());
        }
        if (this.skippedCustomers.get(site).get(vehicleType) == null) {
            this.skippedCustomers.get(site).put(vehicleType, new HashMap<>());
        }
        this.skippedCustomers.get(site).get(vehicleType).put(timePeriod, skippedCustomers);
    }

    public boolean isSaveToALXResults() {
        return saveToALXResults;
    }

    public void setSaveToALXResults(boolean saveToALXResults) {
        this.saveToALXResults = saveToALXResults;
    }
}
