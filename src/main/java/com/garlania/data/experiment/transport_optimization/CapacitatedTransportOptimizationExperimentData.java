package com.garlania.data.experiment.transport_optimization;

import com.garlania.data.InclusionType;
import com.garlania.data.basic.facility.CustomerData;
import com.garlania.data.basic.facility.SiteData;
import com.garlania.data.basic.transportation.VehicleType;
import com.garlania.data.experiment.ExperimentType;
import com.garlania.data.no.period.TimePeriod;
import com.garlania.data.simulation.sourcing.SourcingData;
import com.garlania.data.validation.ValidationClass;
import com.garlania.data.validation.ValidationClassRuleEnum;
import com.garlania.data.validation.ValidationClasses;
import com.garlania.data.validation.ValidationField;
import com.garlania.data.validation.ValidationFieldRuleEnum;

import jakarta.persistence.Entity;
import jakarta.persistence.Table;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * Capacitated variant. Customers are selected per site, vehicle type and time period.
 */
@Entity
@Table(name = "CVRPExperimentData")
@ValidationClasses({
        @ValidationClass(rule = ValidationClassRuleEnum.CAPACITATED_TO_VEHICLE_TYPES_VALIDATION),
        @ValidationClass(rule = ValidationClassRuleEnum.CAPACITATED_TO_PATHS_WITH_VEHICLE_TYPES_EXIST_VALIDATION)
})
public class CapacitatedTransportOptimizationExperimentData
        extends ATransportOptimizationExperimentData {
    @ValidationField(rule = ValidationFieldRuleEnum.GREATER_THAN_ZERO_VALIDATION)
    private int shipmentsPerPeriod = 0;// values below 1 are read as 1
    // Default 1; validation keeps it between 0 and 1.
    @ValidationField(rule = ValidationFieldRuleEnum.VALUE_BETWEEN_ZERO_AND_ONE_ERROR)
    private double minLoadRatio = 1;

    private boolean useTimeWindows = false;


    public CapacitatedTransportOptimizationExperimentData() {
        super.setType(ExperimentType.CAPACITATED_VEHICLE_ROUTING_PROBLEM);
        // 0 means no customer limit per route, so getMaxRouteCustomers returns -1.
        this.setMaxRouteCustomers(0);
    }

    @Override
    public void initData() {
        this.initSites();
    }

    // Same rule as the base class: a non-empty list set beforehand is kept.
    @Override
    public void initSites() {
        boolean dataInitedExternally = this.sites != null && this.sites.size() > 0;
        if (!dataInitedExternally) {
            this.sites = new ArrayList<>();
        }
        this.getScenario().getSites().stream().filter(s -> s.getInclusionType() != InclusionType.Exclude).forEach(site -> {
            if (!dataInitedExternally) {
                this.sites.add(site);
            }
        });
    }

    // Always returns null and leaves customers untouched. Use the overload that takes a vehicle
    // type and a time period.
    @Override
    public Set<CustomerData> initCustomers(SiteData site) {
        return null;
    }

    // vehicleType is not used in the selection. A null timePeriod throws NullPointerException.
    public Set<CustomerData> initCustomers(SiteData site, VehicleType vehicleType, TimePeriod timePeriod) {
        this.customers = new HashSet<>();

        HashSet<CustomerData> siteCustomers = new HashSet<>();
        List<SourcingData> sourcingDatas = this.getScenario().getSourcingDatas().stream().filter(sd -> {
            // Both dates are checked at midnight, so the sourcing period only has to cover the
            // first instant of the end day.
            boolean containsTimePeriod = sd.getTimePeriod().contains(timePeriod.getStartDate().atStartOfDay())
                    && sd.getTimePeriod().contains(timePeriod.getEndDate().atStartOfDay());
            return containsTimePeriod && sd.getInclusionType() != InclusionType.Exclude && sd.getFlatSources().contains(site);
        }).collect(Collectors.toList());

        //Customers of that site and that timePeriod
        sourcingDatas.forEach(sd ->
                sd.getFlatDestination().stream().filter(c -> c instanceof CustomerData).forEach(customer -> {
                    if(customer.getInclusionType() != InclusionType.Exclude) {
                        siteCustomers.add((CustomerData) customer);
                    }
                })
        );

        // Replaces the customers from any earlier call.
        this.customers.addAll(siteCustomers);
        return this.customers;
    }

    //GETTER AND SETTER

    public int getShipmentsPerPeriod() {
        // For an int, this test is the same as shipmentsPerPeriod < 1.
        return shipmentsPerPeriod < 1E-6 ? 1 : shipmentsPerPeriod;
    }

    public void setShipmentsPerPeriod(int shipmentsPerPeriod) {
        this.shipmentsPerPeriod = shipmentsPerPeriod;
    }

    public double getMinLoadRatio() {
        return minLoadRatio;
    }

    public void setMinLoadRatio(double minLoadRation) {
        this.minLoadRatio = minLoadRation;
    }

    public boolean isUseTimeWindows() {
        return useTimeWindows;
    }

    public void setUseTimeWindows(boolean useTimeWindows) {
        this.useTimeWindows = useTimeWindows;
    }
}
