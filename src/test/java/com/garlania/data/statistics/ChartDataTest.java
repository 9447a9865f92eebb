/*
 * Checks how ChartData draws series from a statistics container and how dashboards keep their
 * charts across a save. The first test builds a catalogue of two plain statistics and two
 * templates and registers several charts on one container, mostly before its values arrive. It
 * then checks series names, per-period and accumulated values, filters, custom tables and clear.
 * The second test persists a dashboard whose chart carries a grouping template and reloads it
 * after evicting the cache. It then checks page order, lookups, copy and removal.
 */
package com.garlania.data.statistics;

import static com.garlania.data.statistics.ContainerTest.container;
import static com.garlania.data.statistics.ContainerTest.stat;
import static com.garlania.data.statistics.StatisticsKeys.OBJECT;
import static com.garlania.data.statistics.StatisticsKeys.PERIOD;
import static com.garlania.data.statistics.StatisticsKeys.PRODUCT;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garlania.data.TestPersistence;
import com.garlania.data.project.table.SortOrder;
import com.garlania.data.statistics.dashboard.DashboardData;
import com.garlania.data.statistics.dashboard.DashboardPage;
import com.garlania.data.statistics.drawable.IDrawable;
import com.garlania.data.statistics.template.PNLTemplate;
import com.garlania.data.statistics.template.TotalCostTemplate;
import com.garlania.data.statistics.template.grouping.GroupingAggregation;
import com.garlania.data.statistics.template.grouping.GroupingFilter;
import com.garlania.data.statistics.template.grouping.GroupingObject;
import com.garlania.data.statistics.template.grouping.GroupingSort;
import com.garlania.data.statistics.template.grouping.GroupingTemplate;
import com.garlania.data.util.Pair;

import jakarta.persistence.EntityManager;

import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * Charts turn a container's items into one series per value of their detail keys; dashboards hold charts on
 * pages and are saved with them.
 */
class ChartDataTest {

    private static List<String> names(ChartData chart) {
        return chart.getDrawables().stream().map(IDrawable::getDescription).toList();
    }

    @Test
    void registerBuildsOneSeriesPerDetailValue() {
        // stat and container come from ContainerTest; transport is collected per object and
        // period, other costs per period only.
        Statistics transport = stat("i18n-StatisticsNames_TransportationCosts", OBJECT, PERIOD);
        Statistics other = stat("i18n-StatisticsNames_OtherCosts", PERIOD);
        TotalCostTemplate total = new TotalCostTemplate();
        PNLTemplate statement = new PNLTemplate();
        List<IStatistics> catalogue = List.of(transport, other, total, statement);
        // Both templates are initialised with the whole catalogue before the settings and charts
        // see them.
        total.init(catalogue);
        statement.init(catalogue);
        Settings settings = new Settings();
        catalogue.forEach(settings::addStatistics);
        Container container = container(settings);
        container.addValue(transport, 0.5, 100, new String[] { "A", "Jan" });
        container.addValue(other, 0.5, 20, new String[] { "Jan" });

        ChartData byObject = new ChartData(ChartType.LINE);
        byObject.addStatistics(total);
        byObject.setDetailKeys(List.of(OBJECT, PRODUCT));
        // Charts are registered before most values arrive; the values added afterwards, such as
        // B's, still reach them.
        byObject.register(container);
        ChartData single = new ChartData(ChartType.TABLE);
        single.addStatistics(transport);
        single.register(container);
        ChartData lines = new ChartData(ChartType.TABLE);
        lines.addStatistics(statement);
        lines.register(container);
        ChartData onlyB = new ChartData(ChartType.TABLE);
        onlyB.addStatistics(transport);
        onlyB.setDetailKeys(List.of(OBJECT));
        onlyB.getFilters().add(new Filter(OBJECT, List.of("B")));
        // The filter keeps only object B, whose values arrive only after registration.
        onlyB.register(container);
        ChartData tables = new ChartData(ChartType.CUSTOM_TABLE);
        tables.addStatistics(stat("Deliveries"));
        tables.getFilters().add(new Filter(OBJECT, List.of("DC1")));
        tables.register(container);
        container.addValue(transport, 0.5, 30, new String[] { "B", "Jan" });
        container.addValue(transport, 1.5, 5, new String[] { "B", "Jan" });
        CustomTableData dc1 = new CustomTableData("Deliveries");
        dc1.setOwnerName("DC1");
        CustomTableData dc2 = new CustomTableData("Deliveries");
        dc2.setOwnerName("DC2");
        // The table named Other is no statistic of the chart, and DC2 is not an owner its filter
        // names, so only DC1's table is taken.
        List.of(dc1, dc2, new CustomTableData("Other")).forEach(container::addCustomTable);

        // a detail key the statistic does not collect is dropped; costs without an object go to every object's series
        assertEquals(List.of(OBJECT), byObject.getTransientDetailKeys());
        assertEquals(List.of("i18n-StatisticsNames_TotalCosts [A]", "i18n-StatisticsNames_TotalCosts [B]"), names(byObject));
        // Period 1 holds time 0.5: A has 100 + 20 = 120 and B 30 + 20 = 50; by period 2 B adds the
        // 5 at time 1.5, 55 in all, and A stays at 120.
        assertEquals(List.of(120.0, 50.0), byObject.getDrawables().stream().map(d -> d.getValue(1)).toList());
        assertEquals(List.of(120.0, 55.0), byObject.getDrawables().stream().map(d -> d.getAccumulativeValue(2)).toList());
        assertEquals(List.of("i18n-StatisticsNames_TransportationCosts"), names(single));
        // All transport values land in one series with no detail keys: 100 + 30 = 130 in period 1,
        // 135 accumulated to period 2.
        assertEquals(130, single.getDrawables().getFirst().getValue(1));
        assertEquals(135, single.getDrawables().getFirst().getAccumulativeValue(2));
        assertEquals(List.of("i18n-StatisticsNames_TransportationCosts [B]"), names(onlyB));
        // a list template has one series per listed statistic, in the list's order
        assertEquals(List.of("i18n-StatisticsNames_OtherCosts []", "i18n-StatisticsNames_TransportationCosts []"), names(lines));
        assertEquals(List.of(20.0, 130.0), lines.getDrawables().stream().map(d -> d.getValue(1)).toList());
        // a table chart takes the tables of its statistics, of the owners its filter names
        assertEquals(List.of(dc1), tables.getCustomTableData());

        // a line chart shows its first 20 series
        assertEquals(20, byObject.getShown().size());
        // After clear the chart has no series and takes no more values: the C value added next
        // never shows.
        single.clear();
        assertTrue(single.getDrawables().isEmpty());
        container.addValue(transport, 0.5, 1, new String[] { "C", "Jan" });
        assertTrue(single.getDrawables().isEmpty());
    }

    @Test
    void dashboardPagesSaveAndReloadWithTheirCharts() {
        GroupingTemplate grouping = new GroupingTemplate();
        grouping.getGroupIdList().add(new GroupingObject("product"));
        grouping.getAggregations().add(new GroupingAggregation("value", "SUM"));
        grouping.getFilter().getPropertiesList().add(new GroupingFilter.PropertyValue("site", "Berlin"));
        grouping.getSortBy().add(new GroupingSort("value", SortOrder.DESC));
        grouping.getStatisticsNames().add("Cost");
        // The chart combines a grouping template, a custom detail key and the grouped flag, all
        // checked after the reload.
        ChartData chart = new ChartData(ChartType.BARCHART);
        chart.setName("Cost by product");
        chart.addStatistics(stat("Cost", OBJECT, PRODUCT));
        chart.setDetailKeys(List.of(OBJECT, StatisticsKey.of("Region")));
        chart.setGrouped(true);
        chart.setTemplate(grouping);
        DashboardData dashboard = new DashboardData();
        assertTrue(dashboard.isHasDefaultSettings());
        // addPage returns the new page; index 0 puts Service before Costs, and adding pages ends
        // the default settings.
        dashboard.addPage("Costs").addChart(chart);
        dashboard.addPage("Service", 0);
        assertFalse(dashboard.isHasDefaultSettings());
        TestPersistence.inTransaction(em -> em.persist(dashboard));
        // The cache is evicted so the find below reads the dashboard back from the database.
        TestPersistence.emf().getCache().evictAll();

        EntityManager em = TestPersistence.emf().createEntityManager();
        try {
            DashboardData loaded = em.find(DashboardData.class, dashboard.getId());
            assertEquals(List.of("Service", "Costs"), loaded.getPages().stream().map(DashboardPage::getPageName).toList());
            DashboardPage costs = loaded.getPage("Costs");
            ChartData loadedChart = costs.getCharts().getFirst();
            assertEquals("Cost by product", loadedChart.getName());
            // The custom key comes back as a CustomStatisticsKey equal to the one made by
            // StatisticsKey.of.
            assertEquals(List.of(OBJECT, new CustomStatisticsKey("Region")), loadedChart.getDetailKeys());
            assertTrue(loadedChart.getGrouped());
            assertTrue(grouping.checkEqual(loadedChart.getTemplate()));
            assertEquals(SortOrder.DESC, loadedChart.getTemplate().getSortBy().getFirst().getOrder());
            // The ids assigned at persist are on the original chart object too, so it finds its
            // page in the loaded dashboard.
            assertSame(costs, loaded.getPageByChart(chart.getId()).orElseThrow());
            assertSame(costs, loaded.getPage(costs.getId()));

            // a copy has new pages and charts with the same content
            DashboardData copy = loaded.copy();
            // The copy's pages carry no id, while its chart keeps an equal template.
            assertNull(copy.getPages().get(1).getId());
            assertTrue(grouping.checkEqual(copy.getPages().get(1).getCharts().getFirst().getTemplate()));
            assertFalse(copy.isHasDefaultSettings());

            // a removed page comes back with its place, to be put back there
            Pair<DashboardPage, Integer> removed = loaded.removePage(costs.getId());
            // Costs was at index 1 after Service; removing it a second time returns null.
            assertEquals(Pair.of(costs, 1), removed);
            assertNull(loaded.removePage(costs.getId()));
            assertEquals(List.of("Service"), loaded.getPages().stream().map(DashboardPage::getPageName).toList());
        } finally {
            // Closed in finally so the manager is released even when an assertion fails.
            em.close();
        }
    }
}
