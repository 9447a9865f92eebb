/*
 * Implements a reorder-point policy: when the inventory position (current - reserved + expected -
 * waiting) is at or below r, within 1e-6, it orders the fixed batch q, whatever the position is.
 */
package com.garlania.data.simulation.inventory;

import com.garlania.data.custom_type.CustomTypeClass;
import com.garlania.data.custom_type.EditorType;
import com.garlania.data.custom_type.Parameter;
import com.garlania.data.resource.Messages;
import com.garlania.data.validation.ValidationField;
import com.garlania.data.validation.ValidationFieldRuleEnum;
import com.garlania.service.domain.util.UserAwareFormatters;

/**
 * Class for inventory policy (R, Q).
 * 
 */

@CustomTypeClass(name = "i18n-InventoryPolicyRQ-name")
public class InventoryPolicyRQ extends AbstractInventoryType {

  /**
   * Reorder point; may be zero or negative.
   */
  @Parameter(name = "i18n-Parameter-R", type = EditorType.DoubleEditor)
  private double r;
  /**
   * Batch size, checked as greater than zero.
   */
  @Parameter(name = "i18n-Parameter-Q", type = EditorType.DoubleEditor)
  @ValidationField(rule = ValidationFieldRuleEnum.GREATER_THAN_ZERO_VALIDATION)
  private double q;

  /**
   * Both parameters start at zero.
   */
  public InventoryPolicyRQ() {
    this.r = 0;
    this.q = 0;
  }

  /**
   * Constructor. Creates instance of Inventory Policy (R, Q).
   * 
   * @param r
   *          Reorder point: replenishment starts when inventory falls below this value.
   * @param q
   *          Batch size.
   */
  public InventoryPolicyRQ(double r, double q) {
    this.r = r;
    this.q = q;
  }

  @Override
  public boolean checkInventory(double currentInventory, double reservedInventory, double expectedInventory,
      double waitingAmount) {
    // For example, r 20 and a position of 20 trigger an order, because of the 1e-6 tolerance.
    return (currentInventory - reservedInventory + expectedInventory - waitingAmount < r + 1.E-6);
  }

  @Override
  public double replenishmentAmount(double currentInventory, double reservedInventory, double expectedInventory,
      double waitingAmount) {
    // Always the same batch, even when one batch does not lift the position above r.
    return q;
  }

  public double getR() {
    return r;
  }

  public void setR(double r) {
    this.r = r;
  }

  public double getQ() {
    return q;
  }

  public void setQ(double q) {
    this.q = q;
  }

  @Override
  public String getDescription() {
    // Shows the localised R and Q labels with their values.
    return String.format("%s: %s, %s: %s", Messages.InventoryPolicyRQ_Parameter_R, UserAwareFormatters.format(r),
        Messages.InventoryPolicyRQ_Parameter_Q, UserAwareFormatters.format(q));
  }

  @Override
  public double getInitialStock() {
    return 0.0;
  }
}
