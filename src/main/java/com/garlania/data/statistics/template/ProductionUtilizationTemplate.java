/*
 * Computes production-line utilization as busy time over busy plus idle time. Both sums are
 * fetched by statistic name through the inherited getValue(name, key) lookup. getValue uses one
 * period, and getAccumulativeValue sums both times over periods 0 through the requested one before
 * dividing. No state is kept between calls.
 */
package com.garlania.data.statistics.template;

import com.garlania.data.statistics.StatisticsKey;
import com.garlania.data.statistics.StatisticsKeys;
import com.garlania.data.statistics.annotation.ValueType;

import java.util.ArrayList;
import java.util.List;

public class ProductionUtilizationTemplate extends ATemplate {
	
	private final static List<String> underlyingStatisticsNames;
	private final static StatisticsKey[] keys;
	
	static {
		underlyingStatisticsNames = new ArrayList<>(2);
		underlyingStatisticsNames.add("i18n-StatisticsNames_ProductionLineBusyTime");
		underlyingStatisticsNames.add("i18n-StatisticsNames_ProductionLineIdleTime");
		
		keys = new StatisticsKey[4];
		keys[0] = StatisticsKeys.OBJECT_TYPE;
		keys[1] = StatisticsKeys.OBJECT;
		keys[2] = StatisticsKeys.PRODUCTION_LINE;
		keys[3] = StatisticsKeys.PERIOD;
	}

	@Override
	public List<String> getUnderlyingStatisticsNames() {
		return underlyingStatisticsNames;
	}

	@Override
	public String getName() {
		return "i18n-StatisticsNames_ProductionUtilization";
	}

	@Override
	public ValueType getValueType() {
		return ValueType.Ratio;
	}

	@Override
	public StatisticsKey[] getStatisticsKeys() {
		return keys;
	}
	
	@Override
	public StatisticsKey[] getMinKeys() {
		// No key is required, so an empty array is returned.
		return new StatisticsKey[0];
	}

	@Override
	public double getValue(int dtKey) {
		double busyTime = getValue("i18n-StatisticsNames_ProductionLineBusyTime", dtKey);
		double idleTime = getValue("i18n-StatisticsNames_ProductionLineIdleTime", dtKey);
		// A busy time below 1e-6 gives 0.0, which also avoids 0/0 when both times are zero; busy
		// 30 and idle 10 give 30 / 40 = 0.75.
		return busyTime < 0.000001 ? 0.0 : busyTime / (busyTime + idleTime);
	}

	@Override
	public double getAccumulativeValue(int dtKey) {
		double busyTime = 0.0, idleTime = 0.0;
		// The sums are divided only after the loop, so the result is a ratio of totals, not an
		// average of per-period ratios: busy 10/idle 0 then busy 0/idle 10 gives 0.5.
		for(int dt = 0; dt <= dtKey; dt++) {
			busyTime += getValue("i18n-StatisticsNames_ProductionLineBusyTime", dt);
			idleTime += getValue("i18n-StatisticsNames_ProductionLineIdleTime", dt);
		}
		
		return busyTime < 0.000001 ? 0.0 : busyTime / (busyTime + idleTime);
	}
}
