/*
 * Computes a price-weighted service level: each product's successful and total ordered sizes are
 * multiplied by that product's price, then summed over products and divided. Items are grouped by
 * their PRODUCT key value, and a price is taken as the last value of the price statistic.
 * getAccumulativeValue keeps per-product running sums and the prices in instance maps, tagged with
 * the last key covered. A call for the next consecutive key adds just that key. Any other key
 * rebuilds the sums from period 0. getValue and getValueWithNaNs use fresh maps for a single
 * period and differ only in what an empty total returns.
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

/** Beta service level
	Beta = Sum of successfully ordered products * Price / Sum of all ordered products * Price
	<pre>
	{@code
	<StatisticsItem name="i18n-StatisticsNames_SUCCESSFUL_ORDERS_SIZE">
		<StatisticKey typeObject="Customer" type="Source"/>
		<StatisticKey typeObject="ProductType" type="ProductType"/>
		<StatisticKey typeObject="Product" type="Product"/>
	</StatisticsItem>
	<StatisticsItem name="i18n-StatisticsNames_UNSUCCESSFUL_ORDERS_SIZE">
		<StatisticKey typeObject="Customer" type="Source"/>
		<StatisticKey typeObject="ProductType" type="ProductType"/>
		<StatisticKey typeObject="Product" type="Product"/>
	</StatisticsItem>
	}
	</pre>*/
public class ServiceLevelBetaTypeTemplate extends ATemplate implements ITemplate {
	
	private static final List<String> underlyingStatistics;
	
	static {
		underlyingStatistics = new ArrayList<>();
		underlyingStatistics.add("i18n-StatisticsNames_UNSUCCESSFUL_ORDERS_SIZE");
		underlyingStatistics.add("i18n-StatisticsNames_SUCCESSFUL_ORDERS_SIZE");
		underlyingStatistics.add("i18n-StatisticsNames_PRODUCT_PRICES");
	}
	
	/**
	 * Per-product successful plus unsuccessful sizes through lastCalculated.
	 */
	private final Map<String, Double> lastTotal = new HashMap<>();
	/**
	 * Per-product successful sizes through lastCalculated.
	 */
	private final Map<String, Double> lastSuccessfull = new HashMap<>();
	/**
	 * Per-product price, refreshed only on the full path of getAccumulativeValue.
	 */
	private final Map<String, Double> lastCostByProduct = new HashMap<>();
	/**
	 * Integer.MIN_VALUE means the maps hold no valid sums.
	 */
	private int lastCalculated = Integer.MIN_VALUE;
	
	/** 
	 * Accumulative value for service level - result from last period
	 * Cost or product Ratio per DT based on formula:
	 * SUM(Tn<=Ti, Sp*SuccessfulOrdersCount(Tn)) / SUM(Tn<=Ti, (Sp*SuccessfulOrdersCount(Tn)+Sp*UnsuccessfulOrdersCount(Tn)))
	 * where:
	 * Tn - DT to be calculated
	 * Ti - Time configured for KPI evaluation(any)
	 * SP - Selling product price for successful orders*/
	@Override
	public double getAccumulativeValue(int timeKey) {
		// The locals alias the instance maps, so every put below updates the cache that the next
		// call reads.
		Map<String, Double> successfull = lastSuccessfull;
		Map<String, Double> totalSuccessfull = lastTotal;
		Map<String, Double> lastCostByProduct = this.lastCostByProduct;
		// The full path runs unless this key directly follows the cached one, so a repeated or
		// earlier key rebuilds the sums rather than adding a period twice.
		if(timeKey - 1 != lastCalculated) {
			// full recalculation starts from empty sums
			successfull.clear();
			// The price map is not cleared here; each price item overwrites its product's entry.
			totalSuccessfull.clear();
			for(IStatisticValue statisticsItemValue : getItems()) {
				// The product key value groups items, so customers or sources ordering the same
				// product share one entry.
				String key = getKeyValue(StatisticsKeys.PRODUCT, statisticsItemValue);
				if(statisticsItemValue.getStatistics().getName().equals("i18n-StatisticsNames_SUCCESSFUL_ORDERS_SIZE")) {
					int timeKeySub = 0;
					while(timeKeySub <= timeKey) {
						successfull.put(key, successfull.getOrDefault(key, 0.0) + statisticsItemValue.getValue(timeKeySub));
						// Successful sizes go into both maps, making the total successful plus
						// unsuccessful.
						totalSuccessfull.put(key, totalSuccessfull.getOrDefault(key, 0.0) + statisticsItemValue.getValue(timeKeySub));
						timeKeySub++;
					}
				}
				else if(statisticsItemValue.getStatistics().getName().equals("i18n-StatisticsNames_PRODUCT_PRICES")) {
					// The price is the statistic's last value, independent of timeKey.
					lastCostByProduct.put(key, statisticsItemValue.getLastValue());
				}
				else {
					// Any item that is neither the successful size nor the price statistic is
					// counted as unsuccessful and added to the total only.
					int timeKeySub = 0;
					while(timeKeySub <= timeKey) {
						totalSuccessfull.put(key, totalSuccessfull.getOrDefault(key, 0.0) + statisticsItemValue.getValue(timeKeySub));
						timeKeySub++;
					}
				}
			}
		}
		else {
			// Fast path: only period timeKey is added to the cached sums.
			for(IStatisticValue statisticsItemValue : getItems()) {
				String key = getKeyValue(StatisticsKeys.PRODUCT, statisticsItemValue);
				if(statisticsItemValue.getStatistics().getName().equals("i18n-StatisticsNames_SUCCESSFUL_ORDERS_SIZE")) {
					successfull.put(key, successfull.getOrDefault(key, 0.0) + statisticsItemValue.getValue(timeKey));
					totalSuccessfull.put(key, totalSuccessfull.getOrDefault(key, 0.0) + statisticsItemValue.getValue(timeKey));
				}
				else if(statisticsItemValue.getStatistics().getName().equals("i18n-StatisticsNames_PRODUCT_PRICES")) {
					// prices are kept from the last full calculation
				}
				else {
					totalSuccessfull.put(key, totalSuccessfull.getOrDefault(key, 0.0) + statisticsItemValue.getValue(timeKey));
				}
			}
		}
		// Marks the sums as covering periods through timeKey.
		lastCalculated = timeKey;
		
		double totalOrders = 0.0, successfullOrders = 0.0;
		
		// Only products with a price contribute. E.g. A at price 2 with 3 successful and 1
		// unsuccessful, and B at price 5 with 1 and 1, give 11 / 18 ≈ 0.61.
		for(Map.Entry<String, Double> cost : lastCostByProduct.entrySet()) {
			totalOrders += cost.getValue() * totalSuccessfull.getOrDefault(cost.getKey(), 0.0);
			successfullOrders += cost.getValue() * successfull.getOrDefault(cost.getKey(), 0.0);
		}
		
		// An exactly zero weighted total, e.g. no orders or no prices, counts as full service.
		return totalOrders == 0.0 ? 1.0 : successfullOrders / totalOrders;
	}
	
	/** Value for service level without accumulation */
	@Override
	public double getValue(int key) {
		// Fresh maps each call, so a single period is computed without touching the accumulative
		// cache.
		Map<String, Double> successfull = new HashMap<>();
		Map<String, Double> cost = new HashMap<>();
		Map<String, Double> totalSuccessfull = new HashMap<>();
		
		for(IStatisticValue statisticsItemValue : getItems()) {
			String productKey = getKeyValue(StatisticsKeys.PRODUCT, statisticsItemValue);
			if(statisticsItemValue.getStatistics().getName().equals("i18n-StatisticsNames_SUCCESSFUL_ORDERS_SIZE")) {
				successfull.put(productKey, successfull.getOrDefault(productKey, 0.0) + statisticsItemValue.getValue(key));
				totalSuccessfull.put(productKey, totalSuccessfull.getOrDefault(productKey, 0.0) + statisticsItemValue.getValue(key));
			}
			else if(statisticsItemValue.getStatistics().getName().equals("i18n-StatisticsNames_PRODUCT_PRICES")){
				// Within one call, a later price item for the same product replaces an earlier
				// one.
				cost.put(productKey, statisticsItemValue.getLastValue());
			}
			else {
				totalSuccessfull.put(productKey, totalSuccessfull.getOrDefault(productKey, 0.0) + statisticsItemValue.getValue(key));
			}
		}
		
		double totalOrders = 0.0, successfullOrders = 0.0;
		
		// Products that have sizes but no price item are left out of both sums.
		for(String productKey : cost.keySet()) {
			totalOrders += cost.get(productKey) * totalSuccessfull.getOrDefault(productKey, 0.0);
			successfullOrders += cost.get(productKey) * successfull.getOrDefault(productKey, 0.0);
		}
		
		// Same formula as the accumulative one for a single period, with 1.0 when the weighted
		// total is exactly zero.
		return totalOrders == 0.0 ? 1.0 : successfullOrders / totalOrders;
	}
	
	@Override
	public double getValueWithNaNs(int key) {
		Map<String, Double> successfull = new HashMap<>();
		Map<String, Double> cost = new HashMap<>();
		Map<String, Double> totalSuccessfull = new HashMap<>();
		
		for(IStatisticValue statisticsItemValue : getItems()) {
			String productKey = getKeyValue(StatisticsKeys.PRODUCT, statisticsItemValue);
			if(statisticsItemValue.getStatistics().getName().equals("i18n-StatisticsNames_SUCCESSFUL_ORDERS_SIZE")) {
				successfull.put(productKey, successfull.getOrDefault(productKey, 0.0) + statisticsItemValue.getValue(key));
				totalSuccessfull.put(productKey, totalSuccessfull.getOrDefault(productKey, 0.0) + statisticsItemValue.getValue(key));
			}
			else if(statisticsItemValue.getStatistics().getName().equals("i18n-StatisticsNames_PRODUCT_PRICES")){
				cost.put(productKey, statisticsItemValue.getLastValue());
			}
			else {
				totalSuccessfull.put(productKey, totalSuccessfull.getOrDefault(productKey, 0.0) + statisticsItemValue.getValue(key));
			}
		}
		
		double totalOrders = 0.0, successfullOrders = 0.0;
		
		for(String productKey : cost.keySet()) {
			totalOrders += cost.get(productKey) * totalSuccessfull.getOrDefault(productKey, 0.0);
			successfullOrders += cost.get(productKey) * successfull.getOrDefault(productKey, 0.0);
		}
		
		// The loop above repeats getValue; only an exactly zero weighted total differs, giving NaN
		// instead of 1.0.
		return totalOrders == 0.0 ? Double.NaN : successfullOrders / totalOrders;
	}
	
	@Override
	public List<String> getUnderlyingStatisticsNames() {
		return underlyingStatistics;
	}
	
	@Override
	public String getName() {
		return "i18n-StatisticsNames_BetaServiceLevelMoney";
	}

	@Override
	public StatisticsKey[] getStatisticsKeys() {
		return new StatisticsKey[]{ StatisticsKeys.OBJECT, StatisticsKeys.PRODUCT, StatisticsKeys.SOURCE, StatisticsKeys.PERIOD };
	}
	
	@Override
	public StatisticsKey[] getMinKeys() {
		// A new array naming only PRODUCT, the key the per-product grouping depends on.
		return new StatisticsKey[]{ StatisticsKeys.PRODUCT };
	}

	@Override
	public ValueType getValueType() {
		return ValueType.Ratio;
	}
	
	/** Clears all statistics and specific to template information */
	@Override
	public void clear() {
		// Clearing all three maps and the marker makes the next accumulative call rebuild sums and
		// prices from scratch.
		super.clear();
		lastCalculated = Integer.MIN_VALUE;
		lastSuccessfull.clear();
		lastTotal.clear();
		lastCostByProduct.clear();
	}

}
