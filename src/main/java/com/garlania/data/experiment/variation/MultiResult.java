/*
 * Running summary of one named statistic: minimum, maximum, mean, population standard deviation
 * and count. It is updated one value at a time without storing the values, and restore rebuilds a
 * summary from saved fields.
 */
package com.garlania.data.experiment.variation;

import java.io.Serializable;

import org.springframework.beans.factory.annotation.Value;

public class MultiResult
	implements Serializable
{
	/**
	 * Infinite starting bounds make the first value both min and max.
	 */
	private double min = Double.POSITIVE_INFINITY;
	private double max = Double.NEGATIVE_INFINITY;
	private double mean;
	private double stdDev;
	private int count;
	public final String name;
	private boolean template = false;

	public MultiResult(String name)
	{
		this.name = name;
	}


	public void addValue(double value, @Value("false") boolean template)
	{
		min = Math.min(value, min);
		max = Math.max(value, max);
		double oldMean = mean;
		// Incremental update: adding 2 gives mean 2 and std dev 0, then adding 4 gives mean 3 and
		// std dev sqrt((0 + (4-2)*(4-3))/2) = 1.
		mean = (mean * count + value) / (count + 1);
		stdDev = Math.sqrt((stdDev * stdDev * count + (value - oldMean) * (value - mean)) / (count + 1));
		count++;
		// Only the flag from the latest call is kept.
		this.template = template;
	}

	@SuppressWarnings("unused")
	public String getName()
	{
		return name;
	}

	@SuppressWarnings("unused")
	public double getMin()
	{
		return min;
	}

	@SuppressWarnings("unused")
	public double getMax()
	{
		return max;
	}

	@SuppressWarnings("unused")
	public double getMean()
	{
		return mean;
	}

	@SuppressWarnings("unused")
	public double getStdDev()
	{
		return stdDev;
	}

	@SuppressWarnings("unused")
	public int getCount()
	{
		return count;
	}

	/**
	 * Name and template flag are left unchanged.
	 */
	public void reset()
	{
		min = Double.POSITIVE_INFINITY;
		max = Double.NEGATIVE_INFINITY;
		mean = 0.0;
		stdDev = 0.0;
		count = 0;
	}

	@SuppressWarnings("unused")
	public static MultiResult restore(String name, double min, double max, double mean, double stdDev, int count, boolean template)
	{
		var result = new MultiResult(name);
		result.min = min;
		result.max = max;
		result.mean = mean;
		result.stdDev = stdDev;
		result.count = count;
		result.template = template;
		return result;
	}

	@SuppressWarnings("unused")
	public boolean isTemplate()
	{
		return template;
	}
}
