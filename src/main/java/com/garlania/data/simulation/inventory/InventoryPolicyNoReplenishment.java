/*
 * Never replenishes: the check always returns false, the amount is always 0, and the description
 * says the policy has no parameters.
 */
package com.garlania.data.simulation.inventory;

import com.garlania.data.custom_type.CustomTypeClass;
import com.garlania.data.resource.Messages;

/**
 * Class for inventory policy without replenishment.
 * 
 */
@CustomTypeClass(name = "i18n-InventoryPolicyNoReplenishment-name")
public class InventoryPolicyNoReplenishment extends AbstractInventoryType {

  /**
   * Constructor.
   */
  public InventoryPolicyNoReplenishment() {
  }

  @Override
  public boolean checkInventory(double currentInventory, double reservedInventory, double expectedInventory,
      double waitingAmount) {
    // Never signals an order, whatever the inventory figures are.
    return false;
  }

  @Override
  public double replenishmentAmount(double currentInventory, double reservedInventory, double expectedInventory,
      double waitingAmount) {
    return 0;
  }

  @Override
  public double getInitialStock() {
    return 0.0;
  }

  @Override
  public String getDescription() {
    return Messages.Text_NoParameters;
  }
}
