/*
 * KPI metric groups, each carrying a display name from Messages; @JsonValue makes Jackson write a
 * group as that display name rather than the constant name.
 */
package com.garlania.data.kpi;

import com.garlania.data.resource.Messages;
import com.fasterxml.jackson.annotation.JsonValue;

public enum KpiMetricTypeGroup {
    ADDED(Messages.KPI_MetricGroup_Added),
    RECOMMENDED(Messages.KPI_MetricGroup_Recommended),
    OTHER(Messages.KPI_MetricGroup_Other);

    private final String displayName;

    KpiMetricTypeGroup(String displayName) {
        this.displayName = displayName;
    }

    @JsonValue
    public String getDisplayName() {
        return displayName;
    }
}
