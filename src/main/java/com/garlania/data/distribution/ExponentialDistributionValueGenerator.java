/*
 * Generates exponentially distributed values offset by min, using rate lambda. Sampling is
 * delegated to Distributions.exponential, while the expected-value figures are computed here in
 * closed form from the exponential quantile function, -ln(1-p)/lambda + min.
 */
package com.garlania.data.distribution;

import com.garlania.data.util.Distributions;

import java.util.Objects;
import java.util.Random;

/*          ^
          fX|          |.
            |           .
            |            .
            |              .
            |                ....._
            +-----------------------------> X
               0                  1/lambda */
public class ExponentialDistributionValueGenerator extends DistributionValueGenerator {

  private final double lambda, min;

  public ExponentialDistributionValueGenerator(double lambda, double min) {
    super(DistributionType.Exponential);
    this.lambda = lambda;
    this.min = min;
  }

  @Override
  public double getValue(Random random) {
    return Distributions.exponential(lambda, min, random);
  }

  @Override
  public double getMaxExpectedValue() {
    try {
      // With p = 0.95 this is ln(20)/lambda + min; for lambda 2 and min 1 it is about 1.498 + 1 =
      // 2.498.
      return -Math.log(1 - QUANTILE) / lambda + min;
    } catch (Exception e) {
      return getExpectedValue();
    }
  }

  @Override
  public double getMinExpectedValue() {
    // p = 0.5 gives the median ln(2)/lambda + min, about 1.347 for lambda 2 and min 1.
    return -Math.log(1 - MIN_QUANTILE) / lambda + min;
  }

  @Override
  public double getExpectedValue() {
    return 1 / lambda + min;
  }

  @Override
  public DistributionValueGenerator multiplyBy(double number) {
    // Scaling X by c divides the rate and multiplies the offset, so the mean scales too: lambda 2,
    // min 1 (mean 1.5) times 3 gives lambda 0.667, min 3, mean 4.5.
    return new ExponentialDistributionValueGenerator(lambda / number, min * number);
  }

  @Override
  public double[] getParams() {
    return new double[]{lambda, min};
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    ExponentialDistributionValueGenerator that = (ExponentialDistributionValueGenerator) o;
    return Double.compare(that.lambda, lambda) == 0 && Double.compare(that.min, min) == 0;
  }

  @Override
  public int hashCode() {
    return Objects.hash(lambda, min);
  }
}
