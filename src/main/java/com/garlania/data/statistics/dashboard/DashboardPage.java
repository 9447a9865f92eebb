/*
 * Persists one dashboard page: a name, a page type that starts as CHARTS, and a list of charts,
 * with its id drawn from a database sequence. Charts are held through a join table with full
 * cascade. getChartLayouts projects each chart to its LayoutData in list order. copy produces a
 * new page with the same name and type and a copy of every chart.
 */
package com.garlania.data.statistics.dashboard;

import com.garlania.data.IModelObject;
import com.garlania.data.statistics.ChartData;

import jakarta.persistence.CascadeType;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.JoinTable;
import jakarta.persistence.OneToMany;
import jakarta.persistence.SequenceGenerator;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

@Entity
public class DashboardPage implements IModelObject {

    /**
     * The sequence seq_gen_sequence is reserved in blocks of 100 ids.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "DashboardPage")
    @SequenceGenerator(name = "DashboardPage", sequenceName = "seq_gen_sequence", allocationSize = 100)
    private Long id;

    @OneToMany(cascade = CascadeType.ALL)
    @JoinTable(name = "DashbPage_CD")
    private List<ChartData> charts;

    private PageType type = PageType.CHARTS;
    private String pageName;

    /**
     * Initialises the chart list; the public constructor and copy both go through it.
     */
    private DashboardPage() {
        charts = new ArrayList<>();
    }

    public DashboardPage(String pageName) {
        this();
        this.pageName = pageName;
    }

    @Override
    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void addChart(ChartData chartData) {
        charts.add(chartData);
    }

    public String getPageName() {
        return pageName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public List<ChartData> getCharts() {
        return charts;
    }
    
    /**
     * Returns any chart whose id equals the argument, or empty when none does.
     */
    public Optional<ChartData> getChartById(long chartId) {
        return charts.stream().filter(chartData -> chartData.getId() == chartId).findAny();
    }

    public void setCharts(List<ChartData> charts) {
        this.charts = charts;
    }

    public void removeChart(ChartData chartData) {
        charts.remove(chartData);
    }
    
    /**
     * One entry per chart in chart order, so index k of the result belongs to chart k.
     */
    public List<LayoutData> getChartLayouts() {
        return charts
            .stream()
            .map(ChartData::getLayoutData)
            .collect(Collectors.toList());
    }

    /**
     * The id is left unset, so the copy is a new entity and gets its own id from the sequence when
     * persisted; every chart is copied, not shared.
     */
    public DashboardPage copy() {
        DashboardPage clone = new DashboardPage();
        clone.setPageName(this.pageName);
        clone.setType(this.getType());
        for (ChartData c : this.charts) {
            clone.addChart(c.copy());
        }
        return clone;
    }

    public PageType getType() {
        return this.type;
    }

    public void setType(PageType type) {
        this.type = type;
    }
    
    @Override
    public String toString() {
        return this.pageName;
    }
}
