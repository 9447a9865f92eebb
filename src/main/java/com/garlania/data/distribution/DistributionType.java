/*
 * Names each distribution kind and, in order, the message keys that label its parameters; the
 * generator base class keeps one constant to report its name and those labels, and build maps a
 * constant to its subclass.
 */
package com.garlania.data.distribution;

import com.garlania.data.resource.Messages;

import java.util.Arrays;
import java.util.List;

enum DistributionType {

  Value(Messages.DistributionType_Value),
  Uniform(Messages.DistributionType_Min, Messages.DistributionType_Max),
  Triangular(Messages.DistributionType_Min, Messages.DistributionType_Max, Messages.DistributionType_Mode),
  Exponential(Messages.DistributionType_Lambda, Messages.DistributionType_Min),
  Normal(Messages.DistributionType_Sigma, Messages.DistributionType_Mean),
  Lognormal(Messages.DistributionType_Mu, Messages.DistributionType_Sigma, Messages.DistributionType_Min),
  Gamma(Messages.DistributionType_K, Messages.DistributionType_Theta, Messages.DistributionType_Min);

  public final String[] parameterNames;

  /**
   * Arrays.asList wraps the shared array rather than copying it, so set on the returned list
   * writes through and add or remove throws.
   */
  public List<String> getParameterNames() {
    return Arrays.asList(parameterNames);
  }

  DistributionType(String... parameterNames) {
    this.parameterNames = parameterNames;
  }
}
