/*
 * Persists a dashboard as an ordered list of pages and tracks whether the user has changed it from
 * its default state. Each addPage overload inserts into the page list and clears
 * hasDefaultSettings, while lookups scan the pages by id, by name or by a chart they contain. The
 * pages belong to this entity: JPA cascades every operation to them. copy builds a new instance
 * whose pages are copies rather than shared objects.
 */
package com.garlania.data.statistics.dashboard;

import com.garlania.data.IModelObject;
import com.garlania.data.SimpleEntity;
import com.garlania.data.util.Pair;

import jakarta.persistence.CascadeType;
import jakarta.persistence.Entity;
import jakarta.persistence.FetchType;
import jakarta.persistence.JoinTable;
import jakarta.persistence.OneToMany;
import jakarta.persistence.OrderColumn;
import jakarta.persistence.Table;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import org.jetbrains.annotations.Nullable;

@Entity
@Table(name = "DashB_DATA")
public class DashboardData extends SimpleEntity implements IModelObject {

    /**
     * Cascade plus orphanRemoval means a page removed from this list is deleted on the next flush;
     * page_index stores each list position so page order survives reloading.
     */
    @OneToMany(cascade = CascadeType.ALL, fetch = FetchType.EAGER, orphanRemoval = true)
    @JoinTable(name = "DashB_DATA_Page")
    @OrderColumn(name = "page_index")
    private List<DashboardPage> pages;
    
    /**
     * Starts true and is cleared by any addPage call; setPages and direct changes through getPages
     * leave it as it is.
     */
    private boolean hasDefaultSettings = true;

    public DashboardData() {
        pages = new ArrayList<>();
    }

    public List<DashboardPage> getPages() {
        return pages;
    }

    public void setPages(List<DashboardPage> pages) {
        this.pages = pages;
    }
    
    public void addPage(int index, DashboardPage page) {
        pages.add(index, page);
        if (hasDefaultSettings) { 
            hasDefaultSettings = false;
        }
    }
    
    public void addPage(DashboardPage page) {
        pages.add(page);
        if (hasDefaultSettings) { 
            hasDefaultSettings = false;
        }
    }

    public DashboardPage addPage(String pageName) {
        DashboardPage page = new DashboardPage(pageName);
        pages.add(page);
        if (hasDefaultSettings) { 
            hasDefaultSettings = false;
        }
        return page;
    }

    public DashboardPage addPage(String pageName, int index) {
        DashboardPage page = new DashboardPage(pageName);
        pages.add(index, page);
        if (hasDefaultSettings) { 
            hasDefaultSettings = false;
        }
        return page;
    }

    /**
     * Walks the list counting positions and returns the removed page with the index it held before
     * removal, or null when no page has that id. Returning right after remove ends the for-each,
     * so the loop never goes on over the changed list. For pages with ids [7, 9, 12],
     * removePage(9) yields (page 9, 1) and leaves [7, 12].
     */
    @Nullable
    public Pair<DashboardPage, Integer> removePage(long id) {
        var index = 0;
        for (DashboardPage page : pages) {
            if (page.getId().equals(id)) {
                pages.remove(page);
                return Pair.of(page, index);
            }
            index++;
        }
        return null;
    }

    public DashboardPage getPage(long id) {
        for (DashboardPage page : pages) {
            if (page.getId().equals(id)) return page;
        }
        return null;
    }
    
    /**
     * Returns the first page found whose charts include the given chart id, or empty when no page
     * holds it.
     */
    public Optional<DashboardPage> getPageByChart(long chartId) {
        return pages
            .stream()
            .filter(p -> p.getCharts().stream().anyMatch(c -> c.getId() == chartId))
            .findAny();
    }
    
    public DashboardPage getPage(String name) {
        for (DashboardPage page : pages) {
            if (page.getPageName().equals(name)) return page;
        }
        return null;
    }

    /**
     * Adding through getPages bypasses addPage and so leaves the clone's flag at true; it is then
     * set to this instance's value.
     */
    public DashboardData copy() {
        DashboardData clone = new DashboardData();
        for (DashboardPage p : this.pages) {
            clone.getPages().add(p.copy());
        }
        clone.setHasDefaultSettings(hasDefaultSettings);
        
        return clone;
    }

    public void setHasDefaultSettings(boolean hasDefaultSettings) { 
        this.hasDefaultSettings = hasDefaultSettings;
    }
    
    public boolean isHasDefaultSettings() {
        return hasDefaultSettings;
    }
    
}
