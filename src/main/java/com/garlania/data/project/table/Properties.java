/*
 * Holds a table's filter values and sort entries as two lists. The no-argument constructor starts
 * both as empty ArrayLists, while the other constructor and the setters store the references they
 * are given, null included, and the getters return those same lists.
 */
package com.garlania.data.project.table;

import com.garlania.data.statistics.template.grouping.GroupingFilter.PropertyValue;
import com.garlania.data.statistics.template.grouping.GroupingSort;

import java.util.ArrayList;
import java.util.List;

public class Properties {
    private List<PropertyValue> filters;
    private List<GroupingSort> sorts;

    public Properties(){
        this(new ArrayList<>(), new ArrayList<>());
    }

    public Properties(List<PropertyValue> filters, List<GroupingSort> sorts) {
        this.filters = filters;
        this.sorts = sorts;
    }

    public List<PropertyValue> getFilters() {
        return filters;
    }

    public void setFilters(List<PropertyValue> filters) {
        this.filters = filters;
    }

    public List<GroupingSort> getSorts() {
        return sorts;
    }

    public void setSorts(List<GroupingSort> sorts) {
        this.sorts = sorts;
    }
}
