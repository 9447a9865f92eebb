/*
 * A statistic carrying a KPI metric type. It is always type-visible and therefore enabled by
 * default. It is routed to the KPI destination only when marked KPI-only.
 */
package com.garlania.data.statistics;

import com.garlania.data.experiment.ExperimentType;
import com.garlania.data.kpi.KpiMetricType;

public class KpiStatistics extends Statistics {
	private KpiMetricType metricType;
	private boolean kpiOnly;

	public KpiStatistics(String name, ExperimentType type, KpiMetricType metricType) {
		super(name, type);
		this.metricType = metricType;
		this.kpiOnly = false;
	}

	public KpiMetricType getMetricType() {
		return metricType;
	}

	public void setKpiOnly(boolean kpiOnly) {
		this.kpiOnly = kpiOnly;
	}

	@Override
	public Destination getDestination() {
		// kpiOnly starts false, so the destination stays null until setKpiOnly(true) is called.
		return kpiOnly ? Destination.KPI : null;
	}

	@Override
	public boolean isTypeVisible() {
		return true;
	}

	@Override
	public boolean enableByDefault() {
		return isTypeVisible();
	}
}
