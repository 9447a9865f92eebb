/*
 * Samples through Distributions.uniform and gives every summary value as a linear position in
 * [min, max]: the mean at the midpoint, and the expected bounds at the base class's quantile
 * fractions. Instances are immutable; multiplyBy returns a new, scaled one.
 */
package com.garlania.data.distribution;

import com.garlania.data.util.Distributions;

import java.util.Objects;
import java.util.Random;

/*          ^
          fX|
            |    ___________
            |   |           |
            |   |           |
            +------------------------> x
               min         max  */
public class UniformDistributionValueGenerator extends DistributionValueGenerator {

  private final double min, max;

  public UniformDistributionValueGenerator(double min, double max) {
    super(DistributionType.Uniform);
    this.min = min;
    this.max = max;
  }

  @Override
  public double getValue(Random random) {
    return Distributions.uniform(min, max, random);
  }

  /**
   * Linear in the fraction because the density is flat: with min 10, max 20 and a fraction of 0.9,
   * the result is 10 + 0.9 × 10 = 19.
   */
  @Override
  public double getMaxExpectedValue() {
    // The 95th percentile.
    return min + QUANTILE * (max - min);
  }

  @Override
  public double getMinExpectedValue() {
    // The median.
    return min + MIN_QUANTILE * (max - min);
  }

  /**
   * The midpoint, e.g. 15 for [10, 20].
   */
  @Override
  public double getExpectedValue() {
    return (min + max) / 2;
  }

  @Override
  public double[] getParams() {
    return new double[]{min, max};
  }

  @Override
  public DistributionValueGenerator multiplyBy(double number) {
    return new UniformDistributionValueGenerator(min * number, max * number);
  }

  /**
   * Double.compare treats NaN as equal to itself and 0.0 as different from -0.0, which matches the
   * Double hashes that hashCode uses.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    UniformDistributionValueGenerator that = (UniformDistributionValueGenerator) o;
    return Double.compare(that.min, min) == 0 && Double.compare(that.max, max) == 0;
  }

  @Override
  public int hashCode() {
    return Objects.hash(min, max);
  }
}
