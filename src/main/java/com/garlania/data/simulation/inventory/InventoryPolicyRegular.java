/*
 * Models a reorder policy with a fixed order quantity. The check accepts every inventory state,
 * and each replenishment is the configured q, whatever the inventory figures are. q is an editable
 * parameter that must be greater than zero. The description shows it formatted for the user, and a
 * new facility starts with zero stock.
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
 * Fixed order quantity (Q)
 */
@CustomTypeClass(name = "i18n-InventoryPolicyRegular-name")
public class InventoryPolicyRegular extends AbstractInventoryType
{

    /**
     * Order size for every replenishment; the validation rule rejects zero and negative values.
     */
    @Parameter(name = "i18n-Parameter-Quantity", type = EditorType.DoubleEditor)
    @ValidationField(rule = ValidationFieldRuleEnum.GREATER_THAN_ZERO_VALIDATION)
    private double q;

    public InventoryPolicyRegular()
    {
    }

    public InventoryPolicyRegular(double q)
    {
        this.q = q;
    }

    @Override
    public boolean checkInventory(double currentInventory, double reservedInventory, double expectedInventory, double waitingAmount)
    {
        // no additional checks are needed
        return true;
    }

    @Override
    public double replenishmentAmount(double currentInventory, double reservedInventory, double expectedInventory, double waitingAmount)
    {
        // All four inventory figures are ignored, so an order of q is placed each time this is
        // asked.
        return q;
    }

    public double getQ()
    {
        return q;
    }

    public void setQ(double q)
    {
        this.q = q;
    }

    @Override
    public String getDescription()
    {
        return String.format("%s: %s", Messages.InventoryPolicyBasis_Quantity,
                UserAwareFormatters.format(q));
    }

    @Override
    public double getInitialStock()
    {
        // The facility starts empty and receives stock only through replenishment.
        return 0;
    }

}
