/*
 * Generates normal values that are never negative, with standard deviation sigma and mean.
 * Sampling goes through Distributions.normal and then through a carried negative remainder, so
 * each instance holds mutable state that changes with every draw. The expected-value figures come
 * from commons-math quantiles or the mean, each clamped at 0 to match the non-negative output.
 */
package com.garlania.data.distribution;

import com.garlania.data.util.Distributions;

import java.util.Objects;
import java.util.Random;

import org.apache.commons.math3.distribution.NormalDistribution;

/*          ^                     
          fX|        ***         
            |     ..     ..      
            |   ..         .    
            |  .           .    
            | .             .    
            |..             ..   
            +------------------------> x
                      1           2  */
public class NormalDistributionValueGenerator extends DistributionValueGenerator {

  private final double sigma, mean;
  /**
   * Running sum of negative draws not yet absorbed; it is always 0 or negative, is not part of
   * equals or hashCode, and starts at 0 again in instances made by multiplyBy.
   */
  private double tail = 0;

  public NormalDistributionValueGenerator(double sigma, double mean) {
    super(DistributionType.Normal);
    this.sigma = sigma;
    this.mean = mean;
  }

  @Override
  public double getValue(Random random) {
    return getNormalValue(random);
  }

  @Override
  public double getMaxExpectedValue() {
    try {
      // The 0.95 quantile is mean + 1.645 sigma, e.g. about 13.29 for sigma 2 and mean 10, and 0
      // when that is negative.
      return Math.max(0, new NormalDistribution(mean, sigma).inverseCumulativeProbability(QUANTILE));
    } catch (Exception e) {
      return getExpectedValue();
    }
  }

  @Override
  public double getMinExpectedValue() {
    // The normal median equals the mean, so this gives the same figure as getExpectedValue.
    return Math.max(0, new NormalDistribution(mean, sigma).inverseCumulativeProbability(MIN_QUANTILE));
  }

  @Override
  public double getExpectedValue() {
    return Math.max(mean, 0);
  }

  @Override
  public double[] getParams() {
    return new double[]{sigma, mean};
  }

  @Override
  public DistributionValueGenerator multiplyBy(double number) {
    return new NormalDistributionValueGenerator(sigma * number, mean * number);
  }

  // Negative draws return 0 and are accumulated in a tail that is subtracted from later draws,
  // so returned values are never negative
  private double getNormalValue(Random random) {
    double value = Distributions.normal(sigma, mean, random);
    // Example: draws -3 then 5 return 0 with tail -3, then 2 with tail 0; draws -3 then 2 return 0
    // twice, leaving tail -4.
    if (value + tail >= 0) {
      value = value + tail;
      tail = 0;
      return value;
    } else {
      tail = tail + value;
      return 0;
    }
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    NormalDistributionValueGenerator that = (NormalDistributionValueGenerator) o;
    return Double.compare(that.sigma, sigma) == 0 && Double.compare(that.mean, mean) == 0;
  }

  @Override
  public int hashCode() {
    return Objects.hash(sigma, mean);
  }

}
