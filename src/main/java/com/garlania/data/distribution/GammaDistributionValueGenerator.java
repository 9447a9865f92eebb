/*
 * Generates gamma-distributed values with shape alpha and scale beta, shifted by the field named
 * mean. Sampling goes through Distributions.gamma; the quantile figures come from commons-math
 * GammaDistribution, built fresh on each call, plus the shift, and the expected value is the
 * shifted mean alpha*beta.
 */
package com.garlania.data.distribution;

import com.garlania.data.util.Distributions;

import java.util.Objects;
import java.util.Random;

import org.apache.commons.math3.distribution.GammaDistribution;

public class GammaDistributionValueGenerator extends DistributionValueGenerator {

  private final double alpha, beta, mean;

  public GammaDistributionValueGenerator(double alpha, double beta, double mean) {
    super(DistributionType.Gamma);
    this.alpha = alpha;
    this.beta = beta;
    this.mean = mean;
  }

  public double getAlpha() {
    return alpha;
  }

  public double getBeta() {
    return beta;
  }

  public double getMean() {
    return mean;
  }

  @Override
  public double getValue(Random random) {
    return Distributions.gamma(alpha, beta, mean, random);
  }

  @Override public double getMaxExpectedValue() {
    try {
      // GammaDistribution rejects a non-positive shape or scale; this method then falls back to
      // the expected value, while getMinExpectedValue lets the exception propagate.
      return mean + new GammaDistribution(alpha, beta).inverseCumulativeProbability(QUANTILE);
    }
    catch (Exception e) {
      return getExpectedValue();
    }
  }

  @Override public double getMinExpectedValue() {
    return mean + new GammaDistribution(alpha, beta).inverseCumulativeProbability(MIN_QUANTILE);
  }

  @Override
  public double getExpectedValue() {
    // For alpha 2, beta 3 and shift 1 this is 1 + 6 = 7.
    return mean + alpha * beta;
  }


  @Override
  public DistributionValueGenerator multiplyBy(double number) {
    // Multiplying a gamma variable by c scales only its scale parameter, so shape stays: alpha 2,
    // beta 3, shift 1 (expected 7) times 2 gives beta 6, shift 2, expected 14.
    return new GammaDistributionValueGenerator(alpha, beta * number, mean * number);
  }

  @Override
  public double[] getParams() {
    return new double[]{alpha, beta, mean};
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    GammaDistributionValueGenerator that = (GammaDistributionValueGenerator) o;
    return Double.compare(that.alpha, alpha) == 0 &&
      Double.compare(that.beta, beta) == 0 &&
      Double.compare(that.mean, mean) == 0;
  }

  @Override
  public int hashCode() {
    return Objects.hash(alpha, beta, mean);
  }
}
