/*
 * Computes an order-count service level: successful orders divided by successful plus unsuccessful
 * orders. getValue sums one period over all items. getAccumulativeValue sums all periods up to the
 * requested one and caches those sums with the time key they cover. A call for the next
 * consecutive key then only adds that key's values to the cache. Any other key triggers a full
 * re-sum. getValueWithNaNs fetches the two sums by name and returns NaN where the other methods
 * return a default. clear() resets the cache.
 */
package com.garlania.data.statistics.template;

import com.garlania.data.statistics.IStatisticValue;
import com.garlania.data.statistics.StatisticsKey;
import com.garlania.data.statistics.StatisticsKeys;
import com.garlania.data.statistics.annotation.ValueType;

import java.util.ArrayList;
import java.util.List;

/** Alpha service level
	Alpha = Number of successful orders / Total number of orders
	<pre>
	{@code
	<StatisticsItem name="i18n-StatisticsNames_SUCCESSFUL_ORDERS">
		<StatisticKey typeObject="Customer" type="Source"/>
		<StatisticKey typeObject="ProductType" type="ProductType"/>
		<StatisticKey typeObject="Product" type="Product"/>
	</StatisticsItem>
	<StatisticsItem name="i18n-StatisticsNames_UNSUCCESSFUL_ORDERS">
		<StatisticKey typeObject="Customer" type="Source"/>
		<StatisticKey typeObject="ProductType" type="ProductType"/>
		<StatisticKey typeObject="Product" type="Product"/>
	</StatisticsItem>
	}
	</pre>*/
public class ServiceLevelAlphaTypeByOrdersTemplate extends ATemplate implements ITemplate {
	
	private final static List<String> underlyingStatistics;
	
	static {
		underlyingStatistics = new ArrayList<>();
		underlyingStatistics.add("i18n-StatisticsNames_UNSUCCESSFUL_ORDERS");
		underlyingStatistics.add("i18n-StatisticsNames_SUCCESSFUL_ORDERS");
	}
	
	//********************Loop accelerators
	private double lastUnsuccessfull = 0.0;
	private double lastSuccessfull = 0.0;
	/**
	 * Integer.MIN_VALUE marks that no cached sums exist, so for ordinary non-negative keys the
	 * next accumulative call takes the full path.
	 */
	private int lastCalculated = Integer.MIN_VALUE;
	//******************************************
	
	/** 
	 * Accumulative value for service level - result from last period
	 * Orders ratio per DT based on formula:
	 * SUM(Tn<=Ti, SuccessfulOrdersCount(Tn)) / SUM(Tn<=Ti, (SuccessfulOrdersCount(Tn)+UnsuccessfulOrdersCount(Tn)))
	 * where:
	 * Tn - DT to be calculated
	 * Ti - Time configured for KPI evaluation(any) */
	@Override
	public double getAccumulativeValue(int timeKey) {
		double unsuccessfull = 0, successfull = 0;
		
		// Fast path: the sums cached for timeKey - 1 are extended by only this key's values. E.g.
		// after a call for 4, a call for 5 reads one period per item instead of six.
		if(timeKey - 1 == lastCalculated) {
			unsuccessfull += lastUnsuccessfull;
			successfull += lastSuccessfull;
			int n = 0;
			while(n < getItems().size()) {
				IStatisticValue statisticItemValue = getItems().get(n);
				// Any item whose name is not the unsuccessful statistic is counted as successful.
				if(statisticItemValue.getStatistics().getName().equals("i18n-StatisticsNames_UNSUCCESSFUL_ORDERS")) {
					unsuccessfull += statisticItemValue.getValue(timeKey);
				}
				else {
					successfull += statisticItemValue.getValue(timeKey);
				}
				n++;
			}
		}
		else {
			// Full path: each item is summed from period 0 through timeKey. This path is taken on
			// the first call, after a gap, when going back, and when a key is repeated, so a
			// repeated key is never added twice.
			int n = 0;
			while(n < getItems().size()) {
				IStatisticValue statisticItemValue = getItems().get(n);
				int timeKeySub = 0;
				while(timeKeySub <= timeKey) {
					if(statisticItemValue.getStatistics().getName().equals("i18n-StatisticsNames_UNSUCCESSFUL_ORDERS")) {
						unsuccessfull += statisticItemValue.getValue(timeKeySub);
					}
					else {
						successfull += statisticItemValue.getValue(timeKeySub);
					}
					timeKeySub++;
				}
				n++;
			}
		}
		
		// The cache now covers periods up to timeKey and seeds the fast path of a call for timeKey
		// + 1.
		lastSuccessfull = successfull;
		lastUnsuccessfull = unsuccessfull;
		lastCalculated = timeKey;
		
		double numerator = unsuccessfull + successfull;
		// A total below 1e-6, i.e. no orders so far, counts as full service; 8 successful and 2
		// unsuccessful give 0.8.
		if(numerator < 0.000001) {
			return 1.0;
		}
		return successfull / numerator;
	}
	
	@Override
	public double getValue(int timeKey) {
		double unsuccessfull = 0, successfull = 0;

		for(IStatisticValue statisticItemValue : getItems()) {
			if(statisticItemValue.getStatistics().getName().equals("i18n-StatisticsNames_UNSUCCESSFUL_ORDERS")) {
				unsuccessfull += statisticItemValue.getValue(timeKey);
			}
			else {
				successfull += statisticItemValue.getValue(timeKey);
			}
		}
		
		double numerator = unsuccessfull + successfull;
		if(numerator < 0.000001) {
			// With no orders in the period, keys above 0 report 1.0, while period 0 and negative
			// keys report 0.0.
			if(timeKey > 0) {
				return 1.0;
			}
			return 0.0;
		}
		return successfull / numerator;
	}
	
	@Override
	public double getValueWithNaNs(int timeKey) {
		double unsuccessfull = 0.0, successfull = 0.0;
		
		// The two sums come from the inherited name-based lookup rather than the item loop; a
		// total below 1e-6 yields NaN, so callers can tell that no orders occurred.
		unsuccessfull += getValue("i18n-StatisticsNames_UNSUCCESSFUL_ORDERS", timeKey);
		successfull += getValue("i18n-StatisticsNames_SUCCESSFUL_ORDERS", timeKey);
		
		double numerator = unsuccessfull + successfull;
		if(numerator < 0.000001) {
			return Double.NaN;
		}
		return successfull / numerator;
	}
	
	@Override
	public List<String> getUnderlyingStatisticsNames() {
		return underlyingStatistics;
	}
	
	@Override
	public String getName() {
		return "i18n-StatisticsNames_AlphaServiceLevelOrders";
	}

	@Override
	public StatisticsKey[] getMinKeys() {
		return new StatisticsKey[0];
	}
	
	@Override
	public StatisticsKey[] getStatisticsKeys() {
		// A new array is built on each call, so callers cannot alter a shared copy.
		return new StatisticsKey[] { StatisticsKeys.OBJECT, StatisticsKeys.PRODUCT, StatisticsKeys.SOURCE, StatisticsKeys.PERIOD };
	}

	@Override
	public ValueType getValueType() {
		return ValueType.Ratio;
	}
	
	/** Clears all statistics and specific to template information */
	@Override
	public void clear() {
		// Resetting lastCalculated forces the next accumulative call onto the full path, so sums
		// cached before clearing are never reused.
		super.clear();
		lastSuccessfull = 0.0;
		lastUnsuccessfull = 0.0;
		lastCalculated = Integer.MIN_VALUE;
	}

}
