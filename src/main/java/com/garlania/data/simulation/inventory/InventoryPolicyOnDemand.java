/*
 * Orders exactly the shortfall whenever waiting plus reserved amounts exceed current plus expected
 * inventory, and orders nothing otherwise.
 */
package com.garlania.data.simulation.inventory;

import com.garlania.data.custom_type.CustomTypeClass;
import com.garlania.data.resource.Messages;

/**
 * Class for on demand inventory policy.
 * 
 */
@CustomTypeClass(name = "i18n-InventoryPolicyOnDemand-name")
public class InventoryPolicyOnDemand extends AbstractInventoryType {

  /**
   * Constructor.
   */
  public InventoryPolicyOnDemand() {
  }

  @Override
  public boolean checkInventory(double currentInventory, double reservedInventory, double expectedInventory,
      double waitingAmount) {
    // For example, waiting 50, reserved 10, current 30 and expected 20 give 10, so an order is
    // placed.
    return (waitingAmount - expectedInventory - currentInventory + reservedInventory > 0.);
  }

  @Override
  public double replenishmentAmount(double currentInventory, double reservedInventory, double expectedInventory,
      double waitingAmount) {
    // The same expression as the check, so the order equals the shortfall, which is 10 in that
    // example.
    return (waitingAmount - expectedInventory - currentInventory + reservedInventory);
  }

  @Override
  public double getInitialStock() {
    return 0.0;
  }

  @Override
  public String getDescription() {
    return Messages.InventoryPolicyOnDemand_OrderOnDemand;
  }
}
