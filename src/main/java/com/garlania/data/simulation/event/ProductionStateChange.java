/*
 * Event that changes the production line state for one product at the factories covered by the
 * selected object. action flattens the selection, keeps only FACTORY entries, and passes product,
 * new state and suspend flag to each factory's model obtained through ALX. getDescription lists
 * factory, product and state, and adds a suspend note when the flag is set.
 */
package com.garlania.data.simulation.event;

import com.garlania.data.PersistableUtilities;
import com.garlania.data.basic.IGroup;
import com.garlania.data.basic.facility.AFacilityData;
import com.garlania.data.basic.facility.FacilityData;
import com.garlania.data.basic.facility.FacilityType;
import com.garlania.data.basic.facility.SiteData;
import com.garlania.data.basic.product.AProduct;
import com.garlania.data.custom_type.CustomTypeClass;
import com.garlania.data.custom_type.EditorType;
import com.garlania.data.custom_type.Parameter;
import com.garlania.data.experiment.simulation.ALX;
import com.garlania.data.resource.Messages;
import com.garlania.data.simulation.model.IFactory;
import com.garlania.data.simulation.model.ProductionLineState;

@CustomTypeClass(name = "i18n-ProductionStateChange-name")
public class ProductionStateChange implements IEventType {

    @Parameter(name = "i18n-Parameter-Factory", type = EditorType.FactoryCombo)
    private AFacilityData object;

    @Parameter(name = "i18n-Parameter-Product", type = EditorType.ProductCombo)
    private AProduct product;

    /**
     * A new event starts in the WORKING state unless the editor sets another.
     */
    @Parameter(name = "i18n-Parameter-New-state", type = EditorType.ProductionStateCombo)
    private ProductionLineState newState = ProductionLineState.WORKING;

    /**
     * Passed unchanged to setProductionState, and also controls the trailing note in the
     * description.
     */
    @Parameter(name = "i18n-Parameter-Suspend-production", type = EditorType.SwitchEditor)
    private boolean suspendProduction;

    @Override
    public void action() {
        for (FacilityData data : PersistableUtilities.getFlatFacilitiesList(object)) {
            // Other facility types in the selection are skipped. The IFactory cast relies on the
            // site model of a FACTORY implementing that interface.
            if (data.getFacilityType() == FacilityType.FACTORY) {
                ((IFactory) ALX.getSite((SiteData) data)).setProductionState(product, newState, suspendProduction);
            }

        }
    }

    @Override
    public String getDescription() {
        // Groups show their decorated names, and unset factory, product or state show the
        // not-selected message. The last %s receives either ", " plus the suspend note or an empty
        // string, so without suspension the text ends right after the state.
        return String.format("%s: %s, %s: %s, %s: %s %s", Messages.ProductionStateChange_Parameter_Factory, object != null ? object instanceof IGroup ? ((IGroup) object).getDecoratedName() : object.getName() : Messages.FacilityStateChange_not_selected,
                Messages.ProductionStateChange_Parameter_Product, product != null ? product instanceof IGroup ? ((IGroup) product).getDecoratedName() : product.getName() : Messages.FacilityStateChange_not_selected,
                Messages.FacilityStateChange_New_State, newState != null ? newState : Messages.FacilityStateChange_not_selected, suspendProduction ? ", " + Messages.ProductionStateChange_description_suspend_orders : "");
    }

    public AFacilityData getObject() {
        return object;
    }

    public void setObject(AFacilityData object) {
        this.object = object;
    }

    public AProduct getProduct() {
        return product;
    }

    public void setProduct(AProduct product) {
        this.product = product;
    }

    public ProductionLineState getNewState() {
        return newState;
    }

    /**
     * A null state is accepted: the description then shows not-selected, and action passes null to
     * each factory.
     */
    public void setNewState(ProductionLineState newState) {
        this.newState = newState;
    }

    public boolean isSuspendProduction() {
        return suspendProduction;
    }

    public void setSuspendProduction(boolean suspendProduction) {
        this.suspendProduction = suspendProduction;
    }
}
