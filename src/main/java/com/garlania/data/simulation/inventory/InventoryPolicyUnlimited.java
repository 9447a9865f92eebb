/*
 * Models a policy for unlimited stock. It starts with positive infinity on hand, its check returns
 * false, and it never asks for replenishment. Its description is a fixed localized message.
 */
package com.garlania.data.simulation.inventory;

import com.garlania.data.custom_type.CustomTypeClass;
import com.garlania.data.resource.Messages;

@CustomTypeClass(name = "i18n-InventoryPolicyUnlimited-name")
public class InventoryPolicyUnlimited extends AbstractInventoryType
{

    @Override
    public boolean checkInventory(double currentInventory, double reservedInventory, double expectedInventory, double waitingAmount)
    {
        // Returns false, whereas both fixed-quantity policies return true.
        return false;
    }

    @Override
    public double replenishmentAmount(double currentInventory, double reservedInventory, double expectedInventory, double waitingAmount)
    {
        return 0;
    }

    @Override
    public String getDescription()
    {
        return Messages.InventoryPolicyUnlimited;
    }

    @Override
    public double getInitialStock()
    {
        // Infinite stock, so subtracting any finite quantity still leaves infinity.
        return Double.POSITIVE_INFINITY;
    }

}
