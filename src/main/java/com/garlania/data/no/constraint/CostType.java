/*
 * Cost categories. Each pairs a display text from Messages, returned by toString and getText, with
 * a second Messages label for its total, stored as costName. fromCostName maps such a total label
 * back to its constant.
 */
package com.garlania.data.no.constraint;

import com.garlania.data.resource.Messages;

import java.util.stream.Stream;

public enum CostType {

  REVENUE(Messages.CostType_Revenue, Messages.CostType_Total_Revenue),
  PENALTY(Messages.CostType_Penalties, Messages.CostType_Total_Penalties),
  TRANSPORT(Messages.CostType_Transportation_Cost, Messages.CostType_Total_Transportation_Cost),
  PRODUCTION(Messages.CostType_Production_Cost, Messages.CostType_Total_Production_Cost),
  SUPPLY(Messages.CostType_Supply_Cost, Messages.CostType_Total_Supply_Cost),
  OPEN(Messages.CostType_Initial_Cost, Messages.CostType_Total_Initial_Cost),
  CLOSE(Messages.CostType_Closing_Cost, Messages.CostType_Total_Closing_Cost),
  FIXED(Messages.CostType_Other_Cost, Messages.CostType_Total_Other_Cost),
  STORAGE(Messages.CostType_Carrying_Cost, Messages.CostType_Total_Carrying_Cost),
  IN(Messages.CostType_Inbound_Processing_Cost, Messages.CostType_Total_Inbound_Cost),
  OUT(Messages.CostType_Outbound_Processing_Cost, Messages.CostType_Total_Outbound_Cost),
  CO2(Messages.CostType_CO2_Emission, Messages.CostType_Total_CO2_Emission),
  TARIFF(Messages.CostType_Tariffs, Messages.CostType_Total_Tariffs),
  CUSTOMER_TARIFF(Messages.CostType_Customer_Tariffs, Messages.CostType_Total_Customer_Tariffs);

  private final String text;

  private final String costName;

  public String toString() {
    return this.text;
  }

  CostType(String text, String costName) {
    this.text = text;
    this.costName = costName;
  }

  public String getCostName() {
    return costName;
  }

  public String getText() {
    return text;
  }

  /**
   * Matching uses equals, so it is exact and case-sensitive; an unknown label yields null rather
   * than an exception.
   */
  public static CostType fromCostName(final String costName) {
    return Stream.of(values()).filter(v -> v.getCostName().equals(costName)).findAny().orElse(null);
  }

}
