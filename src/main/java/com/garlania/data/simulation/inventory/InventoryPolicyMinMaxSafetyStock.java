/*
 * Implements an (s, S) policy with both levels raised by a safety stock. An order is placed when
 * the inventory position (current - waiting - reserved + expected) is at or below min +
 * safetyStock, within 1e-6, and it refills the position to max + safetyStock. The safety stock is
 * also exposed through the InventoryPolicyWithSafetyStock accessors.
 */
package com.garlania.data.simulation.inventory;

import com.garlania.data.custom_type.CustomTypeClass;
import com.garlania.data.custom_type.EditorType;
import com.garlania.data.custom_type.Parameter;
import com.garlania.data.resource.Messages;
import com.garlania.data.validation.ValidationField;
import com.garlania.data.validation.ValidationFieldRuleEnum;
import com.garlania.service.domain.util.UserAwareFormatters;

import java.text.MessageFormat;

/**
 * Class for inventory policy with safety stock.
 * 
 */
@CustomTypeClass(name = "i18n-InventoryPolicyMinMaxSafetyStock-name")
public class InventoryPolicyMinMaxSafetyStock extends AbstractInventoryType implements InventoryPolicyWithSafetyStock {

  static public final String TYPE_VALUE = "MinMax";

  @Parameter(name = "i18n-Parameter-Min", type = EditorType.DoubleEditor)
  private double min;
  @Parameter(name = "i18n-Parameter-Max", type = EditorType.DoubleEditor)
  @ValidationField(rule = ValidationFieldRuleEnum.INVENTORY_POLICY_MIN_MAX_SS_BOUNDS_ERROR)
  private double max;
  /**
   * Extra quantity added to both the trigger level and the target level.
   */
  @Parameter(name = "i18n-Parameter-Safety-stock", type = EditorType.DoubleEditor)
  private double safetyStock;


  /**
   * All three levels start at zero.
   */
  public InventoryPolicyMinMaxSafetyStock() {
    this.min = 0.0;
    this.max = 0.0;
    this.safetyStock = 0;
  }

  /**
   * Constructor. Requires three parameters.
   * @param min Trigger level which defines when to run replenishment.
   * @param max Level to be refilled to.
   * @param safetyStock Safety stock added on top of min and max.
   */
  public InventoryPolicyMinMaxSafetyStock(double min, double max, double safetyStock) {
    this.min = min;
    this.max = max;
    this.safetyStock = safetyStock;
  }

  /**
   * Constructor. Creates a copy of an Inventory Policy Min Max with safety stock.
   * 
   * @param inventoryPolicy
   *          Source of min, max and safety stock.
   */
  public InventoryPolicyMinMaxSafetyStock(InventoryPolicyMinMaxSafetyStock inventoryPolicy) {
    // Copies all three values through the getters.
    this(inventoryPolicy.getMin(), inventoryPolicy.getMax(), inventoryPolicy.getSafetyStock());
  }

  @Override
  public boolean checkInventory(double currentInventory, double reservedInventory, double expectedInventory,
      double waitingAmount) {
    // For example, min 20 with a safety stock of 5 gives a threshold of 25, so a position of 24
    // triggers an order.
    return ((currentInventory - waitingAmount - reservedInventory + expectedInventory) < (min + safetyStock) + 1.E-6);
  }

  @Override
  public double replenishmentAmount(double currentInventory, double reservedInventory, double expectedInventory,
      double waitingAmount) {
    // Continuing that example with max 100, the order is 5 + 100 - 24 = 81.
    return (safetyStock + max - (currentInventory - waitingAmount - reservedInventory + expectedInventory));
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
  public double getSafetyStock() {
    return safetyStock;
  }

  @Override
  public void setSafetyStock(double safetyStock) {
    this.safetyStock = safetyStock;
  }

  @Override
  public String getDescription() {
    // Formats s and S plus the localised safety stock label and its value.
    return MessageFormat.format("s={0}, S={1}, {2}={3}", UserAwareFormatters.format(min),
        UserAwareFormatters.format(max), Messages.InventoryPolicyMinMax_SafetyStock,
        UserAwareFormatters.format(safetyStock));
  }

  @Override
  public double getInitialStock() {
    return 0.0;
  }

  @Override
  public double getExpectedInventoryAmount() {
    // Reports max alone, without the safety stock.
    return max;
  }
}
