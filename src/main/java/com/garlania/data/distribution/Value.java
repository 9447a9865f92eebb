/*
 * Constant generator: it always returns its fixed number, and its expected, minimum and maximum
 * figures are all that number. Its text forms are the bare number, which parse reads back as a
 * Value through its first, plain-number branch.
 */
package com.garlania.data.distribution;

import com.garlania.service.domain.util.UserAwareFormatters;

import java.util.Objects;
import java.util.Random;

public class Value extends DistributionValueGenerator {

  private final double value;

  public Value(double value) {
    super(DistributionType.Value);
    this.value = value;
  }

  @Override
  public double getValue(Random random) {
    return value;
  }

  @Override
  public double getMaxExpectedValue() {
    return value;
  }

  @Override
  public double getMinExpectedValue() {
    return value;
  }

  @Override
  public double getExpectedValue() {
    return value;
  }

  @Override
  public DistributionValueGenerator multiplyBy(double number) {
    // Scaling just multiplies the constant, e.g. 4 times 2.5 gives Value 10.
    return new Value(value * number);
  }

  @Override
  public double[] getParams() {
    return new double[]{value};
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    Value value1 = (Value) o;
    return Double.compare(value1.value, value) == 0;
  }

  @Override
  public int hashCode() {
    return Objects.hash(value);
  }

  @Override
  public String toSimpleString() {
    // Overrides the base form so the display text has no "Value(...)" wrapper, only the formatted
    // number.
    return UserAwareFormatters.format(value);
  }

  @Override
  public String toString() {
    return String.valueOf(value);
  }
}
