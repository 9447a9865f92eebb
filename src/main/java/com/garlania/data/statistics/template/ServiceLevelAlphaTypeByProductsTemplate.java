/*
 * Computes a product-quantity service level: successful ordered sizes divided by successful plus
 * unsuccessful sizes. getValue sums one period over all items. getAccumulativeValue sums periods 0
 * through the requested one and caches the two sums with the key they cover. A call for the next
 * consecutive key then only adds that key's values. Any other key re-sums everything.
 * getValueWithNaNs fetches the sums by name and returns NaN when there is nothing to divide.
 * clear() drops the cache.
 */
package com.garlania.data.statistics.template;

import com.garlania.data.statistics.IStatisticValue;
import com.garlania.data.statistics.StatisticsKey;
import com.garlania.data.statistics.StatisticsKeys;
import com.garlania.data.statistics.annotation.ValueType;

import java.util.ArrayList;
import java.util.List;

/** Alpha service level
	Alpha = Number of successful products in orders / Total number of ordered products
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
public class ServiceLevelAlphaTypeByProductsTemplate extends ATemplate implements ITemplate {
	
	private final static List<String> underlyingStatistics;
	
	static {
		underlyingStatistics = new ArrayList<>();
		underlyingStatistics.add("i18n-StatisticsNames_UNSUCCESSFUL_ORDERS_SIZE");
		underlyingStatistics.add("i18n-StatisticsNames_SUCCESSFUL_ORDERS_SIZE");
	}
	
	//********************Loop accelerators
	private double lastUnsuccessfull = 0.0;
	private double lastSuccessfull = 0.0;
	/**
	 * Integer.MIN_VALUE means nothing is cached, so the first accumulative call for an ordinary
	 * non-negative key takes the full path.
	 */
	private int lastCalculated = Integer.MIN_VALUE;
	//******************************************
	
	/** 
	 * Accumulative value for service level - result from last period
	 * Alpha type KPI per DT based on formula:
	 * SUM(Tn<=Ti, SuccessfulProducts(Tn)) / SUM(Tn<=Ti, (SuccessfulProducts(Tn)+UnsuccessfulProducts(Tn)))
	 * where:
	 * Tn - DT to be calculated
	 * Ti - Time configured for KPI evaluation(any) */
	@Override
	public double getAccumulativeValue(int timeKey) {
		double unsuccessfull = 0, successfull = 0;
		
		// Fast path: the sums cached for timeKey - 1 grow by this key's values only; after a call
		// for 9, a call for 10 reads one period per item.
		if(timeKey - 1 == lastCalculated) {
			unsuccessfull += lastUnsuccessfull;
			successfull += lastSuccessfull;
			int n = 0;
			while(n < getItems().size()) {
				IStatisticValue statisticItemValue = getItems().get(n);
				// Every item not named as the unsuccessful size statistic is counted as
				// successful.
				if(statisticItemValue.getStatistics().getName().equals("i18n-StatisticsNames_UNSUCCESSFUL_ORDERS_SIZE")) {
					unsuccessfull += statisticItemValue.getValue(timeKey);
				}
				else {
					successfull += statisticItemValue.getValue(timeKey);
				}
				n++;
			}
		}
		else {
			// Full path: each item is summed over periods 0 through timeKey. It is used on the
			// first call, after skipping or going back, and on a repeated key, so a key is never
			// added twice.
			int n = 0;
			while(n < getItems().size()) {
				IStatisticValue statisticItemValue = getItems().get(n);
				int timeKeySub = 0;
				while(timeKeySub <= timeKey) {
					if(statisticItemValue.getStatistics().getName().equals("i18n-StatisticsNames_UNSUCCESSFUL_ORDERS_SIZE")) {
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
		
		// Stores the totals through timeKey for a possible call with timeKey + 1.
		lastSuccessfull = successfull;
		lastUnsuccessfull = unsuccessfull;
		lastCalculated = timeKey;
		
		double numerator = unsuccessfull + successfull;
		// A total below 1e-6 counts as full service; 45 successful and 15 unsuccessful products
		// give 0.75.
		if(numerator < 0.000001) {
			return 1.0;
		}
		return successfull / numerator;
	}
	
	@Override
	public double getValue(int timeKey) {
		double unsuccessfull = 0, successfull = 0;

		for(IStatisticValue statisticItemValue : getItems()) {
			if(statisticItemValue.getStatistics().getName().equals("i18n-StatisticsNames_UNSUCCESSFUL_ORDERS_SIZE")) {
				unsuccessfull += statisticItemValue.getValue(timeKey);
			}
			else {
				successfull += statisticItemValue.getValue(timeKey);
			}
		}
		
		double numerator = unsuccessfull + successfull;
		if(numerator < 0.000001) {
			// Unlike the orders variant, an empty period reports 1.0 for every key, including 0.
			return 1.0;
		}
		return successfull / numerator;
	}
	
	@Override
	public double getValueWithNaNs(int timeKey) {
		double unsuccessfull = 0, successfull = 0;

		// Sums come from the inherited lookup by statistic name; a total below 1e-6 yields NaN
		// instead of 1.0.
		unsuccessfull += getValue("i18n-StatisticsNames_UNSUCCESSFUL_ORDERS_SIZE", timeKey);
		successfull += getValue("i18n-StatisticsNames_SUCCESSFUL_ORDERS_SIZE", timeKey);
		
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
		return "i18n-StatisticsNames_AlphaServiceLevelProducts";
	}

	@Override
	public StatisticsKey[] getStatisticsKeys() {
		// A new array is returned on each call.
		return new StatisticsKey[]{ StatisticsKeys.OBJECT, StatisticsKeys.PRODUCT, StatisticsKeys.SOURCE, StatisticsKeys.PERIOD };
	}
	
	@Override
	public StatisticsKey[] getMinKeys() {
		return new StatisticsKey[0];
	}

	@Override
	public ValueType getValueType() {
		return ValueType.Ratio;
	}
	
	/** Clears all statistics and specific to template information */
	@Override
	public void clear() {
		// Resetting lastCalculated forces the next accumulative call onto the full path.
		super.clear();
		lastSuccessfull = 0.0;
		lastUnsuccessfull = 0.0;
		lastCalculated = Integer.MIN_VALUE;
	}

}
