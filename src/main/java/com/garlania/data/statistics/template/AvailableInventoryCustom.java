/*
 * Computes, for period i, the sum over products of available inventory divided by product volume.
 * Items from the two underlying statistics are grouped by their product key value. Inventory
 * values at i are added up per product, while for volumes only the last value of the last item
 * seen is kept. Values are not accumulated across periods.
 */
package com.garlania.data.statistics.template;

import com.garlania.data.statistics.IStatisticValue;
import com.garlania.data.statistics.StatisticsKey;
import com.garlania.data.statistics.StatisticsKeys;
import com.garlania.data.statistics.annotation.ValueType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Sums the available inventory of each product divided by that product's volume
 *
 */
public class AvailableInventoryCustom extends ATemplate {

	/** Volume for each product */
	private final Map<String, Double> productVolumes = new HashMap<>();

	/**
	 * Names of the underlying statistics that init selects; getValue matches each item's statistic
	 * name against the same two strings.
	 */
	private static final List<String> underlyingStatistics;
	static {
		underlyingStatistics = new ArrayList<>();
		underlyingStatistics.add("i18n-StatisticsNames_AvailableInventoryItems");
		underlyingStatistics.add("i18n-StatisticsNames_PRODUCT_VOLUMES");
	}

	@Override
	public List<String> getUnderlyingStatisticsNames() {
		return underlyingStatistics;
	}

	@Override
	public double getValue(int i) {
		Map<String, Double> integralInventoryByProduct = new HashMap<>();
		Map<String, Double> volumeByProduct = new HashMap<>();
		for(IStatisticValue item : getItems()) {
			String key = getKeyValue(StatisticsKeys.PRODUCT, item);
			if (item.getStatistics().getName().equals("i18n-StatisticsNames_AvailableInventoryItems")) {
				integralInventoryByProduct.put(key, integralInventoryByProduct.getOrDefault(key, 0.0d) + item.getValue(i));
			} else if (item.getStatistics().getName().equals("i18n-StatisticsNames_PRODUCT_VOLUMES")) { // last value only
				volumeByProduct.put(key, item.getLastValue());
			}
		}

		double result = 0;
		for (String key : integralInventoryByProduct.keySet()) {
			// Products with no volume entry contribute 0. For example, inventory items of 10 and
			// 20 for one product with volume 5 add 30 / 5 = 6.
			result += volumeByProduct.get(key) != null ? integralInventoryByProduct.get(key) / volumeByProduct.get(key) : 0;
		}
		return result;
	}

	@Override
	public boolean isAccumulative() {
		return false;
	}

	@Override
	public String getName() {
		return "i18n-StatisticsNames_AvailableInventoryCustom";
	}

	@Override
	public ValueType getValueType() {
		return ValueType.Products;
	}

	@Override
	public StatisticsKey[] getStatisticsKeys() {
		return new StatisticsKey[]{ StatisticsKeys.OBJECT, StatisticsKeys.PRODUCT, StatisticsKeys.PERIOD };
	}

	/**
	 * Allows reduction down to the product key alone, while values are collected by object,
	 * product and period.
	 */
	@Override
	public StatisticsKey[] getMinKeys() {
		return new StatisticsKey[]{ StatisticsKeys.PRODUCT };
	}

	@Override
	public void clear() {
		productVolumes.clear();
		super.clear();
	}

	@Override
	public boolean isMeasuredInProductUnits() {
		return true;
	}

}
