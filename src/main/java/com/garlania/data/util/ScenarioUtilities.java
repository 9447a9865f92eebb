/*
 * Static helpers around a scenario's transport network: they tag sourcing rows with the facility
 * groups at each end, turn a path definition into one shipping policy per source, look up and rank
 * paths through the Cacher, and build milk runs from optimization results after checking by name
 * that every facility and vehicle type exists in the target scenario. Path lookup uses the GFA
 * variant when the scenario has no id, and the expected-path search narrows those paths by
 * product, simulation shipping policies and distance or time limits before keeping the cheapest
 * per unit. Cartesian-product builders and exclusion filters for persistables round it out.
 */
package com.garlania.data.util;

import com.garlania.data.IPersistable;
import com.garlania.data.PersistableUtilities;
import com.garlania.data.basic.facility.FacilityData;
import com.garlania.data.basic.facility.FacilityGroup;
import com.garlania.data.basic.facility.FacilityType;
import com.garlania.data.basic.facility.IDestinationData;
import com.garlania.data.basic.facility.IFacilityData;
import com.garlania.data.basic.facility.ISourceData;
import com.garlania.data.basic.facility.SiteData;
import com.garlania.data.basic.location.AllLocationsGroup;
import com.garlania.data.basic.location.GroupLocation;
import com.garlania.data.basic.location.Location;
import com.garlania.data.basic.product.Product;
import com.garlania.data.basic.transportation.IRouteProvider;
import com.garlania.data.basic.transportation.VehicleType;
import com.garlania.data.basic.units.MeasurementUnit;
import com.garlania.data.experiment.no.SourceDestinationSourcing;
import com.garlania.data.experiment.snapshot.NameIdSnapshot;
import com.garlania.data.experiment.transport_optimization.TransportOptimizationResult;
import com.garlania.data.experiment.transport_optimization.TransportOptimizationRun;
import com.garlania.data.experiment.veeroute.VeerouteRun;
import com.garlania.data.no.period.ATimePeriod;
import com.garlania.data.no.period.TimePeriod;
import com.garlania.data.resource.Messages;
import com.garlania.data.scenario.Scenario;
import com.garlania.data.scenario.ScenarioType;
import com.garlania.data.simulation.path.MilkRunData;
import com.garlania.data.simulation.path.PathData;
import com.garlania.data.simulation.path.TransportationPolicy;
import com.garlania.data.simulation.shipping.ShippingPolicy;
import com.garlania.data.simulation.shipping.policy.ShippingPolicyFTL;
import com.garlania.data.simulation.shipping.policy.ShippingPolicyFTLPeriodic;
import com.garlania.data.simulation.shipping.policy.ShippingPolicyLTL;
import com.garlania.data.simulation.shipping.policy.ShippingPolicyLTLPeriodic;
import com.garlania.data.simulation.sourcing.SourcingData;
import com.garlania.service.domain.util.cacher.Cacher;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class ScenarioUtilities {
	
	
	/**
	 * Builds a map from facility name to every group whose flattened facilities contain it, then
	 * looks up each row's source and destination by name; a facility in two groups gets two
	 * snapshots, and distinct facilities sharing a name share one group list.
	 */
	public static void updateFacilitySdsListWithGroups(Scenario scenario, List<SourceDestinationSourcing> sourceDestinationSourcing) {
		Map<String, List<NameIdSnapshot>> facilityToGroupItemsMap = new HashMap<>();
		for(FacilityGroup group : scenario.getFacilityGroups()) {
			List<IFacilityData> facilities = group.getFlatFacilities();
			for(IFacilityData facility : facilities) {
				String facilityName = facility.getName();
				// The list is created on the first sighting of a name and appended to on later
				// ones.
				facilityToGroupItemsMap
					.computeIfAbsent(facilityName, k -> new ArrayList<>()) 
					.add(new NameIdSnapshot(group.getId(), group.getName()));
			}
		}
		
		for (SourceDestinationSourcing sds : sourceDestinationSourcing) {
			List<NameIdSnapshot> sGroupItems = facilityToGroupItemsMap.getOrDefault(sds.getSource().getName(), List.of());
			List<NameIdSnapshot> dGroupItems = facilityToGroupItemsMap.getOrDefault(sds.getDestination().getName(), List.of());
	        // Only set if there are items to set
	        sds.getAdditionalInfo().setSourceGroupItems(sGroupItems.isEmpty() ? null : sGroupItems);
	        sds.getAdditionalInfo().setDestinationGroupItems(dGroupItems.isEmpty() ? null : dGroupItems);
		}
	}
	
	/**
	 * Creates one ShippingPolicy per resolved source, each with the path's destinations, time
	 * period, vehicle type and inclusion type and a custom type chosen by FTL or not and by
	 * aggregation or not. Example: a path from a Location holding a site and a customer, to a
	 * group, with FTL and aggregation on, gives one policy whose source is the site, whose
	 * destination is the group and whose custom type is FTL periodic.
	 */
	public static List<ShippingPolicy> createPolicesFromPath(PathData path, Scenario scenario) {
		scenario.getSites().forEach(s -> {});
		scenario.getCustomers().forEach(s -> {});
		scenario.getSuppliers().forEach(s -> {});
		
		List<ShippingPolicy> polices = new ArrayList<>();
		
		List<ISourceData> sources = new ArrayList<>();
		// An all-locations origin becomes the all-sites group, plus the all-suppliers group only
		// when that group has members.
		if(path.getFrom() instanceof AllLocationsGroup) {
			sources.add(scenario.getAllSitesGroup());
			if(!scenario.getAllSuppliersGroup().isEmpty()) {
				sources.add(scenario.getAllSuppliersGroup());
			}
		}
		else if(path.getFrom() instanceof GroupLocation) {
			FacilityGroup group = ((GroupLocation) path.getFrom()).getGroup();
			// A group serves as one source only when it flattens to at least one source.
			if(group.getFlatSources().size() != 0) {
				sources.add(group);
			}
		}
		else if(path.getFrom() instanceof Location) {
			Set<FacilityData> facilities = ((Location) path.getFrom()).getFacilities();
			for(FacilityData facility : facilities) {
				// Customers are skipped; every other facility is cast to ISourceData, so a
				// non-customer type that doesn't implement it throws ClassCastException.
				if(facility.getFacilityType() != FacilityType.CUSTOMER) {
					sources.add((ISourceData) facility);
				}
			}
		}
		
		for(ISourceData source : sources) {
			ShippingPolicy policy = new ShippingPolicy(scenario);
			polices.add(policy);
			
			policy.setSource(source);
			
			// Destinations are resolved again for every source policy.
			if(path.getTo() instanceof AllLocationsGroup) {
				// Unlike the source side, an all-locations destination always adds both the
				// all-sites and the all-customers group.
				policy.getDestinations().add(scenario.getAllSitesGroup());
				policy.getDestinations().add(scenario.getAllCustomersGroup());
			}
			else if(path.getTo() instanceof GroupLocation) {
				policy.getDestinations().add(((GroupLocation) path.getTo()).getGroup());
			}
			else if(path.getTo() instanceof Location) {
				Set<FacilityData> destinations = ((Location) path.getTo()).getFacilities();
				if(destinations.size() >= 1 ) {
					for(FacilityData data : destinations) {
						// Only facilities implementing IDestinationData are kept as destinations.
						if(data instanceof IDestinationData) {
							policy.getDestinations().add((IDestinationData) data);
						} 
					}
				}
			}
			
			policy.setTimePeriod(path.getTimePeriod());
			
			// Any transportation policy other than FTL gets an LTL custom type.
			if(path.getTransportationPolicy() == TransportationPolicy.FTL) {
				if(path.isAggregateOrders()) {
					ShippingPolicyFTLPeriodic customTypeInstance = new ShippingPolicyFTLPeriodic();
					customTypeInstance.setPeriod(path.getAggregationPeriod());
					// The first check is midnight on the start date of the earliest interval, so
					// the path's time period needs at least one interval.
					customTypeInstance.setFirstCheck(path.getTimePeriod().orderedList().get(0).getStartDate().atStartOfDay());
					// A minimum load ratio is set only on the FTL variants.
					customTypeInstance.setMinLoadRatio(path.getMinLoad());
					policy.setCustomTypeInstance(customTypeInstance);
				}
				else {
					ShippingPolicyFTL customTypeInstance = new ShippingPolicyFTL();
					customTypeInstance.setMinLoadRatio(path.getMinLoad());
					policy.setCustomTypeInstance(customTypeInstance);
				}
			}
			else {
				if(path.isAggregateOrders()) {
					ShippingPolicyLTLPeriodic customTypeInstance = new ShippingPolicyLTLPeriodic();
					customTypeInstance.setPeriod(path.getAggregationPeriod());
					customTypeInstance.setFirstCheck(path.getTimePeriod().orderedList().get(0).getStartDate().atStartOfDay());
					policy.setCustomTypeInstance(customTypeInstance);
				}
				else {
					policy.setCustomTypeInstance(new ShippingPolicyLTL());
				}
			}
			policy.setVehicleType(path.getVehicleType());
			
			policy.setInclusionType(path.getInclusionType());
		}
		return polices;
	}
	
	/**
	 * True only when both ends flatten to exactly one facility and at least one path exists;
	 * multi-facility ends return false without any lookup.
	 */
	public static boolean hasPath(Scenario scenario, ISourceData sourceData,
			IDestinationData destinationData, VehicleType vehicleType,
			ATimePeriod period, IRouteProvider routeProvider) {
		if(PersistableUtilities.getFlatSourcesList(sourceData).size() == 1
				&& PersistableUtilities.getFlatDestinationsList(destinationData).size() == 1) {
			return !getPaths(scenario, sourceData, destinationData, vehicleType, period, routeProvider).isEmpty();
		}
		else {
			return false;
		}
	}
	
	/**
	 * Same single-facility check, with the vehicle type left null.
	 */
	public static boolean hasPath(Scenario scenario, ISourceData sourceData, IDestinationData destinationData,
			 ATimePeriod period, IRouteProvider routeProvider) {
		if(PersistableUtilities.getFlatSourcesList(sourceData).size() == 1
				&& PersistableUtilities.getFlatDestinationsList(destinationData).size() == 1) {
			return !getPaths(scenario, sourceData, destinationData, null, period, routeProvider).isEmpty();
		}
		else {
			return false;
		}
	}
	
	/**
	 * Always uses Cacher.getPaths, even for a scenario with no id, unlike the overload below.
	 */
	public static List<PathData> getPaths(Scenario scenario, IFacilityData sourceData,
			IFacilityData destinationData, ATimePeriod period, IRouteProvider routeProvider) {
		return Cacher.getPaths(scenario, sourceData, destinationData, (VehicleType) null, period, routeProvider);
	}
	
	public static List<PathData> getPaths(Scenario scenario, IFacilityData sourceData, IFacilityData destinationData,
			 VehicleType vehicleType, ATimePeriod period, IRouteProvider routeProvider) {
		// A scenario with no id uses the GFA lookup; one with an id uses the regular lookup.
		return scenario.getScenarioId() == null 
				? Cacher.getPathsGFA(scenario, sourceData, destinationData, vehicleType, period, routeProvider) 
						: Cacher.getPaths(scenario, sourceData, destinationData, vehicleType, period, routeProvider);
	}
	
	/**
	 * Always uses the GFA lookup, whatever the scenario id.
	 */
	public static List<PathData> getExpectedPaths(Scenario scenario, IFacilityData sourceData,
			IFacilityData destinationData,  VehicleType vehicleType, ATimePeriod period, IRouteProvider routeProvider) {
		return Cacher.getPathsGFA(scenario, sourceData, destinationData, vehicleType, period, routeProvider);
	}
	
	
	/**
	 * Zero limits with null units turn off both the distance and the time filter.
	 */
	private static PathData getExpectedPath(Scenario scenario, IRouteProvider routeProvider, IFacilityData sourceData,
			IFacilityData destinationData, VehicleType vehicleType,
			SourcingData sourcingData, Product product, ATimePeriod period) {
		return getExpectedPath(scenario, routeProvider, sourceData, 
				destinationData, vehicleType, sourcingData, product, 
				period, 0.0, null, 0.0, null);
	}
	
	
	
	// cheapest path per unit that can carry the product and passes the given limits (a limit of 0 is ignored)
	public static PathData getExpectedPath(Scenario scenario, IRouteProvider routeProvider, IFacilityData sourceData,
			IFacilityData destinationData, VehicleType vehicleType,
			SourcingData sourcingData, Product product, ATimePeriod period, double distanceLimit, MeasurementUnit distanceMU,
			double timeLimit, MeasurementUnit timeMU) {
		// Candidates come from the GFA lookup; each filter below only narrows the lazy stream, and
		// nothing is evaluated until min runs.
		Stream<PathData> pathStream = getExpectedPaths(scenario, sourceData, destinationData, vehicleType, period, routeProvider).stream();
		// A path with no vehicle type passes the product check.
		pathStream = pathStream.filter(p -> p.getVehicleType() == null || p.getVehicleType().canCarry(product));
		// In simulation scenarios a path survives only if a shipping policy exists for this
		// source, destination, the path's vehicle type and period; the casts require the
		// destination to be IDestinationData and the period a TimePeriod.
		if(scenario.getType() == ScenarioType.SIM && sourceData instanceof ISourceData) {
			pathStream = pathStream.filter(p -> Cacher.shippingPolicyExists(scenario, (ISourceData) sourceData, (IDestinationData) destinationData, p.getVehicleType(), (TimePeriod) period));
		}
		// A limit is compared in its given unit: with a limit of 500 in kilometres, a path whose
		// expected distance is 520 is dropped.
		if(distanceLimit > 0) {
			pathStream = pathStream.filter(p -> p.calculateExpectedTravelDistance(routeProvider, sourceData, destinationData, distanceMU) <= distanceLimit);
		}
		if(timeLimit > 0) {
			pathStream = pathStream.filter(p -> p.calculateExpectedTravelTime(routeProvider, sourceData, destinationData, timeMU) <= timeLimit);
		}
		// Returns null when no path passes every filter.
		return pathStream
				.min(Comparator.comparing(p -> getUnitExpectedCost(p, product, routeProvider, sourceData, destinationData)))
				.orElse(null);
	}
	
	/**
	 * Convenience overloads that pass null sourcing data and, in the shorter form, a null vehicle
	 * type down to the full search with no limits.
	 */
	public static PathData getExpectedPath(Scenario scenario, IRouteProvider routeProvider, IFacilityData sourceData,
			IFacilityData destinationData, VehicleType vehicleType,
			Product product, ATimePeriod period) {
		return getExpectedPath(scenario, routeProvider, sourceData, destinationData, vehicleType, (SourcingData) null, product, period);
	}
	
	public static PathData getExpectedPath(Scenario scenario, IRouteProvider routeProvider, IFacilityData sourceData,
			IFacilityData destinationData,
			Product product, ATimePeriod period) {
		return getExpectedPath(scenario, routeProvider, sourceData, destinationData, null, (SourcingData) null, product, period);
	}
	
	
	/**
	 * Delegates entirely to the Cacher, passing the three nested id-keyed maps and the default
	 * sourcing list unchanged.
	 */
	public static List<ISourceData> getBestSource(Scenario scenario, IDestinationData destinationData, Product product,
			IRouteProvider routeProvider, List<ISourceData> allowedSources, TimePeriod period,
			Map<Long, Map<Long, Boolean>> productForSourcingMap, 
			Map<Long, Map<Long, Boolean>> destinationForSourcingMap, 
			Map<Long, Map<Long, Boolean>> periodForSourcingMap, 
			List<SourcingData> defaultSourcingData) {
		return Cacher.getBestSource(scenario, destinationData, product, 
				routeProvider, allowedSources, period, 
				productForSourcingMap, destinationForSourcingMap, 
				periodForSourcingMap, defaultSourcingData);
	}
	
	public static List<ISourceData> getBestSource(Scenario scenario, IDestinationData destinationData, Product product,
			IRouteProvider routeProvider, List<ISourceData> allowedSources, TimePeriod period) {
			return Cacher.getBestSource(scenario, destinationData, product, 
					routeProvider, allowedSources, period);
	}
	
	/**
	 * Cost per unit of product along the path, used as the ranking key.
	 */
	private static double getUnitExpectedCost(PathData data, Product product, IRouteProvider routeProvider, IFacilityData sourceData, IFacilityData destinationData){
		return data.calculateUnitExpectedCost(product, routeProvider, sourceData, destinationData);
	}

    /**
     * A null time period exports the results of every period.
     */
    public static List<MilkRunData> exportMilkRunsFromTOResultToScenario(TransportOptimizationRun toRun, Scenario scenario) throws Exception {
        return exportMilkRunsFromTOResultToScenario(toRun, scenario, null);
    }

	/**
	 * Gathers the source, destination and vehicle type names of the results in the period and
	 * throws unless the target scenario has all of them. It then copies each result's milk run
	 * into the target scenario; results with one destination are checked but not exported.
	 */
	public static List<MilkRunData> exportMilkRunsFromTOResultToScenario(TransportOptimizationRun toRun, Scenario scenario, TimePeriod timePeriod) throws Exception {
		Set<String> allObjects = new HashSet<>();
		List<TransportOptimizationResult> filteredResults = new ArrayList<>();
		toRun.getResult().forEach(r -> {
			// Results are matched to the period with equals.
			if(timePeriod == null || r.getTimePeriod().equals(timePeriod)) {
				allObjects.add(r.getMilkRunData().getSource().getName());
				allObjects.addAll(r.getMilkRunData().getDestinations().stream().map(d -> d.getName()).collect(Collectors.toList()));
				allObjects.add(r.getVehicleType().getName());
				filteredResults.add(r);
			}
		});
		
		List<String> scenarioObjects = new ArrayList<>();
		// Only names are compared, taken from the scenario's facilities and vehicle types
		// including its parent's, as returned by getPersistablesInclParentFilterExcluded.
		scenario.getPersistablesInclParentFilterExcluded(FacilityData.class).forEach(p -> scenarioObjects.add(((IPersistable) p).getName()));
		scenario.getPersistablesInclParentFilterExcluded(VehicleType.class).forEach(p -> scenarioObjects.add(((IPersistable) p).getName()));
		
		boolean export = true;
		// The checked Exception carries a localized message and stops the export before any milk
		// run is built.
		if(!scenarioObjects.containsAll(allObjects)) {
			throw new Exception(Messages.ScenarioUtilities_Target_scenario_does_not_contain_all_exporting_objects);
		}
		
        if(export) {
    		List<MilkRunData> milkRuns = filteredResults.stream()
    				.filter(r -> r.getMilkRunData().getDestinationsSize() > 1)
    				.map(r -> {
    		    		// The new run belongs to the target scenario and takes only the name,
    		    		// source, milk-run destinations and vehicle type from the result.
    		    		MilkRunData milkRunData = r.getMilkRunData();
    		    		MilkRunData clone = new MilkRunData(scenario);
    		    		clone.setName(milkRunData.getName());
    		    		clone.setSource(milkRunData.getSource());
    		    		clone.setMilkRunDestinations(milkRunData.getMilkRunDestinations());
    		    		clone.setVehicleType(milkRunData.getVehicleType());
    		    		return clone;
    		    	}).collect(Collectors.toList());
    		return milkRuns;
        }
		
		return new ArrayList<>();
	}
	
	/**
	 * Turns every trip of every vehicle type into a milk run from the run's first site. Example:
	 * {VanA: [[C1, C2, C1], [C3]]} gives two VanA runs, one stopping at C1 and C2 and one at C3.
	 */
	public static List<MilkRunData> exportMilkRunsFromTOVeerouteResultToScenario(VeerouteRun veerouteRun,
			Scenario scenario, Map<VehicleType, List<List<IFacilityData>>> exportingTrips) throws Exception {
		Set<String> allObjects = new HashSet<>();
		
		// The first site of the experiment is the start of every trip, so the experiment needs at
		// least one site.
		SiteData siteData = veerouteRun.getExperimentData().getSites().get(0);
		allObjects.add(siteData.getName());
		exportingTrips.entrySet().forEach(entry -> {
			entry.getValue().forEach(destinations -> {
				allObjects.addAll(destinations.stream().map(d -> d.getName()).collect(Collectors.toList()));
			});
			allObjects.add(entry.getKey().getName());
		});
		
		List<String> scenarioObjects = new ArrayList<>();
		scenario.getPersistablesInclParentFilterExcluded(FacilityData.class).forEach(p -> scenarioObjects.add(((IPersistable) p).getName()));
		scenario.getPersistablesInclParentFilterExcluded(VehicleType.class).forEach(p -> scenarioObjects.add(((IPersistable) p).getName()));
		
		if(!scenarioObjects.containsAll(allObjects)) {
			throw new Exception(Messages.ScenarioUtilities_Target_scenario_does_not_contain_all_exporting_objects);
		}
		
		List<MilkRunData> result = new ArrayList<>();
		
		exportingTrips.entrySet().forEach(entry -> {
			entry.getValue().forEach(destinations -> {
					// Unlike the transport optimization export, a trip with a single stop also
					// becomes a milk run.
					MilkRunData milkRun = new MilkRunData(scenario);
					milkRun.setSource(siteData);
					destinations.forEach(d -> {
						// A stop already in the run is not added again, so a repeated C1 is
						// dropped.
						if(!milkRun.containsDestination((IDestinationData) d)) {
							milkRun.addDestination((IDestinationData) d);
						}
					});
					
					milkRun.setVehicleType(entry.getKey());
					result.add(milkRun);
			});
		});
		return result;
	}
	
    /**
     * Cartesian product in list order: [[a, b], [x, y, z]] gives ax, ay, az, bx, by, bz. An empty
     * outer list, or any empty inner list, gives an empty result.
     */
    public static List<List<IPersistable>> getAllPersistablesCombinations(List<List<IPersistable>> lists) {
        List<List<IPersistable>> combinations = new ArrayList<List<IPersistable>>();
        int index = 0;
        if (lists.size() == 0)
            return combinations;
        for (IPersistable i : lists.get(0)) {
            List<IPersistable> newList = new ArrayList<IPersistable>();
            newList.add(i);
            combinations.add(newList);
        }
        index++;
        // Each pass extends every partial combination by every element of the next list, so the
        // result size is the product of the list sizes.
        for (; index < lists.size(); index++) {
            List<IPersistable> nextList = lists.get(index);
            List<List<IPersistable>> newCombinations = new ArrayList<List<IPersistable>>();
            for (List<IPersistable> first : combinations) {
                for (IPersistable second : nextList) {
                    List<IPersistable> newList = new ArrayList<IPersistable>();
                    newList.addAll(first);
                    newList.add(second);
                    newCombinations.add(newList);
                }
            }
            combinations = newCombinations;
        }
        return combinations;
    }
    
    /**
     * Same product, collected into HashSets, so equal combinations merge: [[1, 1], [2]] gives one
     * [1, 2], and the order of the result is not defined.
     */
    public static Set<List<Object>> getAllObjectsCombinations(List<List<Object>> allValues) {
        Set<List<Object>> combinations = new HashSet<>();
        int index = 0;
        if (allValues.size() == 0)
            return combinations;
        for (Object i : allValues.get(0)) {
            List<Object> newList = new ArrayList<>();
            newList.add(i);
            combinations.add(newList);
        }
        index++;
        for (; index < allValues.size(); index++) {
            List<Object> nextList = allValues.get(index);
            Set<List<Object>> newCombinations = new HashSet<>();
            for (List<Object> first : combinations) {
                for (Object second : nextList) {
                    List<Object> newList = new ArrayList<>();
                    newList.addAll(first);
                    newList.add(second);
                    newCombinations.add(newList);
                }
            }
            combinations = newCombinations;
        }
        return combinations;
    }
    
    public static <T extends IPersistable> List<T> filterPersistables(List<T> persistables, Predicate<T> filter) {
    	// Collects into a new list and leaves the input list as it was.
    	return persistables.stream().filter(filter).collect(Collectors.toList());
    }
    
    public static <T extends IPersistable> List<T> filterExluded(List<T> persistables) {
    	return filterPersistables(persistables, p -> !p.isExcluded());
    }
    
    public static <T extends IPersistable> List<T> filterExludedAndByFilter(List<T> persistables, Predicate<T> filter) {
    	// Excluded items are never passed to the filter, because the && stops at the exclusion
    	// check.
    	return filterPersistables(persistables, p -> !p.isExcluded() && filter.test(p));
    }

}
