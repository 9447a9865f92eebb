/*
 * Exercises network optimization model objects built on a ScenarioFixture scenario: flow, site and
 * assets constraints with their scenario defaults and copy constructors, objective and constraint
 * expressions, and time periods and groups. Expressions are checked both as toString renders them
 * and as exportString renders them. The expected strings carry the i18n- label keys the objects
 * emit rather than translated text. A Spring context from TestBeans is started once before all
 * tests and closed after them, so every object is built while its beans are available.
 */
package com.garlania.data.no;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garlania.data.ScenarioFixture;
import com.garlania.data.TestBeans;
import com.garlania.data.basic.facility.DCData;
import com.garlania.data.basic.transportation.VehicleType;
import com.garlania.data.no.constraint.AssetsConstraint;
import com.garlania.data.no.constraint.CostType;
import com.garlania.data.no.constraint.DefaultCost;
import com.garlania.data.no.constraint.IndicatorConstraint;
import com.garlania.data.no.constraint.LEMember;
import com.garlania.data.no.constraint.LinearCustomConstraint;
import com.garlania.data.no.constraint.LinearExpression;
import com.garlania.data.no.constraint.LinearFlowConstraint;
import com.garlania.data.no.constraint.LinearRange;
import com.garlania.data.no.constraint.LinearSiteConstraint;
import com.garlania.data.no.constraint.ObjectiveMember;
import com.garlania.data.no.constraint.PiecewiseEntry;
import com.garlania.data.no.constraint.RhsType;
import com.garlania.data.no.period.TimePeriod;
import com.garlania.data.no.period.TimePeriodGroup;
import com.garlania.data.scenario.Scenario;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

class NetworkOptimizationTest {

    /**
     * Shared by every test in the class; created in startContext and closed in stopContext.
     */
    private static AnnotationConfigApplicationContext context;

    @BeforeAll
    static void startContext() {
        context = new AnnotationConfigApplicationContext(TestBeans.class);
    }

    @AfterAll
    static void stopContext() {
        context.close();
    }

    /**
     * Creates a DC for the scenario and also adds it to the scenario's DC list, so both sides know
     * each other.
     */
    private static DCData dc(Scenario scenario, String name) {
        DCData dc = new DCData(scenario);
        dc.setName(name);
        scenario.getDcs().add(dc);
        return dc;
    }

    /** The editor's part: a new flow constraint, a narrowed copy of it, and their labels. */
    @Test
    void flowConstraintTakesScenarioDefaultsAndCopies() {
        Scenario scenario = ScenarioFixture.scenario();
        DCData north = dc(scenario, "DC North");
        LinearFlowConstraint flow = new LinearFlowConstraint(scenario);
        // A fresh constraint matches the scenario's defaults, but checked against null it does
        // not.
        assertTrue(flow.isDefault(scenario));
        assertFalse(flow.isDefault(null));
        // The units are the scenario converter's own default instances, as assertSame shows.
        assertSame(scenario.getUnitConverter().getDefaultDistanceUnit(), flow.getDistanceUnit());
        assertSame(scenario.getUnitConverter().getDefaultCurrencyUnit(), flow.getCostUnit());
        // An unnamed constraint describes its scope: all sites to all customers, all products, all
        // periods.
        assertEquals("i18n-ValidationProductFlow_toString: [i18n-Group_AllSitesGroup - i18n-Group_AllCustomersGroup], "
                + "i18n-Validation_ForProduct: i18n-AllProductsGroup_Name, i18n-Validation_ForTimePeriod: i18n-AllPeriodsGroup_Name",
                flow.toString());

        // Max throughput and an added vehicle type do not affect isDefault, since the copy still
        // reports default below.
        flow.setMaxThroughput(500);
        flow.setAssignedName("northFlow");
        flow.getVehicleTypes().add(new VehicleType(scenario));
        // The copy constructor carries throughput, assigned name and vehicle types, the last into
        // a new list with equal contents.
        LinearFlowConstraint copy = new LinearFlowConstraint(scenario, flow);
        assertEquals(500, copy.getMaxThroughput());
        assertEquals(flow.getVehicleTypes(), copy.getVehicleTypes());
        assertNotSame(flow.getVehicleTypes(), copy.getVehicleTypes());
        assertTrue(copy.isExpression());
        // With no name the assigned name is shown; a name set later takes its place.
        assertEquals("northFlow", copy.toString());
        copy.setName("Main lane");
        assertEquals("Main lane", copy.toString());
        assertTrue(copy.isDefault(scenario));
        // Changing the copy's source makes only the copy non-default; the original still matches.
        copy.setSource(north);
        assertFalse(copy.isDefault(scenario));
        assertTrue(flow.isDefault(scenario));
        // With the source restored, turning period expansion off is enough on its own to make it
        // non-default.
        copy.setSource(flow.getSource());
        copy.setExpandPeriods(false);
        assertFalse(copy.isDefault(scenario));
    }

    @Test
    void siteAndAssetsConstraintDefaults() {
        Scenario scenario = ScenarioFixture.scenario();
        DCData north = dc(scenario, "DC North");
        dc(scenario, "DC South");
        LinearSiteConstraint stock = new LinearSiteConstraint(scenario);
        assertTrue(stock.isDefault(scenario));
        // A negative minimum stock still counts as default.
        stock.setMinStock(-5);
        assertTrue(stock.isDefault(scenario));
        // An infinite initial stock is stored as Double.MAX_VALUE and, unlike the minimum, breaks
        // the default.
        stock.setInitialStock(Double.POSITIVE_INFINITY);
        assertEquals(Double.MAX_VALUE, stock.getInitialStock());
        assertFalse(stock.isDefault(scenario));

        stock.setSite(north);
        stock.setMaxStock(40);
        stock.setCostUnit(scenario.getUnitConverter().getDefaultProductUnit());
        // The copy carries all three stock levels, with the initial stock still at MAX_VALUE, and
        // shares the same cost unit instance.
        LinearSiteConstraint copy = new LinearSiteConstraint(scenario, stock);
        assertEquals(List.of(40.0, -5.0, Double.MAX_VALUE), List.of(copy.getMaxStock(), copy.getMinStock(), copy.getInitialStock()));
        assertSame(stock.getCostUnit(), copy.getCostUnit());
        // With a site set, the label names the facility instead of all sites.
        assertEquals("i18n-ValidationProductStorage_toString i18n-Validation_ForFacility: DC North, "
                + "i18n-Validation_ForProduct: i18n-AllProductsGroup_Name, i18n-Validation_ForTimePeriod: i18n-AllPeriodsGroup_Name",
                copy.toString());

        AssetsConstraint assets = new AssetsConstraint(scenario);
        // Here the scenario holds two DCs and the assets constraint starts at 0 to 2 sites.
        assertEquals(List.of(0, 2), List.of(assets.getMinSites(), assets.getMaxSites()));
    }

    /** Objective and constraint expressions as the editor lists them (toString) and exports them. */
    @Test
    void expressionsPrintAndExport() {
        Scenario scenario = ScenarioFixture.scenario();
        LinearFlowConstraint inflow = new LinearFlowConstraint(scenario);
        inflow.setAssignedName("inflow");
        LinearSiteConstraint stock = new LinearSiteConstraint(scenario);
        stock.setAssignedName("stock");
        DefaultCost transport = new DefaultCost(scenario, CostType.TRANSPORT, "transport");

        ObjectiveMember objective = new ObjectiveMember(scenario);
        // An objective with an empty expression prints a no-expression label.
        assertEquals("i18n-ValidationObjectiveMember_toString: i18n-ValidationLinearRange_NoExpression", objective.toString());
        LinearExpression sum = objective.getExpression();
        sum.addMember(new LEMember(2, inflow));
        sum.addMember(new LEMember(1, transport));
        sum.addMember(new LEMember(-3, stock));
        // toString reorders the members, negatives first here, drops a coefficient of 1 and writes
        // a leading minus. exportString keeps insertion order and writes every coefficient as a
        // double with no spaces.
        assertEquals("i18n-ValidationObjectiveMember_toString:  - 3 * stock + 2 * inflow + transport", objective.toString());
        assertEquals("2.0*inflow;1.0*transport;-3.0*stock", sum.exportString());

        // With an RHS type set, both forms wrap the members in that type's label and separate them
        // with semicolons.
        sum.setRhsType(RhsType.MAX);
        assertEquals("i18n-RhsType_MAX_text( -3 * stock;2 * inflow;transport )", sum.toString());
        assertEquals("i18n-RhsType_MAX_text(2.0*inflow;1.0*transport;-3.0*stock)", sum.exportString());

        LinearExpression step = new LinearExpression();
        step.setRhsType(RhsType.STEP);
        step.setStepIPLE(inflow);
        ArrayList<PiecewiseEntry> entries = new ArrayList<>();
        // Entries are added as 100 then 0, and both forms print them ascending by quantity after
        // the step variable.
        entries.add(entry(100, 7));
        entries.add(entry(0, 5));
        step.setPiecewiseEntries(entries);
        assertEquals("i18n-RhsType_STEP_text( inflow;[0.0;5.0];[100.0;7.0] )", step.toString());
        assertEquals("i18n-RhsType_STEP_text(inflow;[0.0;5.0];[100.0;7.0])", step.exportString());
        // With no step variable and LIMIT_INPUTS, the export writes the <n\a> placeholder inside
        // the label.
        step.setStepIPLE(null);
        step.setRhsType(RhsType.LIMIT_INPUTS);
        assertEquals("i18n-RhsType_LIMIT_INPUTS_text( <n\\a> )", step.exportString());

        LinearExpression variable = new LinearExpression();
        variable.setRhsType(RhsType.CONT_VAR);
        // A continuous variable exports its bounds, 0.0 to Infinity by default.
        assertEquals("i18n-RhsType_CONT_VAR_text (0.0;Infinity)", variable.exportString());
        variable.setLowerBound(Double.NEGATIVE_INFINITY);
        // A negative-infinite lower bound is kept, but a NaN upper bound reads back as 0.0.
        variable.setUpperBound(Double.NaN);
        assertEquals(List.of(Double.NEGATIVE_INFINITY, 0.0), List.of(variable.getLowerBound(), variable.getUpperBound()));
        variable.setRhsType(RhsType.BOOL_VAR);
        // A boolean variable exports only its label, with no bounds.
        assertEquals("i18n-RhsType_BOOL_VAR_text", variable.exportString());

        LinearCustomConstraint custom = new LinearCustomConstraint(scenario);
        // Without sides the custom constraint prints a no-data label. With an assigned name it
        // prints the name, and its preview matches the right side's export string.
        assertEquals("i18n-CLType_Custom_Constraint: \"i18n-Text_NoDataDefinedForCC\"", custom.toString());
        custom.setLhs(sum);
        custom.setAssignedName("cap");
        custom.setRhs(variable);
        assertEquals("i18n-CLType_Custom_Constraint: cap", custom.toString());
        assertEquals("i18n-RhsType_BOOL_VAR_text", custom.getExpressionPreview());

        LinearRange range = new LinearRange(scenario);
        range.getExpression().addMember(new LEMember(1, stock));
        // Bounds 2 and 10 print around the member as 2 <= stock <= 10, and the indicator's unset
        // if-part prints as empty parentheses.
        range.setLb(2);
        range.setUb(10);
        IndicatorConstraint indicator = new IndicatorConstraint(scenario);
        indicator.setThenRange(range);
        assertEquals("i18n-ValidationIndicatorConstraints_toString: i18n-TableManager_If (  ) i18n-TableManager_Then ( 2 <= stock <= 10 )",
                indicator.toString());
    }

    /**
     * One point of a step expression: a quantity and its value.
     */
    private static PiecewiseEntry entry(double quantity, double value) {
        PiecewiseEntry entry = new PiecewiseEntry();
        entry.setQuantity(quantity);
        entry.setValue(value);
        return entry;
    }

    /** A new period follows the last one with the same standard length; a group holds its periods' days. */
    @Test
    void newPeriodFollowsTheLastOne() {
        Scenario scenario = ScenarioFixture.scenario();
        // A first period of three months makes the next one three months too, starting the day
        // after.
        scenario.getPeriods().add(period(scenario, LocalDate.of(2024, 1, 1), LocalDate.of(2024, 3, 31)));
        TimePeriod quarter = new TimePeriod(scenario);
        assertEquals(List.of(LocalDate.of(2024, 4, 1), LocalDate.of(2024, 6, 30)), List.of(quarter.getStartDate(), quarter.getEndDate()));

        // After a 10-day period the next one is again 10 days, 11 to 20 July.
        scenario.getPeriods().add(period(scenario, LocalDate.of(2024, 7, 1), LocalDate.of(2024, 7, 10)));
        TimePeriod odd = new TimePeriod(scenario);
        assertEquals(List.of(LocalDate.of(2024, 7, 11), LocalDate.of(2024, 7, 20)), List.of(odd.getStartDate(), odd.getEndDate()));
        // contains covers the whole end day up to 23:59 and stops at the next midnight.
        assertTrue(odd.contains(LocalDate.of(2024, 7, 20).atTime(23, 59)));
        assertFalse(odd.contains(LocalDate.of(2024, 7, 21).atStartOfDay()));

        TimePeriodGroup group = new TimePeriodGroup(scenario);
        group.add(quarter);
        group.add(odd);
        // Adding the same period twice keeps one entry, so the size is 2.
        group.add(quarter);
        assertEquals(2, group.size());
        // 5 July falls in a scenario period that is not in the group, so only the group's own
        // periods count.
        assertTrue(group.contains(LocalDate.of(2024, 5, 5).atStartOfDay()));
        assertFalse(group.contains(LocalDate.of(2024, 7, 5).atStartOfDay()));
    }

    private static TimePeriod period(Scenario scenario, LocalDate start, LocalDate end) {
        // The no-argument constructor and setters keep the dates exactly as given, whereas the
        // scenario constructor places a period after the last one.
        TimePeriod p = new TimePeriod();
        p.setScenario(scenario);
        p.setStartDate(start);
        p.setEndDate(end);
        return p;
    }
}
