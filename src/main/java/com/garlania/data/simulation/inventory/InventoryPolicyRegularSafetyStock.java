/*
 * Models a fixed-quantity reorder policy that also tops up to a safety stock. The check accepts
 * every state. Replenishment adds to q any gap between the safety stock and the net inventory
 * position, where the position counts current stock less amounts waiting and reserved, plus stock
 * already expected. Through the safety-stock interface, both values can be read and safetyStock
 * can be changed. The expected inventory amount reported to callers is q.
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
 * Fixed order quantity and safety stock
 */
@CustomTypeClass(name = "i18n-Parameter-InventoryPolicyRegularSafetyStock-name")
public class InventoryPolicyRegularSafetyStock extends AbstractInventoryType
        implements InventoryPolicyWithSafetyStock
{

    /**
     * Public mutable static holding the literal "Quantity"; nothing in this class reads it.
     */
    public static String Quantity = "Quantity";

    @Parameter(name = "i18n-Parameter-Quantity", type = EditorType.DoubleEditor)
    @ValidationField(rule = ValidationFieldRuleEnum.GREATER_THAN_ZERO_VALIDATION)
    private double q;

    /**
     * Unlike q, this parameter has no validation rule, so zero or negative values are accepted.
     */
    @Parameter(name = "i18n-Parameter-Safety-stock", type = EditorType.DoubleEditor)
    private double safetyStock;

    public InventoryPolicyRegularSafetyStock()
    {
    }

    public InventoryPolicyRegularSafetyStock(double q, double safetyStock)
    {
        this.q = q;
        this.safetyStock = safetyStock;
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
        // Net position: for example, 50 on hand minus 10 waiting minus 5 reserved plus 20 expected
        // gives 55.
        double curAndExpected = currentInventory - waitingAmount - reservedInventory + expectedInventory;
        // The shortfall is clamped at zero, so q is the minimum order. With q 100, safety stock 80
        // and a position of 55, the result is 100 + 25 = 125. With a position of 90, the result is
        // just 100.
        return q + Math.max(safetyStock - curAndExpected, 0d);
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
        return String.format("%s: %s, %s: %s", Messages.InventoryPolicyBasis_Quantity, UserAwareFormatters.format(q), Messages.InventoryPolicyBasis_Safety_Stock, UserAwareFormatters.format(safetyStock));
    }

    @Override
    public double getInitialStock()
    {
        // The facility starts empty, even though a safety stock is configured.
        return 0;
    }

    @Override
    public double getSafetyStock()
    {
        return safetyStock;
    }

    @Override
    public void setSafetyStock(double safetyStock)
    {
        this.safetyStock = safetyStock;
    }

    @Override
    public double getExpectedInventoryAmount()
    {
        // The expected inventory amount is the fixed order quantity, not a computed stock level.
        return q;
    }

}
