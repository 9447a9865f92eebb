/*
 * Computes a product-unit total from two underlying statistics: a produced quantity and a
 * per-product volume. Both value methods walk the inherited item list, group items by their
 * PRODUCT key value, and sum produced amounts per product. They then add up each product's
 * produced sum divided by that product's volume. getValue reads a single period, while
 * getAccumulativeValue sums every period from 0 up to the requested one. Neither method keeps
 * state between calls.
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

/** Custom template calculating quantity of produced products
 */
public class ProducedCustom extends ATemplate {
	
	private final Map<String, Double> productVolumes = new HashMap<>();
	
	/**
	 * Filled once in the static block below, shared by all instances, and handed out as the same
	 * array by getStatisticsKeys.
	 */
	private static final StatisticsKey[] keys;
	
	/** OBJECT_TYPE -> OBJECT -> PRODUCT -> PERIOD */
	static {
		keys = new StatisticsKey[4];
		keys[0] = StatisticsKeys.OBJECT_TYPE;
		keys[1] = StatisticsKeys.OBJECT;
		keys[2] = StatisticsKeys.PRODUCT;
		keys[3] = StatisticsKeys.PERIOD;
	}
	
	/** Produced and product volumes */
	private final static List<String> underlyingStatistics;
	
	static {
		underlyingStatistics = new ArrayList<>();
		// These strings must equal the names compared in getValue and getAccumulativeValue; an
		// item whose statistic name matches neither is ignored by both.
		underlyingStatistics.add("i18n-StatisticsNames_Produced");
		underlyingStatistics.add("i18n-StatisticsNames_PRODUCT_VOLUMES");
	}
	
	@Override
	public List<String> getUnderlyingStatisticsNames() {
		return underlyingStatistics;
	}
	
	@Override
	public double getValue(final int timeKey) {
		// Period 0 yields 0.0 without reading any item.
		if(0 == timeKey) {
			return 0.0;
		}
		
		Map<String, Double> producedByProducts = new HashMap<>();
		Map<String, Double> volumeByProduct = new HashMap<>();
		for(IStatisticValue item : getItems()) {
			// Items are grouped by their PRODUCT key value, so several produced items for one
			// product add up under one key.
			String key = getKeyValue(StatisticsKeys.PRODUCT, item);
			if(item.getStatistics().getName().equals("i18n-StatisticsNames_Produced")) {
				producedByProducts.put(key, producedByProducts.getOrDefault(key, 0.0) + item.getValue(timeKey));
			}
			else if(item.getStatistics().getName().equals("i18n-StatisticsNames_PRODUCT_VOLUMES")){
				// A volume is taken as the statistic's last value, not the value at timeKey; if
				// two volume items share a product, the one iterated later replaces the earlier.
				volumeByProduct.put(key, item.getLastValue());
			}
		}
		
		double result = 0.0;
		for(String key : producedByProducts.keySet()) {
			// Each product adds its produced quantity divided by its volume, e.g. 120 produced
			// with volume 4 adds 30. Only products with produced items and a volume item contribute.
			Double volume = volumeByProduct.get(key);
			if(volume != null) {
				result += producedByProducts.get(key) / volume;
			}
		}
		return result;
	}

	@Override
	public double getAccumulativeValue(final int timeKey) {
		if(0 == timeKey) {
			return 0.0;
		}
		
		Map<String, Double> producedByProducts = new HashMap<>();
		Map<String, Double> volumeByProduct = new HashMap<>();
		for(IStatisticValue item : getItems()) {
			String key = getKeyValue(StatisticsKeys.PRODUCT, item);
			if(item.getStatistics().getName().equals("i18n-StatisticsNames_Produced")) {
				// Periods 0 through timeKey are included, e.g. timeKey 3 reads periods 0, 1, 2 and
				// 3 of each produced item.
				for(int timeSubKey = 0; timeSubKey <= timeKey; timeSubKey++) {
					producedByProducts.put(key, producedByProducts.getOrDefault(key, 0.0) + item.getValue(timeSubKey));
				}
			}
			else if(item.getStatistics().getName().equals("i18n-StatisticsNames_PRODUCT_VOLUMES")){
				volumeByProduct.put(key, item.getLastValue());
			}
		}
		
		double result = 0.0;
		for(String key : producedByProducts.keySet()) {
			Double volume = volumeByProduct.get(key);
			if(volume != null) {
				// Same per-product division as getValue, now on the summed quantities; a product
				// with no volume item adds nothing.
				result += producedByProducts.get(key) / volume;
			}
		}
		return result;
	}

	@Override
	public boolean isAccumulative() {
		return true;
	}

	@Override
	public String getName() {
		return "i18n-StatisticsNames_ProducedCustom";
	}

	@Override
	public ValueType getValueType() {
		return ValueType.Products;
	}

	@Override
	public StatisticsKey[] getStatisticsKeys() {
		return keys;
	}
	
	/** Only product */
	@Override
	public StatisticsKey[] getMinKeys() {
		// A new one-element array is built on each call.
		return new StatisticsKey[]{StatisticsKeys.PRODUCT};
	}

	@Override
	public void clear() {
		// The local map is emptied before the base-class state is cleared.
		productVolumes.clear();
		super.clear();
	}

	@Override
	public boolean isMeasuredInProductUnits() {
		return true;
	}
}
