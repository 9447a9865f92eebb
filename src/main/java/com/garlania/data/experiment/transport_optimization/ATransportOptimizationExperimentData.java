package com.garlania.data.experiment.transport_optimization;

import com.garlania.data.InclusionType;
import com.garlania.data.basic.facility.CustomerData;
import com.garlania.data.basic.facility.SiteData;
import com.garlania.data.basic.transportation.VehicleType;
import com.garlania.data.basic.units.MeasurementUnit;
import com.garlania.data.experiment.ExperimentData;
import com.garlania.data.experiment.IParallelableExperiment;
import com.garlania.data.simulation.sourcing.SourcingData;
import com.garlania.data.validation.ValidationField;
import com.garlania.data.validation.ValidationFieldRuleEnum;

import jakarta.persistence.Column;
import jakarta.persistence.FetchType;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.MappedSuperclass;
import jakarta.persistence.OneToMany;
import jakarta.persistence.Transient;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * Shared settings for transport optimization experiments. sites and customers are per-run working
 * sets and are not persisted.
 */
@MappedSuperclass
public abstract class ATransportOptimizationExperimentData extends ExperimentData implements IParallelableExperiment {
    //when greater than zero, the maximum distance covered by a segment of the path in transport optimization (eg. from customer to customer)
    @ValidationField(rule = ValidationFieldRuleEnum.EMPTY_VALUE_ALLOWED)
    private double maxSegmentDistance = 500;

    /**
     * Values of 0 or below mean no limit; the getter then returns -1.
     */
    private int maxRouteCustomers = 10;
    @ValidationField(rule = ValidationFieldRuleEnum.EMPTY_VALUE_ALLOWED)
    private double maxReturningDistance = 500; //use 0 for unlimited distance

    @ManyToOne
    @Deprecated
    private MeasurementUnit currencyUnit;

    /**
     * Default is 600 seconds. The getter turns 0 or negative values into -1.
     */
    private int timeLimitSec = 10 * 60;//seconds
    @OneToMany(fetch = FetchType.EAGER)
    private List<VehicleType> vehicleTypes = new ArrayList<>();
    /**
     * Validation keeps this between 0 and 1.
     */
    @ValidationField(rule = ValidationFieldRuleEnum.VALUE_BETWEEN_ZERO_AND_ONE_ERROR)
    private double mipGap = 0.001;

    @Column(name = "threadsN")
    private int parallelThreadsNumber = Math.max(Runtime.getRuntime().availableProcessors() - 1, 1); //default is all the available cores minus one

    @Transient
    protected List<SiteData> sites;

    @Transient
    protected Set<CustomerData> customers;

    public abstract void initData();

    /**
     * A non-empty list set beforehand is kept unchanged. A null or empty list is filled with the
     * scenario sites that are not excluded. Call reset first to force a refill.
     */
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

    /**
     * Replaces customers on every call. It collects the non-excluded CustomerData destinations of
     * non-excluded sourcing entries whose flat sources include the site. The set drops customers
     * reached through several entries.
     */
    public Set<CustomerData> initCustomers(SiteData site) {
        this.customers = new HashSet<>();

        HashSet<CustomerData> siteCustomers = new HashSet<>();
        List<SourcingData> sourcingDatas = this.getScenario().getSourcingDatas().stream().filter(sd ->
                sd.getInclusionType() != InclusionType.Exclude &&
                sd.getFlatSources().contains(site)
        ).collect(Collectors.toList());

        //Customers of that site
        sourcingDatas.forEach(sd ->
                sd.getFlatDestination().stream().filter(c -> c instanceof CustomerData).forEach(customer -> {
                    if(customer.getInclusionType() != InclusionType.Exclude) {
                        siteCustomers.add((CustomerData) customer);
                    }
                })
        );

        this.customers.addAll(siteCustomers);
        return this.customers;
    }


    /**
     * Afterwards initSites refills from the scenario.
     */
    public void reset() {
        this.sites = new ArrayList<>();
        this.customers = new HashSet<>();
    }

    //GETTER AND SETTER

    public List<SiteData> getSites() {
        return sites;
    }

    public void setSites(List<SiteData> sites) {
        this.sites = sites;
    }

    public Set<CustomerData> getCustomers() {
        return customers;
    }

    public int getMaxRouteCustomers() {
        return isRouteCustomersLimited() ? maxRouteCustomers : -1;
    }

    public void setMaxRouteCustomers(int maxRouteCustomers) {
        this.maxRouteCustomers = maxRouteCustomers;
    }

    public Double getMaxSegmentDistance() {
        return maxSegmentDistance;
    }

    public void setMaxSegmentDistance(double maxSegmentDistance) {
        this.maxSegmentDistance = maxSegmentDistance;
    }

    public boolean isUseLimitedDistances() {
        // The 1E-6 threshold means 0 and negative distances turn the segment limit off.
        return maxSegmentDistance > 1E-6;
    }

    public boolean isUnlimitedReturningDistance() {
        return maxReturningDistance < 1E-6;
    }

    public int getTimeLimitSec() {
        return timeLimitSec > 0 ? timeLimitSec : -1;
    }

    public void setTimeLimitSec(int timeLimitSec) {
        this.timeLimitSec = timeLimitSec;
    }

    public List<VehicleType> getVehicleTypes() {
        return vehicleTypes;
    }

    public void setVehicleTypes(List<VehicleType> vehicleTypes) {
        // Stores a copy, so later changes to the caller's list have no effect. A null argument
        // throws NullPointerException.
        this.vehicleTypes = new ArrayList<>(vehicleTypes);
    }

    public void addVehicleType(VehicleType vehicleType) {
        this.vehicleTypes.add(vehicleType);
    }

    public void removeVehicleType(VehicleType vehicleType) {
        this.vehicleTypes.remove(vehicleType);
    }

    @Deprecated
    public MeasurementUnit getCurrencyUnit() {
        return currencyUnit;
    }

    @Deprecated
    public void setCurrencyUnit(MeasurementUnit currencyUnit) {
        this.currencyUnit = currencyUnit;
    }

    public Double getMaxReturningDistance() {
        return maxReturningDistance;
    }

    public void setMaxReturningDistance(double maxReturningDistance) {
        this.maxReturningDistance = maxReturningDistance;
    }

    public double getMipGap() {
        return mipGap;
    }

    public void setMipGap(double mipGap) {
        this.mipGap = mipGap;
    }

    public boolean isRouteCustomersLimited() {
        return maxRouteCustomers > 0;
    }

    @Override
    public int getParallelThreadsNumber() {
        return parallelThreadsNumber;
    }

    @Override
    public void setParallelThreadsNumber(int parallelThreadsNumber) {
        // Caps the value at cores minus one, at least 1: with 8 cores, 16 becomes 7. There is no
        // lower bound, so 0 or negative values are kept.
        this.parallelThreadsNumber = Math.min(Math.max(Runtime.getRuntime().availableProcessors() - 1, 1), parallelThreadsNumber);
    }
}
