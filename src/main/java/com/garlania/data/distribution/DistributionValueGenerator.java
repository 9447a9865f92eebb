/*
 * Base for random-value generators that each model one distribution. Subclasses keep their
 * parameters and supply sampling, expected-value figures and scaling, while this class supplies
 * naming, parameter labels and text forms from the stored DistributionType. parse and build turn
 * text or a name with a parameter array back into the matching subclass. The text written by
 * toString is the form parse reads back.
 */
package com.garlania.data.distribution;

import com.garlania.data.experiment.simulation.ALX;
import com.garlania.service.domain.util.UserAwareFormatters;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;

public abstract class DistributionValueGenerator implements Serializable {

  /**
   * Upper and lower probabilities that subclasses pass to their quantile functions. 0.95 gives a
   * high-end estimate; 0.5 gives the median.
   */
  static final long serialVersionUID = -8859229179514898832L;
  protected static final double QUANTILE = 0.95;
  protected static final double MIN_QUANTILE = 0.5;

  // Distribution names (when showing results / reading model)
  private final DistributionType type;
  protected DistributionValueGenerator(DistributionType type){
    this.type = type;
  }

  // COMMON METHODS
  public double getValue() {
    // Samples with the random source obtained from ALX, so repeated calls draw from that source
    // rather than a fresh one.
    return getValue(ALX.getRandom());
  }
  public String getName() {
    return type.name();
  }
  public List<String> getParameterNames() {
    return type.getParameterNames();
  }

  // Methods that depend on each subclass
  public abstract double getValue(Random random);
  public abstract double getMaxExpectedValue();
  public abstract double getMinExpectedValue();
  public abstract double getExpectedValue();
  public abstract double[] getParams();
  public abstract DistributionValueGenerator multiplyBy(double number);

  /**
   * Parameters are joined with ";" and formatted by UserAwareFormatters for display, unlike
   * toString's "," and String.valueOf, which parse can split.
   */
  public String toSimpleString() {
    String parameterString = Arrays.stream(getParams())
      .mapToObj(UserAwareFormatters::format)
      .collect(Collectors.joining(";"));
    return  type.name()+"("+parameterString+")";
  }

  @Override
  public String toString() {
    String parameterString = Arrays.stream(getParams())
      .mapToObj(String::valueOf)
      .collect(Collectors.joining(","));
    return type.name()+"("+parameterString+")";
  }

  /**
   * A plain number such as "3.5" becomes a Value; otherwise the text must look like
   * "Name(p1,p2,...)", and text with no "(" yields null rather than an exception.
   */
  public static DistributionValueGenerator parse(String s) {

    // Try to parse as value
    try {
      double value = Double.parseDouble(s);
      return new Value(value);
    }
    // If not possible, go on
    catch (Exception ignored) { }

    // Check structure
    if (!s.contains("("))
      return null;

    // Parse type and parameters
    String name = s.substring(0, s.indexOf("(")).trim();
    // Only the text between the first "(" and the first ")" is read; an unparsable parameter makes
    // parseDouble throw out of this method.
    String[] paramsStr = s.substring(s.indexOf("(") + 1, s.indexOf(")")).split(",");
    double[] params = new double[paramsStr.length];
    for (int i = 0; i < params.length; i++)
      params[i] = Double.parseDouble(paramsStr[i].trim());

    return DistributionValueGenerator.build(name, params);
  }

  /**
   * Parameters are read by position, so the array must follow the order in that type's parameter
   * list; too few entries throws ArrayIndexOutOfBoundsException.
   */
  public static DistributionValueGenerator build(String typeName, double[] params) {
    String prefix = "i18n-distribution-";
    // A prefixed name is reduced to its suffix with the first letter upper-cased, e.g.
    // "i18n-distribution-gamma" becomes "Gamma".
    String normalizedTypeName = typeName.startsWith(prefix) ? StringUtils.capitalize(typeName.substring(prefix.length())) : typeName;
    // valueOf is case-sensitive and throws IllegalArgumentException for a name that matches no
    // constant.
    DistributionType type = DistributionType.valueOf(normalizedTypeName);
    switch (type) {
      case Value:
        return new Value(params[0]);
      case Uniform:
        return new UniformDistributionValueGenerator(params[0], params[1]);
      case Triangular:
        return new TriangularDistributionValueGenerator(params[0], params[1], params[2]);
      case Exponential:
        return new ExponentialDistributionValueGenerator(params[0], params[1]);
      case Normal:
        return new NormalDistributionValueGenerator(params[0], params[1]);
      case Lognormal:
        return new LognormalDistributionValueGenerator(params[0], params[1], params[2]);
      case Gamma:
        return new GammaDistributionValueGenerator(params[0], params[1], params[2]);
      default:
        throw new IllegalArgumentException("Could not parse Distribution Value Generator");
    }
  }
}
