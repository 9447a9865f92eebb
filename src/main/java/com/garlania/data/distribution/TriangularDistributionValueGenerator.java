/*
 * Samples through Distributions.triangular and gives summary values in closed form: the mean as
 * the average of the three parameters, and the expected bounds from the inverse distribution
 * function at the base class's two quantiles. Instances are immutable; multiplyBy returns a new,
 * scaled one.
 */
package com.garlania.data.distribution;

import com.garlania.data.util.Distributions;

import java.util.Objects;
import java.util.Random;

/*          ^
          fX|        .
            |      .   .
            |    .       .
            |  .           .
            +------------------------> x
              min  mode    max  */
public class TriangularDistributionValueGenerator extends DistributionValueGenerator {

  /**
   * The parameters keep DistributionType.Triangular's order: min, max, mode.
   */
  private final double min, max, mode;

  public TriangularDistributionValueGenerator(double min, double max, double mode) {
    super(DistributionType.Triangular);
    this.min = min;
    this.max = max;
    this.mode = mode;
  }

  @Override
  public double getValue(Random random) {
    return Distributions.triangular(min, max, mode, random);
  }

  @Override
  public double getMaxExpectedValue() {
    return quantile(QUANTILE);
  }

  @Override
  public double getMinExpectedValue() {
    return quantile(MIN_QUANTILE);
  }

  // The inverse of the distribution function: left of the mode the area grows with the square of
  // the distance from min, right of it the remaining area with the square of the distance to max.
  private double quantile(double p) {
    // A zero-width range would make c divide by zero, so the whole mass is taken to sit at min.
    if (max <= min) {
      return min;
    }
    // c is the probability mass left of the mode. For min 0, max 10, mode 5: c = 0.5, p = 0.25
    // gives sqrt(12.5) ≈ 3.54, and p = 0.75 gives 10 − 3.54 ≈ 6.46.
    double c = (mode - min) / (max - min);
    return p < c ? min + Math.sqrt(p * (max - min) * (mode - min))
        : max - Math.sqrt((1 - p) * (max - min) * (max - mode));
  }

  @Override
  public double getExpectedValue() {
    return (min + max + mode) / 3;
  }

  @Override
  public double[] getParams() {
    return new double[]{min, max, mode};
  }

  @Override
  public DistributionValueGenerator multiplyBy(double number) {
    // Scaling (1, 3, 2) by 2 gives (2, 6, 4), so the mean doubles from 2 to 4.
    return new TriangularDistributionValueGenerator(min * number, max * number, mode * number);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    TriangularDistributionValueGenerator that = (TriangularDistributionValueGenerator) o;
    return Double.compare(that.min, min) == 0 && Double.compare(that.max, max) == 0
        && Double.compare(that.mode, mode) == 0;
  }

  @Override
  public int hashCode() {
    return Objects.hash(min, max, mode);
  }
}
