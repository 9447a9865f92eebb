/*
 * Plans replenishment for one product at one facility by material requirements planning. init
 * collects the demand forecasts for that product that cover the facility, and the destinations of
 * sourcing records that source from it. On each new modelling date, checkInventory builds a day
 * report that projects net inventory over observable_period days from per-date forecasts, which
 * are cached. Wherever the projection drops below safety stock it raises requirements, shifts them
 * earlier by the lead time and merges them over the aggregation period. replenishmentAmount then
 * returns the first day's order of the latest report, so a checkInventory call must come before
 * it.
 */
package com.garlania.data.simulation.inventory;

import com.garlania.data.DateUtils;
import com.garlania.data.PersistableUtilities;
import com.garlania.data.basic.demand.DemandForecast;
import com.garlania.data.basic.facility.FacilityData;
import com.garlania.data.basic.facility.IDestinationData;
import com.garlania.data.basic.product.Product;
import com.garlania.data.custom_type.CustomTypeClass;
import com.garlania.data.custom_type.EditorType;
import com.garlania.data.custom_type.Parameter;
import com.garlania.data.experiment.simulation.ALX;
import com.garlania.data.resource.Messages;
import com.garlania.data.scenario.Scenario;
import com.garlania.data.simulation.model.IFacility;
import com.garlania.data.simulation.sourcing.SourcingData;
import com.garlania.data.validation.ValidationField;
import com.garlania.data.validation.ValidationFieldRuleEnum;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Inventory policy Material Requirements Planing.
 *
 */
@CustomTypeClass(name = "i18n-InventoryPolicyMRP-name")
public class InventoryPolicyMRP extends AbstractInventoryType implements InventoryPolicyWithSafetyStock {

    /**
     * Demand forecasts for the product at this facility
     */
    private List<DemandForecast> forecasts;

    /**
     * Destinations of every sourcing record whose flattened sources include this facility; rebuilt
     * from scratch on each init.
     */
    private Set<IDestinationData> destinationsMap = new HashSet<>();

    /**
     * One report per checkInventory call on a date that differs from the last report's; the last
     * element feeds both the duplicate-day check and replenishmentAmount.
     */
    private final LinkedList<MRPPolicyReportDay> reportsHistory = new LinkedList<>();

    /**
     * Per-date demand totals filled lazily by getForecastByDate; keyed by the exact Date instant,
     * and init does not clear it.
     */
    private final Map<Date, Double> demandForecastByDate = new HashMap<>();

    public static final String TYPE_VALUE = "MRP";

    /**
     * Number of days projected in each report, with today as day 0.
     */
    @Parameter(name = "i18n-Parameter-Days-for-report-creation", type = EditorType.IntEditor)
    @ValidationField(rule = ValidationFieldRuleEnum.GREATER_THAN_ZERO_VALIDATION)
    public int observable_period;

    /**
     * Floor for every computed requirement; mult_qty is the step added above this floor.
     */
    @Parameter(name = "i18n-Parameter-Min-order-quantity", type = EditorType.IntEditor)
    public int min_qty;

    @Parameter(name = "i18n-Parameter-Mult-order-quantity", type = EditorType.IntEditor)
    public int mult_qty;

    /**
     * Cap on each requirement and on each aggregated order; also reported by
     * getExpectedInventoryAmount.
     */
    @Parameter(name = "i18n-Parameter-Max-order-quantity", type = EditorType.IntEditor)
    public int max_qty;

    /**
     * An order covers forecast demand on days 1 to period_of_supply - 1 after its start day, so 1
     * or less adds no future demand.
     */
    @Parameter(name = "i18n-Parameter-Period-of-supply", type = EditorType.IntEditor)
    public int period_of_supply;

    /**
     * An order absorbs the orders of the following aggregation_period_days - 1 days.
     */
    @Parameter(name = "i18n-Parameter-Aggregation-period-days", type = EditorType.IntEditor)
    public int aggregation_period_days;

    /**
     * Days by which a requirement is moved earlier to become an order, clamped at day 0.
     */
    @Parameter(name = "i18n-Parameter-Expected-lead-time", type = EditorType.IntEditor)
    public int expected_lead_time;

    /**
     * When positive, this is used as a fixed safety stock; otherwise safety stock is derived from
     * the forecasts.
     */
    @Parameter(name = "i18n-Parameter-Safety-stock-quantity", type = EditorType.DoubleEditor)
    public double safety_stock_quantity;

    /**
     * Number of forecast days averaged for the derived safety stock; days_of_safety_stock
     * multiplies that average.
     */
    @Parameter(name = "i18n-Parameter-Safety-stock-horizon", type = EditorType.IntEditor)
    public int safety_stock_horizon;

    @Parameter(name = "i18n-Parameter-Days-of-safety-stock", type = EditorType.IntEditor)
    public int days_of_safety_stock;

    public InventoryPolicyMRP() {
    }

    /**
     * Constructor. Creates instance of Inventory Policy MRP.
     *
     * @param observable_period        Time period for MRP
     * @param min_qty                  Minimal order quantity
     * @param mult_qty                 Order multiplicity
     * @param max_qty                  Maximal order quantity
     * @param aggregation_period_days  Aggregation period in days
     * @param expected_lead_time       Expected lead time
     * @param safety_stock_quantity    Safety stock quantity
     * @param safety_stock_horizon     Safety stock horizon
     * @param days_of_safety_stock     Days of safety stock
     * @param period_of_supply         Period of supply
     */
    public InventoryPolicyMRP(int observable_period, int min_qty, int mult_qty, int max_qty,
                              int aggregation_period_days, int expected_lead_time, int safety_stock_quantity,
                              int safety_stock_horizon, int days_of_safety_stock, int period_of_supply) {
        this.observable_period = observable_period;
        this.min_qty = min_qty;
        this.mult_qty = mult_qty;
        this.max_qty = max_qty;
        this.aggregation_period_days = aggregation_period_days;
        this.expected_lead_time = expected_lead_time;
        this.safety_stock_quantity = safety_stock_quantity;
        this.safety_stock_horizon = safety_stock_horizon;
        this.days_of_safety_stock = days_of_safety_stock;
        this.period_of_supply = period_of_supply;
    }

    @Override
    public void init(Scenario scenario, IFacility<? extends FacilityData> facility, Product product) {
        // The filters below read getFacility() and getProduct(), so the base initialisation runs
        // first.
        super.init(scenario, facility, product);
        // Reset so that a repeated init does not keep destinations from an earlier scenario.
        destinationsMap = new HashSet<>();
        scenario.getPersistablesInclParentFilterExcluded(SourcingData.class).stream()
                .filter(sd -> sd.getFlatSources().contains(getFacility().getData()))
                .forEach(sd -> destinationsMap.addAll(sd.getFlatDestination()));
        forecasts = new ArrayList<>();

        // The product is compared by reference. A forecast counts when its flattened facility list
        // contains this facility's data.
        scenario.getPersistablesInclParentFilterExcluded(DemandForecast.class).stream()
                .filter(df -> df.getProduct() == getProduct()
                        && PersistableUtilities.getFlatFacilitiesList(df.getFacilityData())
                        .contains(getFacility().getData()))
                .forEach(df -> forecasts.add(df));
    }

    @Override
    public boolean checkInventory(double currentInventory, double reservedInventory, double expectedInventory,
                                  double waitingAmount) {
        LocalDate modellingDate = DateUtils.DateToLocalDate(facility.date());
        /*
         * To avoid generating daily reports twice
         */
        if (!reportsHistory.isEmpty() && reportsHistory.getLast().reportDate.equals(modellingDate)) {
            // A second call on the same date returns false, so no second order is placed that day
            // even if the first call returned true.
            return false;
        }
        reportsHistory.add(generateDayReport(currentInventory, reservedInventory, expectedInventory, waitingAmount));
        // The 1e-6 threshold treats rounding leftovers in the first day's order as no order.
        return reportsHistory.getLast().ordered.get(0) > 1.e-6;
    }

    /**
     * The four arguments are ignored. With an empty history getLast throws NoSuchElementException.
     */
    @Override
    public double replenishmentAmount(double currentInventory, double reservedInventory, double expectedInventory,
                                      double waitingAmount) {
        // Order quantity is the first day's ordered amount of the latest MRP report
        return reportsHistory.getLast().ordered.get(0);
    }

    /**
     * Calculation of the safety stock level
     *
     * @param deltaDaysFromCurrent Days from the current date
     * @return Safety stock level
     */
    public double calculateSafetyStock(int deltaDaysFromCurrent) {
        // A positive fixed quantity takes priority; zero or a negative value falls through to the
        // forecast-based level.
        if (safety_stock_quantity > 0) {
            return safety_stock_quantity;
        }
        double forecast_for_safety_stock_horison = 0.;
        Calendar cal = Calendar.getInstance();
        for (int day = 0; day < safety_stock_horizon; day++) {
            // The calendar is reset to the facility date on each pass, so the offsets do not build
            // on each other.
            cal.setTime(getFacility().date());
            // The window is shifted by deltaDaysFromCurrent, so report day i averages the
            // forecasts for days i to i + horizon - 1.
            cal.add(Calendar.DAY_OF_MONTH, day + deltaDaysFromCurrent);
            forecast_for_safety_stock_horison += getForecastByDate(cal.getTime());
        }
        // Average daily forecast over the horizon times days of cover, e.g. forecasts 10, 20, 30,
        // 40 with horizon 4 and 2 days give 25 * 2 = 50. Without a horizon there is none: 0.
        return safety_stock_horizon > 0 ? forecast_for_safety_stock_horison / safety_stock_horizon * days_of_safety_stock : 0;
    }

    /**
     * Demand forecast value
     *
     * @param date Date of the demand value
     * @return  Demand value
     */
    public double getForecastByDate(Date date) {
        // Only null counts as a miss, so a cached zero is still served from the cache.
        if (demandForecastByDate.get(date) != null) {
            return demandForecastByDate.get(date);
        } else {
            // The day is treated as the half-open window [from, to).
            LocalDate from = DateUtils.DateToLocalDate(date);
            LocalDate to = DateUtils.DateToLocalDate(date).plusDays(1);

            // Sums, over all forecasts and all periods of each forecast, the demand in the overlap
            // of that period with the day. For example, a period from day 3 with next-to-end day
            // 10, asked about day 5, gives start 5 and end 6, so one day. A day outside the period
            // gives an end that is not after the start, which yields 0.
            double demandForecast = forecasts.stream().mapToDouble(f -> f.getTimePeriod().list().stream().mapToDouble(d -> {
                LocalDate startDate = max(d.getStartDate(), from);
                LocalDate endDate = min(d.getNextToEndDay(), to);
                if (endDate.isAfter(startDate)) {
                    return f.getCustomTypeInstance().getTotalDemand(startDate.atStartOfDay(), endDate.atStartOfDay(),
                            ALX.getScenario().getStartDateTime());
                }
                return 0.;
            }).sum()).sum();

            demandForecastByDate.put(date, demandForecast);

            return demandForecast;
        }
    }

    /**
     * Later of the two dates; when they are equal, d1 is returned.
     */
    private LocalDate max(LocalDate d1, LocalDate d2) {
        if (d1.isBefore(d2)) {
            return d2;
        }

        return d1;
    }

    /**
     * Earlier of the two dates; when they are equal, d2 is returned.
     */
    private LocalDate min(LocalDate d1, LocalDate d2) {
        if (d1.isBefore(d2)) {
            return d1;
        }

        return d2;
    }

    /**
     * Generation of report during one modelling day
     *
     * @param currentInventory   Current inventory level
     * @param reservedInventory  Reserved inventory level
     * @param expectedInventory  Expected inventory level
     * @param waitingAmount      Waiting order amount
     * @return Daily report
     */
    public MRPPolicyReportDay generateDayReport(double currentInventory, double reservedInventory,
                                                double expectedInventory, double waitingAmount) {
        LocalDate today = DateUtils.DateToLocalDate(getFacility().date());
        MRPPolicyReportDay dayReport = new MRPPolicyReportDay(today);
        // Starting position: on hand plus incoming, minus reserved and waiting. For example, 100 +
        // 20 - 30 - 10 = 80.
        double currentInventoryLevel = currentInventory + expectedInventory - reservedInventory - waitingAmount;
        /*
         * Loop with calculation of current inventory level for each day of observable period
         */
        for (int i = 0; i < observable_period; i++) {
            LocalDate reportDate = today.plusDays(i);
            double forecastForReportDay = getForecastByDate(DateUtils.LocalDateToDate(reportDate));
            // The day's own demand is subtracted before the safety stock check, so it counts
            // towards that day's shortfall.
            currentInventoryLevel -= forecastForReportDay;
            double requirementsAmount = 0.;
            // Safety stock for day i uses a horizon that starts i days ahead.
            double safetyStock = calculateSafetyStock(i);
            if (currentInventoryLevel < safetyStock) {
                // For example, a level of 40 against a safety stock of 50 triggers an order amount
                // covering the 10 shortfall plus future demand.
                requirementsAmount += calculateOrderAmount(currentInventoryLevel, reportDate, safetyStock);
            }
            // The requirement is assumed to arrive the same day, so later days project from the
            // replenished level.
            currentInventoryLevel += requirementsAmount;
            /*
                Register results
             */
            dayReport.dates.add(reportDate);
            dayReport.dayNum.add(i);
            dayReport.demandAmount.add(forecastForReportDay);
            dayReport.inventoryLevel.add(currentInventoryLevel);
            dayReport.safetyStock.add(safetyStock);
            dayReport.requirements.add(requirementsAmount);
        }

        /*
         * Register order amounts based on requirements amount and expected lead time
         */
        for (int i = 0; i < dayReport.size(); i++) {
            // Slot i is added before it can be the target, and indexOfOrder is never above i, so
            // the set below always hits an existing slot.
            dayReport.ordered.add(0.);
            if (dayReport.requirements.get(i) > 0) {
                // For example, with lead time 3 a requirement on day 5 is ordered on day 2. A
                // requirement on day 1 clamps to day 0 and adds to today's order.
                int indexOfOrder = Math.max(i - expected_lead_time, 0);
                double previousOrder = dayReport.ordered.get(indexOfOrder);
                previousOrder += dayReport.requirements.get(i);
                dayReport.ordered.set(indexOfOrder, previousOrder);
            }
        }
        // Merging happens before the report is returned, so checkInventory reads the merged day-0
        // order.
        aggregatedDayReport(dayReport);
        return dayReport;
    }

    /**
     * Calculate aggregated values of orders during one aggregation period
     * @param dayReport Daily report
     */
    public void aggregatedDayReport(MRPPolicyReportDay dayReport) {
        // For example, orders [10, 0, 5, 7] with an aggregation period of 3 become [15, 0, 0, 7],
        // because day 3 lies outside day 0's window. With max_qty 12 they become [12, 0, 0, 7],
        // and the 3 above the cap is not carried forward. Absorbed slots become 0, so they never
        // start a window of their own.
        for (int i = 0; i < dayReport.size(); i++) {
            if (dayReport.ordered.get(i) > 1.e-4) {
                double aggregatedOrder = dayReport.ordered.get(i);
                for (int j = 1; j < aggregation_period_days; j++) {
                    // Stops at the end of the report. A period of 1 or less skips this loop and
                    // only the cap is applied.
                    if (dayReport.ordered.size() > i + j) {
                        double order = dayReport.ordered.get(i + j);
                        aggregatedOrder += order;
                        dayReport.ordered.set(i + j, 0.);
                    } else {
                        break;
                    }
                }
                aggregatedOrder = Math.min(aggregatedOrder, max_qty);
                dayReport.ordered.set(i, aggregatedOrder);
            }
        }
    }

    /**
     * Order amount calculation based on amount necessary for the period of supply
     *
     * @param currentInventoryLevel Current inventory level
     * @param startDay              Start day of the order
     * @param safetyStock           Safety stock level for the start day
     * @return Requirements amount of order
     */
    public double calculateOrderAmount(double currentInventoryLevel, LocalDate startDay, double safetyStock) {
        double forecastForPeriodOfSupply = 0.;
        // Starts at i = 1 because the start day's demand was already subtracted from
        // currentInventoryLevel by the caller.
        for (int i = 1; i < period_of_supply; i++) {
            LocalDate demandDate = startDay.plusDays(i);
            forecastForPeriodOfSupply += getForecastByDate(DateUtils.LocalDateToDate(demandDate));
        }
        // Total to cover is future demand plus the shortfall below safety stock.
        double requiredTotal = forecastForPeriodOfSupply + (safetyStock - currentInventoryLevel);
        // For example, requiredTotal 73, min 20 and mult 10 give ceil(53 / 10) = 6, so 6 * 10 + 20
        // = 80, capped at max_qty. With requiredTotal 5, ceil(-1.5) = -1 gives 10, and the max
        // lifts this to min, 20.
        int lotAmount = (int) Math.ceil((requiredTotal - min_qty) / mult_qty);
        double requirementsBasedOnLotAmount = Math.max(lotAmount * mult_qty + min_qty, min_qty);
        return Math.min(requirementsBasedOnLotAmount, max_qty);
    }

    @Override
    public String getDescription() {
        return Messages.InventoryPolicyMRP_description;
    }

    @Override
    public double getInitialStock() {
        // Starts with no stock.
        return 0.0;
    }

    /**
     * Returns the live list, so changes made through it affect the duplicate-day check and
     * replenishmentAmount.
     */
    public LinkedList<MRPPolicyReportDay> getReportsHistory() {
        return reportsHistory;
    }

    /**
     * Inner class holding parallel lists indexed by day offset. After generateDayReport they are
     * all observable_period long; ordered is filled in a second pass.
     */
    public class MRPPolicyReportDay {
        public LocalDate reportDate;
        public List<LocalDate> dates;
        public List<Integer> dayNum;
        public List<Double> demandAmount;
        public List<Double> requirements;
        public List<Double> inventoryLevel;
        public List<Double> ordered;
        public List<Double> safetyStock;

        public MRPPolicyReportDay(LocalDate date) {
            reportDate = date;
            dates = new ArrayList<>();
            dayNum = new ArrayList<>();
            demandAmount = new ArrayList<>();
            inventoryLevel = new ArrayList<>();
            ordered = new ArrayList<>();
            safetyStock = new ArrayList<>();
            requirements = new ArrayList<>();
        }

        /**
         * Length is taken from dayNum, which is already complete when ordered is being built.
         */
        public int size() {
            return dayNum.size();
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            // The first four labels come from Messages; the remaining lines use literal labels
            // separated by tabs.
            sb.append(Messages.InventoryPolicyMRP_0 + reportDate.toString()).append(Messages.InventoryPolicyMRP_1);
            sb.append(Messages.InventoryPolicyMRP_2 + dates.toString()).append(Messages.InventoryPolicyMRP_3);
            sb.append(Messages.InventoryPolicyMRP_4 + dayNum.toString()).append(Messages.InventoryPolicyMRP_5);
            sb.append(Messages.InventoryPolicyMRP_6 + demandAmount.toString()).append(Messages.InventoryPolicyMRP_7);
            sb.append("inventory level: \t" + inventoryLevel.toString()).append("\n");
            sb.append("requirements: \t\t" + requirements.toString()).append("\n");
            sb.append("safety stock: \t\t" + safetyStock.toString()).append("\n");
            sb.append("ordered: \t\t\t" + ordered.toString()).append("\n");
            return sb.toString();
        }
    }

    public int getObservable_period() {
        return observable_period;
    }

    public void setObservable_period(int observable_period) {
        this.observable_period = observable_period;
    }

    public int getMin_qty() {
        return min_qty;
    }

    public void setMin_qty(int min_qty) {
        this.min_qty = min_qty;
    }

    public int getMult_qty() {
        return mult_qty;
    }

    public void setMult_qty(int mult_qty) {
        this.mult_qty = mult_qty;
    }

    public int getMax_qty() {
        return max_qty;
    }

    public void setMax_qty(int max_qty) {
        this.max_qty = max_qty;
    }

    public int getAggregation_period_days() {
        return aggregation_period_days;
    }

    public void setAggregation_period_days(int aggregation_period_days) {
        this.aggregation_period_days = aggregation_period_days;
    }

    public int getExpected_lead_time() {
        return expected_lead_time;
    }

    public void setExpected_lead_time(int expected_lead_time) {
        this.expected_lead_time = expected_lead_time;
    }

    public double getSafety_stock_quantity() {
        return safety_stock_quantity;
    }

    /**
     * Takes an int, which is widened into the double field.
     */
    public void setSafety_stock_quantity(int safety_stock_quantity) {
        this.safety_stock_quantity = safety_stock_quantity;
    }

    public int getSafety_stock_horizon() {
        return safety_stock_horizon;
    }

    public void setSafety_stock_horizon(int safety_stock_horizon) {
        this.safety_stock_horizon = safety_stock_horizon;
    }

    public int getDays_of_safety_stock() {
        return days_of_safety_stock;
    }

    public void setDays_of_safety_stock(int days_of_safety_stock) {
        this.days_of_safety_stock = days_of_safety_stock;
    }

    public int getPeriod_of_supply() {
        return period_of_supply;
    }

    public void setPeriod_of_supply(int period_of_supply) {
        this.period_of_supply = period_of_supply;
    }

    @Override
    public void setSafetyStock(double safetyStock) {
        // Rounds up to a whole quantity; for example, 12.1 becomes 13.0.
        this.safety_stock_quantity = (int) Math.ceil(safetyStock);
    }

    @Override
    public double getSafetyStock() {
        return this.safety_stock_quantity;
    }

    @Override
    public double getExpectedInventoryAmount() {
        // Expected inventory is reported as the maximum order quantity.
        return max_qty;
    }
}
