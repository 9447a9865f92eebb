/*
 * Static helpers that flatten facility hierarchies into leaf facilities and total scenario data
 * for one facility. Most flattening methods share one pattern. sortGroupsAndFacilities splits an
 * input collection into leaves and groups, and a worklist then expands each queued group's
 * sources, destinations or members until none remain. A caller-supplied set of group ids keeps
 * FacilityGroup instances that have an id from being expanded twice. The cost, CO2 and tariff
 * methods scan the persistables of one class that the Scenario returns, filter them by facility,
 * type, period and product, and sum unit-converted values.
 */
package com.garlania.data;

import com.garlania.data.basic.facility.AllCustomersGroup;
import com.garlania.data.basic.facility.AllSitesGroup;
import com.garlania.data.basic.facility.AllSuppliersGroup;
import com.garlania.data.basic.facility.CustomerData;
import com.garlania.data.basic.facility.FacilityCO2;
import com.garlania.data.basic.facility.FacilityData;
import com.garlania.data.basic.facility.FacilityExpense;
import com.garlania.data.basic.facility.FacilityExpenseType;
import com.garlania.data.basic.facility.FacilityGroup;
import com.garlania.data.basic.facility.FacilityType;
import com.garlania.data.basic.facility.IDestinationData;
import com.garlania.data.basic.facility.IFacilityData;
import com.garlania.data.basic.facility.IFacilityGroup;
import com.garlania.data.basic.facility.ISourceData;
import com.garlania.data.basic.facility.SiteData;
import com.garlania.data.basic.facility.SupplierData;
import com.garlania.data.basic.location.Location;
import com.garlania.data.basic.product.Product;
import com.garlania.data.basic.units.MeasurementUnit;
import com.garlania.data.no.period.TimePeriod;
import com.garlania.data.scenario.Scenario;
import com.garlania.data.simulation.path.Tariff;
import com.garlania.data.simulation.path.TariffCalculator;
import com.garlania.data.simulation.processing.ProcessingDataCO2;
import com.garlania.data.simulation.processing.ProcessingDataCost;
import com.garlania.data.simulation.processing.Type;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

@SuppressWarnings("unchecked")
public class PersistableUtilities {

    /**
     * Returns an empty list for null and a one-element list for a leaf. A group is wrapped in a
     * list and expanded by the collection overload, so the result holds the group's leaves and not
     * the group itself.
     */
    public static List<ISourceData> getFlatSourcesList(ISourceData data) {
        List<ISourceData> result = new ArrayList<>();
        if (data != null) {
            result.add(data);
            if (data.isGroup()) {
                result = getFlatSourcesList(result);
            }
        }
        return result;
    }

    public static List<FacilityData> getFlatFacilitiesList(IFacilityData data) {
        return getFlatFacilitiesList(data, new HashSet<>());
    }

    /**
     * Depth-first expansion that returns only leaves. The id of every node visited, leaf or group,
     * goes into visitedGroupsIds, and a child group whose id is already there is skipped, which
     * stops a cycle of groups from recursing forever. Direct members are added unchecked, so a
     * facility in two groups appears twice.
     */
    public static List<FacilityData> getFlatFacilitiesList(IFacilityData data, Set<Long> visitedGroupsIds) {
        List<FacilityData> result = new ArrayList<>();
        if (data == null) {
            return result;
        }
        visitedGroupsIds.add(data.getId());
        if (data.isGroup()) {
            IFacilityGroup group = (IFacilityGroup) data;
            result.addAll(group.getSites());
            result.addAll(group.getCustomers());
            result.addAll(group.getSuppliers());
            // The filter runs per element, so a child group already reached inside an earlier
            // sibling's recursion is in the set by now and is skipped.
            group.getGroups().stream().filter(g -> !visitedGroupsIds.contains(g.getId()))
                    .forEach(g -> result.addAll(getFlatFacilitiesList(g, visitedGroupsIds)));
        } else {
            // Any non-group must be a FacilityData for this cast to succeed.
            result.add((FacilityData) data);
        }
        return result;
    }

    /**
     * Tells whether flat is reachable from flatable. A leaf matches only the identical object. The
     * three all-of-a-kind groups match any facility of their class without looking at members. Any
     * other group must be a FacilityGroup whose member lists (checked with contains, so by equals)
     * or nested groups hold flat.
     */
    public static boolean isFlatFacilitiesContains(IFacilityData flatable, IFacilityData flat) {
        if (flat == null || flatable == null) {
            return false;
        }
        if (!flatable.isGroup()) {
            return flatable == flat;
        }
        if (flatable instanceof AllSuppliersGroup) {
            return flat instanceof SupplierData;
        }
        if (flatable instanceof AllSitesGroup) {
            return flat instanceof SiteData;
        }
        if (flatable instanceof AllCustomersGroup) {
            return flat instanceof CustomerData;
        }
        FacilityGroup group = (FacilityGroup) flatable;
        if (group.getSuppliers().contains(flat)) {
            return true;
        }
        if (group.getSites().contains(flat)) {
            return true;
        }
        if (group.getCustomers().contains(flat)) {
            return true;
        }
        // Nested groups follow the same rules, so an AllSitesGroup nested anywhere below answers
        // true for every SiteData.
        return group.getGroups().stream().anyMatch(g -> isFlatFacilitiesContains(g, flat));
    }

    /**
     * Same contract as the single-source overload, with groups expanded through their
     * destinations.
     */
    public static List<IDestinationData> getFlatDestinationsList(IDestinationData data) {
        List<IDestinationData> result = new ArrayList<>();
        if (data != null) {
            result.add(data);
        }
        if (data != null && data.isGroup()) {
            result = getFlatDestinationsList(result);
        }
        return result;
    }

    public static Set<ISourceData> getFlatSourcesSet(Collection<? extends ISourceData> list) {
        return getFlatSourcesSet(list, new HashSet<>());
    }

    /**
     * Unordered variant: leaves go into a HashSet, so a facility reached twice is kept once, and
     * the group worklist is a set expanded in arbitrary order through getSources(). Passing one
     * visitedGroupsIds to several calls makes later calls skip groups already expanded.
     */
    public static Set<ISourceData> getFlatSourcesSet(Collection<? extends ISourceData> list, Set<Long> visitedGroupsIds) {
        Set<ISourceData> result = new HashSet<>();
        Set<IFacilityGroup> groups = new HashSet<>();
        sortGroupsAndFacilities(list, groups, result, visitedGroupsIds);
        while (groups.size() > 0) {
            IFacilityGroup g = groups.iterator().next();
            // The group is removed only after its sources are sorted, so a group that lists itself
            // is added again as a no-op and then removed, not expanded twice.
            sortGroupsAndFacilities(g.getSources(), groups, result, visitedGroupsIds);
            groups.remove(g);
        }
        return result;
    }

    public static List<ISourceData> getFlatSourcesList(Collection<? extends ISourceData> list) {
        return getFlatSourcesList(list, new HashSet<>());
    }

    /**
     * Ordered variant with a FIFO worklist: the result holds the input's leaves in input order,
     * then each group's leaves breadth-first, and a leaf reachable twice appears twice.
     */
    public static List<ISourceData> getFlatSourcesList(Collection<? extends ISourceData> list, Set<Long> visitedGroupsIds) {
        List<ISourceData> result = new ArrayList<>();
        List<IFacilityGroup> groups = new ArrayList<>();
        sortGroupsAndFacilities(list, groups, result, visitedGroupsIds);
        while (groups.size() > 0) {
            sortGroupsAndFacilities(groups.get(0).getSources(), groups, result, visitedGroupsIds);
            groups.remove(0);
        }
        return result;
    }

    /**
     * Collects the groups in list plus every group nested below them via getGroups(), ignoring
     * non-group entries. groups doubles as the visited set, so each group (by equals/hashCode) is
     * expanded once and cycles end. Elements of list must be non-null.
     */
    public static Collection<IFacilityGroup> getAllFacilityGroups(List<? extends IFacilityData> list) {
        Set<IFacilityGroup> groups = new HashSet<>();
        Set<IFacilityGroup> temp = new HashSet<>();
        for (IFacilityData d : list) {
            if (d.isGroup()) {
                temp.add((IFacilityGroup) d);
            }
        }
        IFacilityGroup g;
        while (!temp.isEmpty()) {
            g = temp.iterator().next();
            temp.remove(g);
            if (!groups.contains(g)) {
                groups.add(g);
                temp.addAll(g.getGroups());
            }
        }
        return groups;
    }

    /**
     * Copies the de-duplicated set, so the order follows HashSet iteration and not the input.
     */
    public static List<IDestinationData> getFlatDestinationsList(Collection<? extends IDestinationData> list) {
        return new ArrayList<>(getFlatDestinationsSet(list));
    }

    public static Set<IDestinationData> getFlatDestinationsSet(Collection<? extends IDestinationData> list) {
        return getFlatDestinationsSet(list, new HashSet<>());
    }

    /**
     * FIFO expansion through getDestinations(); because the result is a set, repeated leaves
     * collapse to one.
     */
    public static Set<IDestinationData> getFlatDestinationsSet(Collection<? extends IDestinationData> list, Set<Long> visitedGroupsIds) {
        Set<IDestinationData> result = new HashSet<>();
        List<IFacilityGroup> groups = new ArrayList<>();

        sortGroupsAndFacilities(list, groups, result, visitedGroupsIds);

        while (groups.size() > 0) {
            sortGroupsAndFacilities(groups.get(0).getDestinations(), groups, result, visitedGroupsIds);
            groups.remove(0);
        }
        return result;
    }

    public static Set<FacilityData> getFlatFacilitiesSet(Collection<? extends IFacilityData> list, FacilityType... types) {
        return getFlatFacilitiesSet(list, new HashSet<>(), types);
    }

    /**
     * Expands groups through getDestinations(), the same path getFlatDestinationsSet takes, then
     * keeps leaves whose facility type is in types. Every leaf must be a FacilityData or the final
     * cast fails. With no types given, all FacilityType values are accepted, so
     * getFlatFacilitiesSet(list) returns every reachable leaf.
     */
    public static Set<FacilityData> getFlatFacilitiesSet(Collection<? extends IFacilityData> list, Set<Long> visitedGroupsIds, FacilityType... types) {
        Set<IFacilityData> result = new HashSet<>();
        List<IFacilityGroup> groups = new ArrayList<>();

        final Set<FacilityType> typesSet;
        if (types.length == 0) {
            typesSet = Arrays.stream(FacilityType.values()).collect(Collectors.toSet());
        } else {
            typesSet = Arrays.stream(types).collect(Collectors.toSet());
        }

        sortGroupsAndFacilities(list, groups, result, visitedGroupsIds);

        while (groups.size() > 0) {
            sortGroupsAndFacilities(groups.get(0).getDestinations(), groups, result, visitedGroupsIds);
            groups.remove(0);
        }
        return result.stream().map(f -> (FacilityData) f).filter(f -> typesSet.contains(f.getFacilityType())).collect(Collectors.toSet());
    }

    // TODO implement visitedGroupsIds
    public static Set<FacilityData> getFlatFacilitiesSet(IFacilityData data, FacilityType... facilityTypes) {
        // Asks each queued group for its facilities of each requested type through getFacilities,
        // treating null as empty, instead of reading member lists. data must be non-null. Set.of
        // throws on a duplicate or null type, so each type may be passed only once; passing none
        // means all types.
        Set<FacilityData> result = new HashSet<>();
        List<IFacilityGroup> groups = new ArrayList<>();
        Set<IFacilityGroup> visitedGroups = new HashSet<>();
        Set<FacilityType> types = Set.of(facilityTypes);
        if (types.isEmpty()) {
            types = Set.of(FacilityType.values());
        }
        if (data.isGroup()) {
            groups.add((IFacilityGroup) data);
        } else if ((types.isEmpty() || types.contains(((FacilityData) data).getFacilityType()))) {
            result.add((FacilityData) data);
        }
        // The starting group is filtered out of child groups, and any other group is queued at
        // most once, so a group reachable through two parents is expanded only once.
        while (!groups.isEmpty()) {
            IFacilityGroup g = groups.remove(0);
            types.forEach(t -> {
                List<? extends FacilityData> flatFacilities = g.getFacilities(t);
                if (flatFacilities == null) {
                    flatFacilities = Collections.emptyList();
                }
                result.addAll(flatFacilities);
            });
            //Avoid loop
            groups.addAll(g.getGroups().stream().filter(gr -> gr != data && visitedGroups.add(gr)).collect(Collectors.toSet()));
        }
        return result;
    }


    /**
     * Splits listToSort into leaves, appended to facilities, and groups, appended to groups,
     * dropping nulls. A FacilityGroup with a non-null id is queued only if its id is not yet in
     * visitedGroupsIds, and the id is recorded as it is queued. Groups with no id, or of another
     * group class, are queued every time they are met.
     */
    private static <T extends IFacilityData> void sortGroupsAndFacilities(Collection<? extends T> listToSort, Collection<IFacilityGroup> groups, Collection<T> facilities, Set<Long> visitedGroupsIds) {
        for (T data : listToSort) {
            if (data == null) {
                continue;
            }
            if (data.isGroup()) {
                if (null != data.getId() && data instanceof FacilityGroup) {
                    if (!visitedGroupsIds.contains(data.getId())) {
                        groups.add((IFacilityGroup) data);
                        visitedGroupsIds.add(data.getId());
                    }
                } else {
                    groups.add((IFacilityGroup) data);
                }
            } else {
                facilities.add(data);
            }
        }
    }

    /**
     * Builds a new expense totalling each FacilityExpense that applies to the facility, type and
     * period. Each value is multiplied by the coefficient from its cost unit to costUnit and
     * divided by convertToDays(1, its time unit), giving a daily rate. For example, 700 with a
     * coefficient of 1 and a time unit for which that call gives 7 adds 100. The product unit
     * comes from the last match and stays null if none match, and timeUnit is only recorded.
     */
    public static FacilityExpense getCostInCostUnit(ISourceData facility, FacilityExpenseType type, Scenario scenario, TimePeriod period, MeasurementUnit costUnit, MeasurementUnit timeUnit) {
        FacilityExpense fe = new FacilityExpense(scenario);
        fe.setExpenseType(type);
        fe.setProductUnit(null);
        fe.setCostUnit(costUnit);
        fe.setTimeUnit(timeUnit);

        for (FacilityExpense exp : scenario.<FacilityExpense> getPersistables(true, FacilityExpense.class)) {
            if (exp.isAppliable(facility)
                    && exp.getExpenseType() == type
                    && exp.isAppliable(period)) {
                fe.setValue(fe.getValue() + exp.getValue() * scenario.getUnitConverter().getUnitsConversionCoefficient(exp.getCostUnit(), costUnit)
                        / scenario.getUnitConverter().convertToDays(1d, exp.getTimeUnit()));
                fe.setProductUnit(exp.getProductUnit());
            }
        }
        return fe;
    }

    /**
     * Unlike getCostInCostUnit, returns the first matching expense object itself, in its own
     * units, with no conversion or summing. With no match, a new expense carrying only the type is
     * returned.
     */
    public static FacilityExpense getCost(SiteData facility, FacilityExpenseType type, Scenario scenario, TimePeriod period) {
        for (FacilityExpense exp : scenario.<FacilityExpense> getPersistables(true, FacilityExpense.class)) {
            if (exp.isAppliable(facility)
                    && exp.getExpenseType() == type
                    && exp.isAppliable(period)) {
                return exp;
            }
        }
        FacilityExpense fe = new FacilityExpense(scenario);
        fe.setExpenseType(type);
        fe.setProductUnit(null);
        return fe;
    }

    /**
     * Sums the CO2 emissions of the given type associated with a specified facility per unit of facility output in the specified unit
     *
     * @param facility     facility for which CO2 emissions are retrieved
     * @param type         definition of CO2 emission source
     * @param scenario     scenario with data sources
     * @param period       specified period to retrieve CO2 emission associated with
     * @param outProductMU - required measurement unit for the production CO2 emissions efficiency
     * @param timeUnit     time unit set on the returned CO2 emissions
     * @return CO2 emissions associated with a specified facility per unit of facility output in the specified unit
     */
    // TODO limit calculation to the siteChangeState if any
    public static FacilityCO2 getFacilityCO2(ISourceData facility, FacilityExpenseType type, Scenario scenario, TimePeriod period, MeasurementUnit outProductMU, MeasurementUnit timeUnit) {
        // Accumulates a daily rate per unit of outProductMU. Because the value is per unit of
        // product, it is divided by the coefficient from the expense's product unit to
        // outProductMU. For example, 70 over a time unit worth 7 days, with a coefficient of 1000,
        // gives 0.01. An expense with no product unit is taken as already in outProductMU.
        double co2 = 0.0d;
        for (FacilityCO2 exp : scenario.<FacilityCO2> getPersistables(true, FacilityCO2.class)) {
            if (exp.isAppliable(facility)
                    && exp.getExpenseType() == type
                    && exp.isAppliable(period)) {
                double prodCoeff = 1d;
                if (exp.getProductUnit() != null) {
                    prodCoeff = scenario.getUnitConverter().getUnitsConversionCoefficient(exp.getProductUnit(), outProductMU);
                }
                co2 += exp.getValue() / scenario.getUnitConverter().convertToDays(1d, exp.getTimeUnit()) / prodCoeff;
            }
        }
        FacilityCO2 fe = new FacilityCO2(scenario);
        fe.setExpenseType(type);
        fe.setProductUnit(outProductMU);
        fe.setValue(co2);
        fe.setTimeUnit(timeUnit);

        return fe;
    }

    /**
     * Sums inbound (input true, InShipmProc) or outbound (OutShipmProc) processing costs that
     * apply to the period, facility and product. && binds tighter than ||, so exactly one type is
     * accepted per call.
     */
    public static double getProcessingCostsSumInCostUnit(FacilityData facility, boolean input, Scenario scenario, Product product, TimePeriod period, MeasurementUnit costUnit) {
        double costs = 0d;
        for (ProcessingDataCost cost : scenario.<ProcessingDataCost> getPersistables(true, ProcessingDataCost.class)) {
            if (cost.isAppliable(period)
                    && cost.isAppliable(facility)
                    && cost.isAppliable(product)
                    && (input && cost.getType() == Type.InShipmProc || !input && cost.getType() == Type.OutShipmProc)) {
                // convert the cost rate to the requested cost unit
                double costCoeff = scenario.getUnitConverter().convertUnits(1.0d, cost.getValueUnit(), costUnit);
                // For example, a rate of 2, a cost-unit factor of 0.5 and convertToUnit giving 10
                // add 10.
                costs += costCoeff * cost.getValue() * product.convertToUnit(cost.getUnit());
            }
        }
        return costs;
    }


    /**
     * Same selection as getProcessingCostsSumInCostUnit, but the raw values are summed with no
     * cost-unit conversion.
     */
    public static double getProcessingCostsSum(FacilityData facility, boolean input, Scenario scenario, Product product, TimePeriod period) {
        double costs = 0d;
        for (ProcessingDataCost cost : scenario.<ProcessingDataCost> getPersistables(true, ProcessingDataCost.class)) {
            if (cost.isAppliable(period)
                    && cost.isAppliable(facility)
                    && cost.isAppliable(product)
                    && (input && cost.getType() == Type.InShipmProc || !input && cost.getType() == Type.OutShipmProc)) {
                costs += cost.getValue() * product.convertToUnit(cost.getUnit());
            }
        }
        return costs;
    }

    /**
     * Same selection and weighting by product.convertToUnit, applied to ProcessingDataCO2 records.
     */
    public static double getProcessingCO2Sum(FacilityData facility, boolean input, Scenario scenario, Product product, TimePeriod period) {
        double costs = 0d;
        for (ProcessingDataCO2 cost : scenario.<ProcessingDataCO2> getPersistables(true, ProcessingDataCO2.class)) {
            if (cost.isAppliable(period)
                    && cost.isAppliable(facility)
                    && cost.isAppliable(product)
                    && (input && cost.getType() == Type.InShipmProc || !input && cost.getType() == Type.OutShipmProc)) {
                costs += cost.getValue() * product.convertToUnit(cost.getUnit());
            }
        }
        return costs;
    }

    /**
     * Over the tariffs left by filterExcluded() whose from, to, product and time period contain
     * the arguments, sums the TariffCalculator rate times the conversion factor from the tariff's
     * cost unit to outputFinanceUnit. Returns 0 when none match.
     */
    public static double getTariff(Location from, Location to, Scenario scenario, Product product, TimePeriod period, double price, MeasurementUnit outputFinanceUnit) {
        double amount = 0d;

        List<Tariff> list = scenario.<Tariff> getPersistables(true, Tariff.class).filterExcluded().stream()
                .filter(t -> t.getFrom().contains(from) && t.getTo().contains(to) && t.getProduct().contains(product) && t.getTimePeriod().contains(period))
                .collect(Collectors.toList());
        for (Tariff tariff : list) {
            amount += TariffCalculator.getTariffRate(tariff, product, 1d, price, outputFinanceUnit, scenario.getUnitConverter())
                    * scenario.getUnitConverter().convertUnits(1d, tariff.getCostUnit(), outputFinanceUnit);
        }
        return amount;
    }

    /**
     * Each deprecated method from here down only forwards to the DateUtils method of the same
     * name.
     */
    @Deprecated
    public static Date LocalDateToDate(LocalDate localDate) {
        return DateUtils.LocalDateToDate(localDate);
    }

    @Deprecated
    public static LocalDate DateToLocalDate(Date date) {
        return DateUtils.DateToLocalDate(date);
    }

    @Deprecated
    public static Date LocalDateTimeToDate(LocalDateTime localDate) {
        return DateUtils.LocalDateTimeToDate(localDate);
    }

    @Deprecated
    public static LocalDateTime DateToLocalDateTime(Date date) {
        return DateUtils.DateToLocalDateTime(date);
    }

    @Deprecated
    public static LocalTime DateToLocalTime(Date date) {
        return DateUtils.DateToLocalTime(date);
    }

    @Deprecated
    public static Date LocalTimeToDate(LocalTime localTime) {
        return DateUtils.LocalTimeToDate(localTime);
    }

    @Deprecated
    public static OffsetDateTime LocalDateTimeToOffsetDateTime(LocalDateTime dateTime) {
        return DateUtils.LocalDateTimeToOffsetDateTime(dateTime);
    }

    @Deprecated
    public static OffsetDateTime LocalDateTimeToOffsetDateTime(LocalDateTime dateTime, ZoneId zone) {
        return DateUtils.LocalDateTimeToOffsetDateTime(dateTime, zone);
    }
}
