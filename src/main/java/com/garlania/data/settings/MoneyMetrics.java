/*
 * Currencies offered as a setting, each showing its Messages label as its text.
 */
package com.garlania.data.settings;

import com.garlania.data.resource.Messages;

public enum MoneyMetrics {
  USD(Messages.MoneyMetrics_USD),
  EUR(Messages.MoneyMetrics_EUR),
  RUB(Messages.MoneyMetrics_RUB),
  GBP(Messages.MoneyMetrics_GBP);

  private final String name;

  MoneyMetrics(String name) {
    this.name = name;
  }

  @Override
  public String toString() {
    return name;
  }
}
