/*
 * Implements an (s, S) policy: an order is placed when the inventory position (current - waiting -
 * reserved + expected) is at or below min, within a 1e-6 tolerance, and it refills the position up
 * to max. Both levels are plain fields, set by the constructors or the setters.
 */
package com.garlania.data.simulation.inventory;

import com.garlania.data.custom_type.CustomTypeClass;
import com.garlania.data.custom_type.EditorType;
import com.garlania.data.custom_type.Parameter;
import com.garlania.data.validation.ValidationField;
import com.garlania.data.validation.ValidationFieldRuleEnum;
import com.garlania.service.domain.util.UserAwareFormatters;

/**
 * Class for min-max inventory policy.
 * 
 */
@CustomTypeClass(name = "i18n-InventoryPolicyMinMax-name")
public class InventoryPolicyMinMax extends AbstractInventoryType {

  static public final String TYPE_VALUE = "MinMax";

  /**
   * Reorder trigger level s.
   */
  @Parameter(name = "i18n-Parameter-Min", type = EditorType.DoubleEditor)
  private double min;
  /**
   * Order-up-to level S.
   */
  @Parameter(name = "i18n-Parameter-Max", type = EditorType.DoubleEditor)
  @ValidationField(rule = ValidationFieldRuleEnum.INVENTORY_POLICY_MIN_MAX_BOUNDS_ERROR)
  private double max;


  /**
   * Both levels start at zero.
   */
  public InventoryPolicyMinMax() {
    this.min = 0.0;
    this.max = 0.0;
  }

  /**
   * Constructor. Requires two parameters.
   * @param min Trigger level which defines when to run replenishment.
   * @param max Level to be refilled to.
   */
  public InventoryPolicyMinMax(double min, double max) {
    this.min = min;
    this.max = max;
  }

  /**
   * Constructor. Creates instance of Inventory Policy Min Max.
   * 
   * @param inventoryPolicy
   *          Set min, max.
   */
  public InventoryPolicyMinMax(InventoryPolicyMinMax inventoryPolicy) {
    // Copies both levels through the getters.
    this(inventoryPolicy.getMin(), inventoryPolicy.getMax());
  }

  @Override
  public boolean checkInventory(double currentInventory, double reservedInventory, double expectedInventory,
      double waitingAmount) {
    // For example, current 30, waiting 5, reserved 10 and expected 0 give a position of 15, which
    // is below a min of 20, so an order is placed.
    return ((currentInventory - waitingAmount - reservedInventory + expectedInventory) < min + 1.E-6);
  }

  @Override
  public double replenishmentAmount(double currentInventory, double reservedInventory, double expectedInventory,
      double waitingAmount) {
    // Continuing that example with max 100, the order is 100 - 15 = 85.
    return (max - (currentInventory - waitingAmount - reservedInventory + expectedInventory));
  }

  public double getMin() {
    return min;
  }

  public void setMin(double min) {
    this.min = min;
  }

  public double getMax() {
    return max;
  }

  public void setMax(double max) {
    this.max = max;
  }

  @Override
  public String getDescription() {
    // Shows the two levels as s and S.
    return "s=" + UserAwareFormatters.format(min) + ", S=" + UserAwareFormatters.format(max);
  }

  @Override
  public double getInitialStock() {
    return 0.0;
  }
}
