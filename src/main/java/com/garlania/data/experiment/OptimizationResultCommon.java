/*
 * Derives the facility lists shown for an optimization result from a few abstract accessors. When
 * getStates is non-empty, sites and suppliers come from a selection mask over the scenario's
 * facilities. Otherwise they come from the endpoints of the source-destination sourcing list, and
 * sites are then adjusted by the site change states in order. Outside the mask path, facilities
 * are deduplicated by a name-and-id key and returned sorted. getFacilitiesWithGroupsCommon
 * separately lists, for one facility type, the all-group, the non-empty groups and the individual
 * facilities.
 */
package com.garlania.data.experiment;

import com.garlania.data.IPersistable;
import com.garlania.data.PersistableList;
import com.garlania.data.basic.facility.AFacilityData;
import com.garlania.data.basic.facility.AllCustomersGroup;
import com.garlania.data.basic.facility.AllSitesGroup;
import com.garlania.data.basic.facility.AllSuppliersGroup;
import com.garlania.data.basic.facility.CustomerData;
import com.garlania.data.basic.facility.FacilityData;
import com.garlania.data.basic.facility.FacilityGroup;
import com.garlania.data.basic.facility.FacilityType;
import com.garlania.data.basic.facility.IDestinationData;
import com.garlania.data.basic.facility.ISourceData;
import com.garlania.data.basic.facility.SiteData;
import com.garlania.data.basic.facility.SupplierData;
import com.garlania.data.experiment.no.IOptimizationRun;
import com.garlania.data.experiment.no.SourceDestinationSourcing;
import com.garlania.data.experiment.optimization.AbstractOptimizationResult;
import com.garlania.data.no.period.SiteChangeState;
import com.garlania.data.scenario.Scenario;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.jetbrains.annotations.NotNull;

/**
 * <b>OptimizationResultCommon</b> bundles facility lookups shared by
 * optimization result data sources.
 */
public interface OptimizationResultCommon {

    /**
     * The result holds the matching all-facility group, then the groups containing at least one
     * facility of that kind, then the individual facilities. FACTORY and DC build the same
     * site-based list, and a type matching no case yields an empty list.
     */
    default List<AFacilityData> getFacilitiesWithGroupsCommon(FacilityType type) {
        List<AFacilityData> result = new ArrayList<>();
        List<FacilityGroup> groups = getPersistablesInclParentFilterExcluded(FacilityGroup.class);
        switch (type) {
            case FACTORY -> {
                result.add(getAllSitesGroup());
                result.addAll(groups.stream().filter(g -> !g.getSites().isEmpty()).toList());
                result.addAll(getPersistablesInclParentFilterExcluded(SiteData.class));
            }
            case DC -> {
                result.add(getAllSitesGroup());
                result.addAll(groups.stream().filter(g -> !g.getSites().isEmpty()).toList());
                result.addAll(getPersistablesInclParentFilterExcluded(SiteData.class));
            }
            case CUSTOMER -> {
                result.add(getAllCustomersGroup());
                result.addAll(groups.stream().filter(g -> !g.getCustomers().isEmpty()).toList());
                result.addAll(getPersistablesInclParentFilterExcluded(CustomerData.class));
            }
            case SUPPLIER -> {
                result.add(getAllSuppliersGroup());
                result.addAll(groups.stream().filter(g -> !g.getSuppliers().isEmpty()).toList());
                result.addAll(getPersistablesInclParentFilterExcluded(SupplierData.class));
            }
        }
        return result;
    }

    /**
     * {@link SiteData Site} nodes of the result.
     *
     * @return all site nodes.
     */
    @NotNull
    default List<SiteData> getSiteData() {
        return getFacilityData(SiteData.class);
    }

    /**
     * {@link SupplierData Supply} nodes of type {@link FacilityType#SUPPLIER} or equivalent.
     *
     * @return all supply nodes.
     */
    @NotNull
    default List<SupplierData> getSupplierData() {
        return getFacilityData(SupplierData.class);
    }

    /**
     * Site and supplier nodes of the result.
     *
     * @return all site nodes followed by all supply nodes.
     */
    @NotNull
    default List<FacilityData<?>> getFacilityData() {
        ArrayList<FacilityData<?>> facilityData = new ArrayList<>();
        facilityData.addAll(getSiteData());
        facilityData.addAll(getSupplierData());
        return facilityData;
    }

    /**
     * With a non-empty mask, facility i of the scenario's list for clazz is kept when states[i] is
     * true. For example, facilities A, B, C and the mask true, false, true give A, C, in scenario
     * order and unsorted. Otherwise sites or suppliers are gathered from the sourcing data and
     * sorted by natural ordering, which the elements must support.
     */
    @NotNull
    private <T extends FacilityData<?>> List<T> getFacilityData(final Class<T> clazz) {
        List<T> facilities = new ArrayList<>();

        Boolean[] states = getStates();

        IOptimizationRun<?, ? extends AbstractOptimizationResult<?>> optimizationRun = getOptimizationRun();

        List<SiteChangeState> siteChangeStateList = getSiteChangeStateList();


        if (states != null && states.length > 0) {
            PersistableList<T> scFacilities = optimizationRun.getScenario().getPersistablesInclParentFilterExcluded(clazz);
            for (int i = 0; i < scFacilities.size(); i++) {
                if (states[i]) {
                    facilities.add(scFacilities.get(i));
                }
            }
            return facilities;
        }

        // isAssignableFrom asks whether a SiteData fits clazz, so SiteData or any supertype takes
        // the site branch. A supertype shared with SupplierData also lands here because it is
        // tested first, and a class matching neither branch gives an empty list.
        if (clazz.isAssignableFrom(SiteData.class)) {
            facilities = getSitesFacilityData(siteChangeStateList);
        } else if (clazz.isAssignableFrom(SupplierData.class)) {
            facilities = getSuppliersFacilityData(siteChangeStateList);
        }

        return facilities.stream().sorted().collect(Collectors.toList());
    }

    /**
     * Starts from the sites found in the sourcing list. Without change states these are returned
     * as found; with them, the states are applied on top.
     */
    @NotNull
    private <T extends FacilityData<?>> List<T> getSitesFacilityData(final List<SiteChangeState> siteChangeStateList) {
        Map<String, T> sitesMap = requireSitesFromAdditionalInfo();

        List<T> facilities = new ArrayList<>(sitesMap.values());

        if (siteChangeStateList != null) {
            facilities = updateWithSitesFromScsList(sitesMap, siteChangeStateList);
        }

        return facilities;
    }

    @NotNull
    private <T extends FacilityData<?>> List<T> getSuppliersFacilityData(final List<SiteChangeState> siteChangeStateList) {
        Map<String, T> suppliersMap = requireSuppliersFromAdditionalInfo();

        return new ArrayList<>(suppliersMap.values());
    }

    /**
     * Walks every sourcing entry, preferring the source and destination wrappers over the plain
     * objects, and keeps each SiteData endpoint once per key. putIfAbsent keeps the first one
     * seen, and the LinkedHashMap keeps first-seen order.
     */
    private <T extends FacilityData<?>> Map<String, T> requireSitesFromAdditionalInfo() {
        Map<String, T> map = new LinkedHashMap<>();
        for (SourceDestinationSourcing o : getSdsList()) {
            ISourceData tSourceData = o.getSourceWrapper() != null ? o.getSourceWrapper() : o.getSource();
            IDestinationData tDestinationData = o.getDestinationWrapper() != null ? o.getDestinationWrapper() : o.getDestination();

            if (tSourceData instanceof SiteData) {
                SiteData src = (SiteData) tSourceData;
                String key = facilityKey(src);
                map.putIfAbsent(key, (T) src);
            }

            if (tDestinationData instanceof SiteData) {
                SiteData dest = (SiteData) tDestinationData;
                String key = facilityKey(dest);
                map.putIfAbsent(key, (T) dest);
            }
        }

        return map;
    }

    /**
     * Same scan as the site version but collecting SupplierData endpoints; sites and anything else
     * are skipped.
     */
    private <T extends FacilityData<?>> Map<String, T> requireSuppliersFromAdditionalInfo() {
        Map<String, T> map = new LinkedHashMap<>();
        for (SourceDestinationSourcing o : getSdsList()) {
            ISourceData tSourceData = o.getSourceWrapper() != null ? o.getSourceWrapper() : o.getSource();
            IDestinationData tDestinationData = o.getDestinationWrapper() != null ? o.getDestinationWrapper() : o.getDestination();

            if (tSourceData instanceof SupplierData) {
                SupplierData src = (SupplierData) tSourceData;
                String key = facilityKey(src);
                map.putIfAbsent(key, (T) src);
            }

            if (tDestinationData instanceof SupplierData) {
                SupplierData dest = (SupplierData) tDestinationData;
                String key = facilityKey(dest);
                map.putIfAbsent(key, (T) dest);
            }
        }

        return map;
    }

    /**
     * Applies change states in list order to the map it is given, modifying it. An open state adds
     * its facility unless the key is already present, and a closed one removes it. So a site DC1
     * listed open then closed ends absent, while closed then open ends present. States whose
     * facility resolves to null are skipped.
     */
    private <T extends FacilityData<?>> ArrayList<T> updateWithSitesFromScsList(Map<String, T> sitesMap,
                                                                          final List<SiteChangeState> scsList) {

        // Processing SCS entries
        for (SiteChangeState scs : scsList) {
            final var fdata = resolveFacilityData(scs);

            if (fdata == null) {
                continue;
            }
            // Check if facility already present
            final String key = facilityKey(fdata);


            if (scs.isOpen()) {
                sitesMap.putIfAbsent(key, (T) fdata);
            } else {
                // Close site
                sitesMap.remove(key);
            }
        }
        return new ArrayList(sitesMap.values());
    }

    /**
     * Prefer the wrapper object (if any) over the plain facility data.
     */
    private static AFacilityData resolveFacilityData(SiteChangeState scs) {
        return scs.getFacilityDataWrapper() != null
                ? (AFacilityData) scs.getFacilityDataWrapper()
                : scs.getFacilityData();
    }

    /**
     * The key is the name, an underscore, and the id, with a missing id written as "_". So DC1
     * with id 7 gives "DC1_7" and without an id gives "DC1__". Facilities with equal name and id
     * collapse to one.
     */
    private static String facilityKey(AFacilityData fdata) {
        final String id = (fdata.getId() != null) ? fdata.getId().toString() : "_";
        return fdata.getName() + "_" + id;
    }

    <T extends IPersistable> List<T> getPersistablesInclParentFilterExcluded(final Class<T> clazz);

    AllCustomersGroup getAllCustomersGroup();

    AllSitesGroup getAllSitesGroup();

    AllSuppliersGroup getAllSuppliersGroup();

    /**
     * When non-empty, its entries line up by index with the scenario's persistable list of the
     * requested facility class and select what getFacilityData returns.
     */
    Boolean[] getStates();

    IOptimizationRun<?, ?> getOptimizationRun();

    List<SiteChangeState> getSiteChangeStateList();

    Scenario getScenario();

    List<SourceDestinationSourcing> getSdsList();

    IExperimentData getExperimentData();

    int getIndex();
}
