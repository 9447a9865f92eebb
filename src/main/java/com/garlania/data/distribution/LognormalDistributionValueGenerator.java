/*
 * Generates lognormal values whose logarithm is normal with parameters mu and sigma, shifted by
 * the field named mean. Sampling is delegated to Distributions.lognormal. Quantiles are found on
 * the underlying normal with commons-math, then exponentiated and shifted, which works because exp
 * is increasing and so keeps quantile order. Scaling moves mu by a logarithm and keeps sigma.
 */
package com.garlania.data.distribution;

import com.garlania.data.util.Distributions;

import java.util.Objects;
import java.util.Random;

import org.apache.commons.math3.distribution.NormalDistribution;

/*          ^                     
          fX|       ..*****..     
            |     ..           ..  
            |   .                .
            |  .                  .   
            | .                    .
            |.                      .
            +-----------------------------> X
             0                1 */
public class LognormalDistributionValueGenerator extends DistributionValueGenerator {

  private final double mu, sigma, mean;

  public LognormalDistributionValueGenerator(double mu, double sigma, double mean) {
    super(DistributionType.Lognormal);
    this.mu = mu;
    this.sigma = sigma;
    this.mean = mean;
  }

  @Override
  public double getValue(Random random) {
    return Distributions.lognormal(mu, sigma, mean, random);
  }

  @Override
  public double getMaxExpectedValue() {
    try {
      // With mu 0, sigma 1 and shift 2, the normal 0.95 quantile is about 1.645, giving exp(1.645)
      // + 2, about 7.18; NormalDistribution throws for sigma not above 0, which lands in the
      // fallback.
      return Math.exp(new NormalDistribution(mu, sigma).inverseCumulativeProbability(QUANTILE)) + mean;
    } catch (Exception e) {
      return getExpectedValue();
    }
  }

  @Override
  public double getMinExpectedValue() {
    // The normal median is mu, so this is exp(mu) + mean, e.g. 3 for mu 0 and shift 2.
    return Math.exp(new NormalDistribution(mu, sigma).inverseCumulativeProbability(MIN_QUANTILE)) + mean;
  }

  @Override
  public double getExpectedValue() {
    // For mu 0, sigma 1 and shift 2 this is 2 + e^0.5, about 3.649.
    return mean + Math.exp(mu + sigma * sigma / 2);
  }

  @Override
  public DistributionValueGenerator multiplyBy(double number) {
    // Since ln(cX) = ln c + ln X, scaling adds ln(number) to mu; number must be positive for
    // Math.log to give a finite result.
    return new LognormalDistributionValueGenerator(mu + Math.log(number), sigma, mean * number);
  }

  @Override
  public double[] getParams() {
    return new double[]{mu, sigma, mean};
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    LognormalDistributionValueGenerator that = (LognormalDistributionValueGenerator) o;
    return Double.compare(that.mu, mu) == 0 &&
      Double.compare(that.sigma, sigma) == 0 &&
      Double.compare(that.mean, mean) == 0;
  }

  @Override
  public int hashCode() {
    return Objects.hash(mu, sigma, mean);
  }
}
