/*
 * A read-only facility group backed by a fixed set of facilities passed to the constructor. Each
 * getter filters that set by runtime type and returns a new unmodifiable list in the set's
 * iteration order. isEditable always reports false, and equality compares only the group name.
 */
package com.garlania.data.experiment.snapshot;

import com.garlania.data.basic.facility.AFacilityGroup;
import com.garlania.data.basic.facility.CustomerData;
import com.garlania.data.basic.facility.IDestinationData;
import com.garlania.data.basic.facility.IFacilityData;
import com.garlania.data.basic.facility.ISourceData;
import com.garlania.data.basic.facility.SiteData;
import com.garlania.data.basic.facility.SupplierData;
import com.garlania.data.scenario.Scenario;

import java.util.List;
import java.util.Objects;
import java.util.Set;

public class FacilityGroupSnapshot extends AFacilityGroup {

    private final Set<IFacilityData> snapshotFacilities;

    public FacilityGroupSnapshot(String name, Set<IFacilityData> facilities, Scenario scenario) {
        // A null set becomes an empty set, so every getter returns an empty list instead of
        // throwing. A non-null set is kept as given, not copied.
        this.snapshotFacilities = facilities != null ? facilities : Set.of();
        setName(name);
        this.scenario = scenario;
    }

    @Override
    public List<SiteData> getSites() {
        return snapshotFacilities.stream()
                .filter(SiteData.class::isInstance)
                .map(SiteData.class::cast)
                .toList();
    }

    @Override
    public List<CustomerData> getCustomers() {
        return snapshotFacilities.stream()
                .filter(CustomerData.class::isInstance)
                .map(CustomerData.class::cast)
                .toList();
    }

    @Override
    public List<SupplierData> getSuppliers() {
        return snapshotFacilities.stream()
                .filter(SupplierData.class::isInstance)
                .map(SupplierData.class::cast)
                .toList();
    }

    @Override
    public List<IFacilityData> getFlatFacilities() {
        // Returns every facility with no filtering, whatever its type.
        return snapshotFacilities.stream().toList();
    }

    @Override
    public List<ISourceData> getFlatSources() {
        // Filtering is by interface, so a facility that implements both ISourceData and
        // IDestinationData shows up here and in getFlatDestinations.
        return snapshotFacilities.stream()
                .filter(ISourceData.class::isInstance)
                .map(ISourceData.class::cast)
                .toList();
    }

    @Override
    public List<IDestinationData> getFlatDestinations() {
        return snapshotFacilities.stream()
                .filter(IDestinationData.class::isInstance)
                .map(IDestinationData.class::cast)
                .toList();
    }

    @Override
    public boolean isEditable() {
        // Always false, whatever the facilities or scenario are.
        return false;
    }

    /**
     * Only the name is compared, so two snapshots with the same name but different facility sets
     * are equal. An object that is not a FacilityGroupSnapshot is never equal to one.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o instanceof FacilityGroupSnapshot that) {
            return Objects.equals(getName(), that.getName());
        }
        return false;
    }

    @Override
    public String toString() {
        return "SnapshotFacilityGroup{name='" + getName() + "'}";
    }
}
