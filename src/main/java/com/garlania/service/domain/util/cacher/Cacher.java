/*
 * Memoizes per-scenario planning lookups: paths between facilities, the best sources for a
 * destination, and whether demand, storage, inventory or shipping policies exist for given
 * combinations. Each static method calls getScenarioCache, which finds or creates a ScenarioCache
 * for the scenario in the calling thread's map and then delegates to it. A ScenarioCache prepares
 * its scenario once when created, then fills each map on first use by reading persistables from
 * that scenario. Most keys are strings of ids joined by underscores. clear drops a scenario's
 * cache so the next call rebuilds it from the current scenario data.
 */
package com.garlania.service.domain.util.cacher;

import com.garlania.data.IModelObject;
import com.garlania.data.InclusionType;
import com.garlania.data.PersistableList;
import com.garlania.data.PersistableUtilities;
import com.garlania.data.basic.demand.DemandData;
import com.garlania.data.basic.facility.CustomerData;
import com.garlania.data.basic.facility.FacilityType;
import com.garlania.data.basic.facility.IDestinationData;
import com.garlania.data.basic.facility.IFacilityData;
import com.garlania.data.basic.facility.ISourceData;
import com.garlania.data.basic.facility.SupplierData;
import com.garlania.data.basic.location.ALocation;
import com.garlania.data.basic.location.AllLocationsGroup;
import com.garlania.data.basic.location.GroupLocation;
import com.garlania.data.basic.location.Location;
import com.garlania.data.basic.product.Product;
import com.garlania.data.basic.transportation.IRouteProvider;
import com.garlania.data.basic.transportation.VehicleType;
import com.garlania.data.no.constraint.LinearSiteConstraint;
import com.garlania.data.no.period.ATimePeriod;
import com.garlania.data.no.period.TimePeriod;
import com.garlania.data.scenario.IScenarioPreparer;
import com.garlania.data.scenario.Scenario;
import com.garlania.data.simulation.inventory.InventoryPolicy;
import com.garlania.data.simulation.path.PathData;
import com.garlania.data.simulation.production.ProductionPolicy;
import com.garlania.data.simulation.shipping.ShippingPolicy;
import com.garlania.data.simulation.sourcing.SourcingData;
import com.google.common.collect.HashBasedTable;
import com.google.common.collect.Table;

import jakarta.annotation.PostConstruct;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

import org.jetbrains.annotations.NotNull;
import org.springframework.context.ApplicationContext;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;

/**
 * Spring bean whose only job is to publish itself through the static instance field, so plain
 * static calls can reach the thread-local caches and the application context.
 */
@RequiredArgsConstructor
@Component
public class Cacher {
    /**
     * Set only by init after construction; until then every static method fails with a
     * NullPointerException, because each one dereferences this field.
     */
    private static Cacher instance;

    /**
     * Each thread gets its own map of scenario caches, created on first get(); a thread started
     * after that shares its parent's map. Lookups and clear() see the calling thread's map, so a
     * cache filled on one thread is invisible to threads that did not inherit it.
     */
    private final ThreadLocal<Map<Scenario, ScenarioCache>> scenarioCachesThreadLocal = new InheritableThreadLocal<>() {
        @Override
        protected Map<Scenario, ScenarioCache> initialValue() {
            // A ConcurrentHashMap keeps compute and remove consistent when a parent thread and an
            // inheriting child thread share this map.
            return new ConcurrentHashMap<>();
        }
    };
    /**
     * Used to fetch prototype ScenarioCache beans, so each new cache gets its own injected
     * IScenarioPreparer.
     */
    private final ApplicationContext context;

    @PostConstruct
    private void init() {
        // If more than one Cacher bean is initialized, the static field points at the last one.
        instance = this;
    }

    /**
     * Only the calling thread's map is touched; the same scenario's cache in an unrelated thread
     * stays in place.
     */
    public static void clear(@NotNull Scenario scenario) {
        instance.scenarioCachesThreadLocal.get().remove(scenario);
    }
    public static void clear(@NotNull Long scenarioId) {
        Map<Scenario, ScenarioCache> scenarioCaches = instance.scenarioCachesThreadLocal.get();
        // Removes every key with this id, for example two distinct Scenario objects that both
        // report id 7. ConcurrentHashMap's key view tolerates removal while it is being streamed,
        // so no ConcurrentModificationException arises.
        scenarioCaches.keySet().stream().filter(s -> Objects.equals(s.getId(), scenarioId)).forEach(scenarioCaches::remove);
    }

    private static ScenarioCache getScenarioCache(Scenario scenario) {
        // A cache is replaced, not reused, when its stored scenario is a different object from the
        // one passed in (the check is identity, not equals). A reloaded Scenario that equals the
        // old key therefore gets a fresh, re-prepared cache.
        return instance.scenarioCachesThreadLocal.get().compute(scenario, (s, v) -> {
            if (null == v || v.getScenario() != scenario) {
                // Prototype scope gives a new, empty ScenarioCache on every call.
                ScenarioCache sc = instance.context.getBean(ScenarioCache.class);
                // Must run before any lookup, because every ScenarioCache method reads the
                // scenario field set here.
                sc.initWithScenario(scenario);
                return sc;
            }
            return v;
        });
    }

    public static List<PathData> getPaths(Scenario scenario, IFacilityData sourceData, IFacilityData destinationData,
                                          VehicleType vehicleType, ATimePeriod period, IRouteProvider routeProvider) {
        return getScenarioCache(scenario).getPaths(sourceData, destinationData, vehicleType, period, routeProvider);
    }

    /**
     * Same contract as getPaths, but the GFA variant matches Location objects instead of location
     * ids and keeps separate caches.
     */
    public static List<PathData> getPathsGFA(Scenario scenario, IFacilityData sourceData, IFacilityData destinationData,
                                             VehicleType vehicleType, ATimePeriod period, IRouteProvider routeProvider) {
        return getScenarioCache(scenario).getPathsGFA(sourceData, destinationData, vehicleType, period, routeProvider);
    }

    /**
     * Cached variant: the three maps give, for each sourcing-data id, the product, destination and
     * period ids it covers.
     */
    public static List<ISourceData> getBestSource(Scenario scenario, IDestinationData destinationData, Product product, IRouteProvider routeProvider,
                                                  List<ISourceData> allowedSources, TimePeriod period,
                                                  Map<Long, Map<Long, Boolean>> productForSourcingMap, Map<Long, Map<Long, Boolean>> destinationForSourcingMap,
                                                  Map<Long, Map<Long, Boolean>> periodForSourcingMap, List<SourcingData> defaultSourcingData) {
        return getScenarioCache(scenario).getBestSource(destinationData, product, routeProvider, allowedSources, period, productForSourcingMap,
                destinationForSourcingMap, periodForSourcingMap, defaultSourcingData);
    }

    /**
     * The caller picks the sourcing data and candidate sources; the result is still cached by
     * destination, product and period.
     */
    public static List<ISourceData> getBestSource(Scenario scenario, IDestinationData destinationData, Product product, IRouteProvider routeProvider,
                                                  TimePeriod period, SourcingData sourcingData, List<ISourceData> sources) {
        return getScenarioCache(scenario).getBestSource(destinationData, product, routeProvider, period, sourcingData, sources);
    }

    public static boolean demandExists(Scenario scenario, CustomerData destinationData, Product product, TimePeriod period) {
        return getScenarioCache(scenario).demandExists(destinationData, product, period);
    }

    /**
     * Uncached variant; the sourcing data is searched among all the scenario's records on every
     * call.
     */
    public static List<ISourceData> getBestSource(Scenario scenario, IDestinationData destinationData, Product product, IRouteProvider routeProvider,
                                                  List<ISourceData> allowedSources, TimePeriod period) {
        return getScenarioCache(scenario).getBestSource(destinationData, product, routeProvider, allowedSources, period);
    }

    public static boolean storageConstraintExists(Scenario scenario, ISourceData source, Product product, TimePeriod period) {
        return getScenarioCache(scenario).storageConstraintExists(source, product, period);
    }

    public static boolean inventoryExists(Scenario scenario, ISourceData source, Product product, TimePeriod period) {
        return getScenarioCache(scenario).inventoryExists(source, product, period);
    }

    public static boolean shippingPolicyExists(Scenario scenario, ISourceData sourceData, IDestinationData dest, VehicleType vehicleType, TimePeriod period) {
        return getScenarioCache(scenario).shippingPolicyExists(sourceData, dest, vehicleType, period);
    }

    public static boolean isPushPolicy(Scenario scenario, ISourceData sourceData, IDestinationData dest, VehicleType vehicleType, TimePeriod period) {
        return getScenarioCache(scenario).isPushPolicy(sourceData, dest, vehicleType, period);
    }

    /**
     * The cache is chosen by the location's own scenario, not by one passed in.
     */
    public static List<Location> getALocationList(ALocation aLocation) {
        return getScenarioCache(aLocation.getScenario()).getALocationList(aLocation);
    }

    /**
     * Prototype scope makes every getBean call return a new, empty ScenarioCache. Its fields are
     * plain HashMaps and HashSets, filled lazily with no locking. This relies on a cache not being
     * filled from two threads (a parent and a child sharing its map) at once.
     */
    @Component
    @Scope("prototype")
    @RequiredArgsConstructor
    private static class ScenarioCache {
        /**
         * Prepares the scenario once, in initWithScenario.
         */
        private final IScenarioPreparer scenarioPreparer;

        @Getter
        private Scenario scenario;

        /**
         * Path id to the set of location ids in the path's from list; the Boolean is always true
         * and only the keys matter.
         */
        private Map<Long, Map<Long, Boolean>> pathStartPoints;
        /**
         * Path id to the set of location ids in the path's to list, built the same way as the
         * start points.
         */
        private Map<Long, Map<Long, Boolean>> pathEndPoints;
        /**
         * (from location id, to location id) to candidate paths, before the per-call vehicle,
         * period and isAppliable filters.
         */
        private Table<Long, Long, List<PathData>> pathsByStartEnd;
        /**
         * Last path seen with AllLocationsGroup at both ends; getPaths and getPathsGFA both read
         * and write this field.
         */
        private PathData allToAll = null;
        /**
         * Both cached getBestSource overloads share this map, so the first result stored for a
         * facility_product_period key is returned by either overload afterwards, whatever sourcing
         * data later calls pass.
         */
        private Map<String, List<ISourceData>> bestSources;
        /**
         * A null result is stored as well, but get cannot tell it from a missing key, so a miss is
         * searched again on each call.
         */
        private Map<String, SourcingData> sourcingDatas;
        /**
         * Keys of customer, product and period combinations with demand; filled in full on the
         * first demandExists call.
         */
        private Set<String> demandExists;
        /**
         * Keys of site, product and period combinations covered by a linear site constraint or a
         * production policy.
         */
        private Set<String> storageExists;
        /**
         * Keys of site, product and period combinations covered by an inventory policy.
         */
        private Set<String> inventoryExists;
        /**
         * Only the keys matter; each value is true.
         */
        private Map<String, Boolean> shippingExists;
        /**
         * Subset of the shippingExists keys whose policy is a push policy.
         */
        private Set<String> pushShipping;
        /**
         * Group location id to its flattened location list, so repeated group lookups skip list().
         */
        private Map<Long, List<Location>> locationListMap;
        /**
         * Synchronized because the four-argument getSourcingData calls getFlatDestinationsConvert
         * from a parallel stream.
         */
        private final Map<SourcingData, Collection<IDestinationData>> sourcingToFlatDestinationsMapConvert = Collections.synchronizedMap(new HashMap<>());
        /**
         * Loaded lazily by getPathDatalist.
         */
        private PersistableList<PathData> pathDataList;

        // GFA
        private PersistableList<PathData> pathDataListGFA;
        /**
         * Keyed by PathData object; holds the Location set of the path's from list for the GFA
         * lookups.
         */
        private final Map<PathData, Set<Location>> pathStartPointsGFA = new HashMap<>();
        /**
         * Keyed by PathData object; holds the Location set of the path's to list for the GFA
         * lookups.
         */
        private final Map<PathData, Set<Location>> pathEndPointsGFA = new HashMap<>();
        // Start | End | List<>
        private Table<Location, Location, List<PathData>> pathsByStartEndGFA = HashBasedTable.create();

        /**
         * Called once, right after creation, by getScenarioCache.
         */
        public void initWithScenario(@NotNull Scenario scenario) {
            this.scenario = scenario;
            scenarioPreparer.prepareScenario(scenario);
        }

        public SourcingData getSourcingData(List<ISourceData> allowedSources, IDestinationData destinationData, Product product, TimePeriod period,
                                        Map<Long, Map<Long, Boolean>> productForSourcingMap, Map<Long, Map<Long, Boolean>> destinationForSourcingMap,
                                        Map<Long, Map<Long, Boolean>> periodForSourcingMap, List<SourcingData > defaultSourcingData) {
            // Key from ids: facility 12, product 3 and period 40 give "12_3_40".
            String key = getFacilityProductPeriodKey(destinationData, product, period);
            if (null == sourcingDatas) {
                sourcingDatas = new HashMap<>();
            }
            SourcingData sourcingData = sourcingDatas.get(key);
            if (null != sourcingData) return sourcingData;
            // Candidates are the caller's default sourcing data, checked by filterSourcingData
            // using each record's own entries in the three id maps. findAny makes no promise about
            // which record wins when several match.
            sourcingData = defaultSourcingData.stream().filter(sd -> filterSourcingData(sd, destinationData, product, period, allowedSources,
                    productForSourcingMap.get(sd.getId()), destinationForSourcingMap.get(sd.getId()), periodForSourcingMap.get(sd.getId())))
                    .findAny().orElse(null);
            // Stored even when null; see the sourcingDatas field.
            sourcingDatas.put(key, sourcingData);
            return sourcingData;
        }

        public List<PathData> getPaths(IFacilityData sourceData, IFacilityData destinationData,
                                        VehicleType vehicleType, ATimePeriod period, IRouteProvider routeProvider) {
            // A fresh list per call, so callers can change it. When either facility has no
            // location, the result is this empty list.
            List<PathData> pathList = new ArrayList<>();
            Location from = sourceData.getLocation();
            Location to = destinationData.getLocation();
            if (null == from || null == to) return pathList;

            // Created on first use; a missing entry means that location pair has not been scanned
            // yet.
            List<PathData> cachedList = null;
            if (null != pathsByStartEnd) {
                cachedList = pathsByStartEnd.get(from.getId(), to.getId());
            } else {
                pathsByStartEnd = HashBasedTable.create();
            }

            // Scans all scenario paths once per location pair, and later calls for the same pair
            // reuse the result.
            if (null == cachedList) {
                cachedList = new ArrayList<>();
                if (null == locationListMap) {
                    locationListMap = new HashMap<>();
                }

                // The candidate list is cached only by the (from id, to id) pair, so it is filtered
                // by location alone. Period, vehicle type and isAppliable are checked per call below.
                for (PathData path: getPathDatalist()) {
                    // Paths without both ends can never match, so they are left out of the
                    // candidates.
                    if (null == path.getFrom() || null == path.getTo()) {
                        continue;
                    }

                    // For the all-periods group, a path is kept on location membership alone,
                    // without isAppliable.
                    if (period.getId().equals(scenario.getAllPeriodsGroup().getId()) ) {
                        // Which branch runs here depends on the period of the first call for this
                        // pair. The candidate list built then is reused by later calls with any
                        // period.
                        if (containsLocationId(getALocationList(path.getFrom()), from.getId())
                            && containsLocationId(getALocationList(path.getTo()), to.getId())) {
                            cachedList.add(path);
                        }
                        continue;
                    }

                    // A path from all locations to all locations is kept for every pair without a
                    // membership check.
                    if (path.from instanceof AllLocationsGroup && path.to instanceof AllLocationsGroup) {
                        cachedList.add(path);
                        continue;
                    }

                    if (containsLocationId(getALocationList(path.getFrom()), from.getId())
                        && containsLocationId(getALocationList(path.getTo()), to.getId())) {
                        cachedList.add(path);
                    }
                }
                // Stores a copy, so the cached candidates are separate from the list iterated
                // below.
                pathsByStartEnd.put(from.getId(), to.getId(), new ArrayList<>(cachedList));
            }

            for (PathData path: cachedList) {
                // Because && binds tighter than ||, a path is skipped in two cases. One is when a
                // vehicle type is requested and the path has none or another one. The other is when
                // the path's period is not the all-periods group and does not list the requested
                // period. A null vehicleType accepts any vehicle.
                if (null != vehicleType && (null == path.getVehicleType() || !vehicleType.getId().equals(path.getVehicleType().getId()))
                    || !path.getTimePeriod().getId().equals(scenario.getAllPeriodsGroup().getId()) && !containsPeriodId(path.getTimePeriod().list(), period.getId())) {
                    // Vehicle type or period mismatch for this call.
                    continue;
                }

                // A path already known as the all-to-all path is accepted on isAppliable alone,
                // with no start or end lookups.
                if (null != allToAll && path.getId().equals(allToAll.getId()) && path.isAppliable(sourceData, destinationData, routeProvider)) {
                    pathList.add(path);
                    continue;
                }

                if (path.from instanceof AllLocationsGroup && path.to instanceof AllLocationsGroup) {
                    // Remembered so later calls take the short path above.
                    allToAll = path;
                    if (path.isAppliable(sourceData, destinationData, routeProvider)) {
                        pathList.add(path);
                    }
                    continue;
                }
                // Repeats the null-end guard for the per-call loop, since the start and end
                // lookups below dereference both ends.
                if (null == path.getFrom() || null == path.getTo()) {
                    continue;
                }
                // The start map is read, or created on first use, the same way as pathsByStartEnd.
                Map<Long, Boolean> starts = null;
                if (null != pathStartPoints) {
                    starts = pathStartPoints.get(path.getId());
                } else {
                    pathStartPoints = new HashMap<>();
                }

                Map<Long, Boolean> ends = null;
                if (null != pathEndPoints) {
                    ends = pathEndPoints.get(path.getId());
                } else {
                    pathEndPoints = new HashMap<>();
                }

                // Built once per path id: a from group listing locations 5 and 9 gives {5=true,
                // 9=true}.
                if (null == starts) {
                    starts = new HashMap<>();
                    Map<Long, Boolean> finalStarts = starts;
                    path.getFrom().list().forEach(location -> {
                        finalStarts.put(location.getId(), true);
                    });
                    // The map is cached by path id, so later calls for other location pairs reuse
                    // it.
                    pathStartPoints.put(path.getId(), starts);
                }

                // The end map is built the same way from the path's to list.
                if (null == ends) {
                    ends = new HashMap<>();
                    Map<Long, Boolean> finalEnds = ends;
                    path.getTo().list().forEach(location -> {
                        finalEnds.put(location.getId(), true);
                    });
                    pathEndPoints.put(path.getId(), ends);
                }
                // isAppliable runs last, only for paths whose ends contain both locations.
                if (starts.containsKey(from.getId()) && ends.containsKey(to.getId()) && path.isAppliable(sourceData, destinationData, routeProvider)) {
                    pathList.add(path);
                }
            }
            return pathList;
        }

        public List<PathData> getPathsGFA(IFacilityData sourceData, IFacilityData destinationData,
                                       VehicleType vehicleType, ATimePeriod period, IRouteProvider routeProvider) {
            // Empty when either facility has no location, as in getPaths.
            List<PathData> pathList = new ArrayList<>();
            Location from = sourceData.getLocation();
            Location to = destinationData.getLocation();
            if (null == from || null == to) return pathList;

            List<PathData> cachedList = null;
            // Keyed by Location objects rather than ids, unlike pathsByStartEnd.
            cachedList = pathsByStartEndGFA.get(from, to);

            if (null == cachedList) {
                cachedList = new ArrayList<>();
                for (PathData path: getPathDatalistGFA()) {
                    if (null == path.getFrom() || null == path.getTo()) {
                        continue;
                    }

                    // The all-periods check here compares by object identity; getPaths compares
                    // ids.
                    if (period == scenario.getAllPeriodsGroup() ) {
                        if (path.getFrom().contains(from) && path.getTo().contains(to)) {
                            cachedList.add(path);
                        }
                        continue;
                    }

                    if (path.from instanceof AllLocationsGroup && path.to instanceof AllLocationsGroup) {
                        cachedList.add(path);
                        continue;
                    }

                    if (path.getFrom().contains(from) && path.getTo().contains(to)) {
                        cachedList.add(path);
                    }
                }
                // Stores the built list itself; afterwards it is only read.
                pathsByStartEndGFA.put(from, to, cachedList);
            }

            for (PathData path: cachedList) {
                // As in getPaths, a path with no vehicle type is skipped whenever a vehicle type
                // is requested.
                if ((null != vehicleType && (null == path.getVehicleType() || !Objects.equals(vehicleType.getId(), path.getVehicleType().getId())))
                        || !Objects.equals(path.getTimePeriod().getId(), scenario.getAllPeriodsGroup().getId()) && path.getTimePeriod().list()
                        .stream().noneMatch(t -> Objects.equals(t.getId(), period.getId()))) {
                    continue;
                }

                // equals on a null allToAll is false, so this branch stays unused until an
                // all-to-all path has been met, in either path method.
                if (path.equals(allToAll) && path.isAppliable(sourceData, destinationData, routeProvider)) {
                    pathList.add(path);
                    continue;
                }

                if (path.from instanceof AllLocationsGroup && path.to instanceof AllLocationsGroup) {
                    allToAll = path;
                    if (path.isAppliable(sourceData, destinationData, routeProvider)) {
                        pathList.add(path);
                    }
                    continue;
                }
                if (null == path.getFrom() || null == path.getTo()) {
                    continue;
                }
                // Location sets cached per PathData object; contains then relies on Location
                // equality instead of id comparison.
                Set<Location> starts = pathStartPointsGFA.get(path);
                Set<Location> ends = pathEndPointsGFA.get(path);

                if (null == starts) {
                    starts = new HashSet<>(path.getFrom().list());
                    pathStartPointsGFA.put(path, starts);
                }

                if (null == ends) {
                    ends = new HashSet<>(path.getTo().list());
                    pathEndPointsGFA.put(path, ends);
                }
                if (starts.contains(from) && ends.contains(to) && path.isAppliable(sourceData, destinationData, routeProvider)) {
                    // As in getPaths, isAppliable runs only after both membership checks pass.
                    pathList.add(path);
                }
            }
            return pathList;
        }

        public List<ISourceData> getBestSource(IDestinationData destinationData, Product product, IRouteProvider routeProvider, List<ISourceData> allowedSources, TimePeriod period,
                                               Map<Long, Map<Long, Boolean>> productForSourcingMap, Map<Long, Map<Long, Boolean>> destinationForSourcingMap,
                                               Map<Long, Map<Long, Boolean>> periodForSourcingMap, List<SourcingData> defaultSourcingData) {
            // Shares the bestSources map and key format with the other cached overload.
            String key = getFacilityProductPeriodKey(destinationData, product, period);
            if (null == bestSources) {
                bestSources = new HashMap<>();
            }

            List<ISourceData> bestSource = bestSources.get(key);
            if (null != bestSource) {
                return bestSource;
            }

            SourcingData sourcingData = getSourcingData(allowedSources, destinationData, product, period, productForSourcingMap, destinationForSourcingMap, periodForSourcingMap, defaultSourcingData);
            // Returns without caching, so a key with no sourcing data is searched again on each
            // call.
            if (null == sourcingData) return Collections.emptyList();
            // A LinkedHashSet drops duplicate sources and keeps the order of getFlatSources.
            Set<ISourceData> sources = new LinkedHashSet<>(sourcingData.getFlatSources());
            // Sources are narrowed to allowed ones by id, keeping the order of getFlatSources.
            Set<Long> ids = allowedSources.stream().map(IModelObject::getId).collect(Collectors.toSet());
            sources = sources.stream().filter(s -> ids.contains(s.getId())).collect(Collectors.toCollection(LinkedHashSet::new));
            // Ranking is delegated to the sourcing data's custom type instance, which receives
            // only the allowed sources.
            bestSource = sourcingData.getCustomTypeInstance().getBestSource(scenario, product,  new ArrayList<>(sources), destinationData,
                    routeProvider, period);

            bestSources.put(key, bestSource);
            return bestSource;
        }

        public List<ISourceData> getBestSource(IDestinationData destinationData, Product product, IRouteProvider routeProvider, TimePeriod period,
                                               SourcingData sourcingData, List<ISourceData> sources) {
            String key = getFacilityProductPeriodKey(destinationData, product, period);
            if (null == bestSources) {
                bestSources = new HashMap<>();
            }

            List<ISourceData> bestSource = bestSources.get(key);
            if (null != bestSource) {
                return bestSource;
            }
            // The caller's sources go straight to the custom type, with no filtering against
            // allowed sources.
            bestSource = sourcingData.getCustomTypeInstance().getBestSource(scenario, product, sources, destinationData, routeProvider, period);
            bestSources.put(key, bestSource);
            return bestSource;
        }

        /**
         * The first call builds the whole demand set for the scenario; later calls are set
         * lookups.
         */
        public boolean demandExists(CustomerData destinationData, Product product, TimePeriod period) {
            if (null == demandExists) {
                demandExists = new HashSet<>();
                initDemandExistence(scenario);
            }
            return demandExists.contains(getFacilityProductPeriodKey(destinationData, product, period));
        }

        /**
         * Not cached: each call repeats the sourcing search and the ranking.
         */
        public List<ISourceData> getBestSource(IDestinationData destinationData, Product product, IRouteProvider routeProvider, List<ISourceData> allowedSources, TimePeriod period) {
            SourcingData sourcingData = getSourcingData(allowedSources, destinationData, product, period);
            if (null == sourcingData) return Collections.emptyList();
            Set<ISourceData> sources = new LinkedHashSet<>(sourcingData.getFlatSources());
            // retainAll compares sources with equals, while the cached overload compares them by
            // id.
            sources.retainAll(allowedSources);
            List<ISourceData> bestSource = sourcingData.getCustomTypeInstance()
                    .getBestSource(scenario, product, new ArrayList<>(sources), destinationData, routeProvider, period);

            return bestSource;
        }

        /**
         * A parallel search over all of the scenario's SourcingData. A record counts when it is
         * not excluded, has product, period and destination, covers the product, destination and
         * period, and shares at least one source with allowedSources. With several matches, any
         * one may be returned.
         */
        public SourcingData getSourcingData(List<ISourceData> allowedSources, IDestinationData destinationData, Product product, TimePeriod period) {
            return scenario.getPersistables(true, SourcingData.class)
                    .parallelStream()
                    .filter(sd -> ((sd.getScenario() == scenario || scenario.isModificationsApplied()) ? sd.getInclusionType() != InclusionType.Exclude
                            : scenario.getValue(sd, "inclusionType") != InclusionType.Exclude)
                            && null != sd.getProduct() && null != sd.getTimePeriod() && null != sd.getDestination()
                            && sd.getProduct().contains(product) && getFlatDestinationsConvert(sd).contains(destinationData)
                            && sd.getFlatSources().parallelStream().anyMatch(allowedSources::contains) && sd.getTimePeriod().contains(period)
                    )
                    .findAny().orElse(null);
        }

        /**
         * A null argument or an excluded source gives false; a supplier gives true, both before
         * the set is built.
         */
        public boolean storageConstraintExists(ISourceData source, Product product, TimePeriod period) {
            if (null == source || scenario.isExcluded(source) || null == product || null == period) {
                return false;
            }
            if (source instanceof SupplierData) {
                return true;
            }
            if (null == storageExists) {
                storageExists = new HashSet<>();
                // Linear site constraints add every site, product and period combination they
                // list.
                List<LinearSiteConstraint> lscList = scenario.getPersistablesInclParentFilterExcluded(LinearSiteConstraint.class);
                for (LinearSiteConstraint policy: lscList) {
                    if (scenario.isExcluded(policy)) {
                        continue;
                    }
                    for (ISourceData sd : policy.getFlatSites()) {
                        if (scenario.isExcluded(sd)) {
                            continue;
                        }
                        for (TimePeriod tp: policy.getTimePeriod().list()) {
                            for (Product p: policy.getProducts().list()) {
                                storageExists.add(getFacilityProductPeriodKey(sd, p, tp));
                            }
                        }
                    }
                }

                // Production policies add each site with the policy's own single product over its
                // periods.
                List<ProductionPolicy> ppList = scenario.getPersistablesInclParentFilterExcluded(ProductionPolicy.class);
                for (ProductionPolicy pp: ppList) {
                    if (scenario.isExcluded(pp)) {
                        continue;
                    }
                    for (ISourceData sd : pp.getFlatSites()) {
                        if (scenario.isExcluded(sd)) {
                            continue;
                        }
                        for (TimePeriod tp: pp.getTimePeriod().list()) {
                            storageExists.add(getFacilityProductPeriodKey(sd, pp.getProduct(), tp));
                        }
                    }
                }
            }
            return storageExists.contains(getFacilityProductPeriodKey(source, product, period));
        }

        /**
         * Suppliers count as having inventory whatever the product or period.
         */
        public boolean inventoryExists(ISourceData source, Product product, TimePeriod period) {
            if (source instanceof SupplierData) {
                return true;
            }
            if (null == inventoryExists) {
                inventoryExists = new HashSet<>();
                List<InventoryPolicy> policies = scenario.getPersistablesInclParentFilterExcluded(InventoryPolicy.class);
                for (InventoryPolicy policy: policies) {
                    // Policies without a period or products add nothing.
                    if (scenario.isExcluded(policy) || null == policy.getTimePeriod() || null == policy.getProducts()) {
                        continue;
                    }
                    for (ISourceData sd : policy.getFlatSites()) {
                        if (scenario.isExcluded(sd)) {
                            continue;
                        }
                        for (TimePeriod tp: policy.getTimePeriod().list()) {
                            for (Product p: policy.getProducts().list()) {
                                inventoryExists.add(getFacilityProductPeriodKey(sd, p, tp));
                            }
                        }
                    }
                }
            }
            return inventoryExists.contains(getFacilityProductPeriodKey(source, product, period));
        }

        /**
         * This method and isPushPolicy share a lazy init; whichever is called first builds both
         * collections.
         */
        public boolean shippingPolicyExists(ISourceData sourceData, IDestinationData dest, VehicleType vehicleType, TimePeriod period) {
            if (null == shippingExists) {
                pushShipping = new HashSet<>();
                shippingExists = new HashMap<>();
                initShippingExistenceAndPush();
            }
            // A null vehicle type becomes "null" in the key, for example "4_8_null_40", so a
            // policy without a vehicle type matches only calls with a null vehicle type.
            return shippingExists.containsKey(getSourceDestinationVehicleTypePeriodKey(sourceData, dest, vehicleType, period));
        }

        public boolean isPushPolicy(ISourceData sourceData, IDestinationData dest, VehicleType vehicleType, TimePeriod period) {
            if (null == shippingExists) {
                pushShipping = new HashSet<>();
                shippingExists = new HashMap<>();
                initShippingExistenceAndPush();
            }
            // True only for keys whose shipping policy is push; a key with no shipping policy at
            // all is false here too.
            return pushShipping.contains(getSourceDestinationVehicleTypePeriodKey(sourceData, dest, vehicleType, period));
        }

        /**
         * Group locations are flattened once and cached by id; any other ALocation is listed on
         * every call.
         */
        public List<Location> getALocationList(ALocation aLocation) {
            if (aLocation instanceof GroupLocation) {
                if (null != locationListMap && locationListMap.containsKey(aLocation.getId())) {
                    return locationListMap.get(aLocation.getId());
                }
                if (null == locationListMap) {
                    locationListMap = new HashMap<>();
                }
                List<Location> list = aLocation.list();
                locationListMap.put(aLocation.getId(), list);
                return list;
            }
            return aLocation.list();
        }

        private boolean filterSourcingData(SourcingData sd, IDestinationData destinationData, Product product, TimePeriod period, List<ISourceData> allowedSources,
                                           Map<Long, Boolean> productMap, Map<Long, Boolean> destinationMap, Map<Long, Boolean> periodMap) {
            // When the record belongs to this scenario (compared by getScenarioId) or modifications
            // are applied, its own inclusionType decides; otherwise the scenario's value for
            // "inclusionType" does. Either way it is used when that value is not Exclude.
            boolean scenarioCondition = (sd.getScenario().getScenarioId().equals(scenario.getScenarioId()) || scenario.isModificationsApplied())
                                         ? sd.getInclusionType() != InclusionType.Exclude : scenario.getValue(sd, "inclusionType") != InclusionType.Exclude;
            boolean notNull = null != sd.getProduct() && null != sd.getTimePeriod() && null != sd.getDestination() ;
            // A null map means the record has no entry, so it is rejected. Otherwise each map must
            // hold the destination, product and period ids, and the sources must share an id with
            // allowedSources.
            return scenarioCondition && notNull
                    && null != destinationMap && destinationMap.containsKey(destinationData.getId())
                    && null != productMap && productMap.containsKey(product.getId())
                    && null != periodMap && periodMap.containsKey(period.getId())
                    && hasSourceIntersection(sd.getFlatSources(), allowedSources);
        }

        /**
         * Flattens the record's single destination into a destination set, cached per
         * SourcingData.
         */
        private Collection<IDestinationData> getFlatDestinationsConvert(SourcingData sd) {
            Collection<IDestinationData> result = sourcingToFlatDestinationsMapConvert.get(sd);
            if (null == result) {
                List<IDestinationData> temp = new ArrayList<>();
                temp.add(sd.getDestination());
                result = PersistableUtilities.getFlatDestinationsSet(temp);
                sourcingToFlatDestinationsMapConvert.put(sd, result);
            }
            return result;
        }

        /**
         * An empty list is treated like a missing one, so a scenario without paths re-reads them
         * on each call.
         */
        private PersistableList<PathData> getPathDatalist() {
            if (null == pathDataList || pathDataList.isEmpty()) {
                pathDataList = scenario.getPersistablesInclParentFilterExcluded(PathData.class);
            }
            return pathDataList;
        }

        /**
         * Kept separate from pathDataList although it runs the same query.
         */
        private PersistableList<PathData> getPathDatalistGFA() {
            if (null == pathDataListGFA || pathDataListGFA.isEmpty()) {
                pathDataListGFA = scenario.getPersistablesInclParentFilterExcluded(PathData.class);
            }
            return pathDataListGFA;
        }

        /**
         * Adds a key for each customer, product and period combination whose demand record reports
         * demand in that period.
         */
        private void initDemandExistence(Scenario scenario) {
            List<DemandData> allDemandList = scenario.getPersistablesInclParentFilterExcluded(DemandData.class);
            LocalDateTime startDateTime = scenario.getStartDateTime();
            for (DemandData demandData: allDemandList) {
                // Records without a customer or product are skipped.
                if (null == demandData.getCustomerData() || null == demandData.getProduct()) continue;
                for (TimePeriod period: demandData.getTimePeriod().list()) {
                    LocalDateTime periodStart = period.getStartDate().atStartOfDay();
                    // Midnight at the start of the day after the period's end date, so the span
                    // runs through the whole last day.
                    LocalDateTime periodEnd = period.getEndDate().plusDays(1L).atStartOfDay();

                    for (Product p: demandData.getProduct().list()) {
                        // Customer groups are expanded into single customer facilities; excluded
                        // customers are skipped.
                        for (IFacilityData customer: PersistableUtilities.getFlatFacilitiesSet(demandData.getCustomerData(), FacilityType.CUSTOMER)) {
                            if (scenario.isExcluded(customer)) continue;
                            if (null != demandData.getCustomTypeInstance()
                                    && demandData.getCustomTypeInstance().demandExists(periodStart, periodEnd, startDateTime)) {
                                // The cast only serves the key, which uses nothing but the
                                // facility id.
                                demandExists.add(getFacilityProductPeriodKey((CustomerData) customer, p, period));
                            }
                        }
                    }
                }
            }
        }

        /**
         * Fills shippingExists and pushShipping for every period, site and flattened destination
         * of each policy, skipping excluded sources and destinations.
         */
        private void initShippingExistenceAndPush() {
            List<ShippingPolicy> allShipping = scenario.getPersistablesInclParentFilterExcluded(ShippingPolicy.class);
            for (ShippingPolicy shippingPolicy: allShipping) {
                if (null == shippingPolicy.getSource() || null == shippingPolicy.getDestinations()) {
                    continue;
                }

                for (TimePeriod period: shippingPolicy.getTimePeriod().list()) {
                    for (ISourceData source: shippingPolicy.getFlatSites()) {
                        for (IDestinationData destination: PersistableUtilities.getFlatDestinationsSet(shippingPolicy.getDestinations())) {
                            if (scenario.isExcluded(destination) || scenario.isExcluded(source)) {
                                continue;
                            }
                            String key = getSourceDestinationVehicleTypePeriodKey(source, destination, shippingPolicy.getVehicleType(), period);
                            shippingExists.put(key, true);
                            // A policy counts as push only when its custom type is set, resolved
                            // and reports push.
                            if (!shippingPolicy.isCustomTypeEmpty() && shippingPolicy.isCustomTypeResolved() && shippingPolicy.getCustomTypeInstance().isPush()) {
                                pushShipping.add(key);
                            }
                        }
                    }
                }
            }
        }

        /**
         * Compares periods by id, not by object.
         */
        private boolean containsPeriodId(List<TimePeriod> periods, Long id) {
            return periods.stream().anyMatch(p -> p.getId().equals(id));
        }

        /**
         * Compares locations by id, not by object.
         */
        private boolean containsLocationId(Collection<Location> locations, Long id) {
            return locations.stream().anyMatch(l -> l.getId().equals(id));
        }

        private boolean hasSourceIntersection(List<ISourceData> flatSources, List<ISourceData> allowedSources) {
            // True when any flat source shares an id with any allowed source; nested scans, so the
            // cost is the product of both list sizes.
            return flatSources.stream().anyMatch(fs -> allowedSources.stream().anyMatch(as -> as.getId().equals(fs.getId())));
        }

        /**
         * Joins facility, product and period ids with underscores; storage, inventory, demand,
         * sourcing and best-source keys all use this format.
         */
        private <T extends IFacilityData> String getFacilityProductPeriodKey(T facility, Product product, TimePeriod period) {
            return facility.getId() + "_" + product.getId() + "_" + period.getId();
        }

        /**
         * Joins source, destination, vehicle type and period ids with underscores, with "null"
         * standing for a missing vehicle type.
         */
        private String getSourceDestinationVehicleTypePeriodKey(ISourceData source, IDestinationData destinationData, VehicleType vehicleType, TimePeriod period) {
            return source.getId() + "_" + destinationData.getId() + "_" + (null != vehicleType ? vehicleType.getId() : "null") + "_" + period.getId();
        }
    }
}
