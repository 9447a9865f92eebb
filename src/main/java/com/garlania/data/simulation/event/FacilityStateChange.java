/*
 * Event that opens or temporarily closes each facility in the flat list derived from the selected
 * object. action maps the stored string state to a SiteState and sends each facility to the site,
 * supplier or customer model obtained through ALX. The state is held as a resource key chosen from
 * a combo. setNewState also accepts the strings "true"/"false" or a boolean and converts them to
 * those keys. getDescription renders the selection and state for display.
 */
package com.garlania.data.simulation.event;

import com.garlania.data.PersistableUtilities;
import com.garlania.data.basic.IGroup;
import com.garlania.data.basic.facility.AFacilityData;
import com.garlania.data.basic.facility.CustomerData;
import com.garlania.data.basic.facility.FacilityData;
import com.garlania.data.basic.facility.SiteData;
import com.garlania.data.basic.facility.SupplierData;
import com.garlania.data.custom_type.CustomTypeClass;
import com.garlania.data.custom_type.EditorType;
import com.garlania.data.custom_type.Parameter;
import com.garlania.data.experiment.simulation.ALX;
import com.garlania.data.resource.Messages;
import com.garlania.data.simulation.model.SiteState;

@CustomTypeClass(name = "i18n-Facility-state-name")
public class FacilityStateChange implements IEventType {

    /**
     * These keys serve both as the combo choices and as the stored state value, so action can
     * compare newState against OPEN directly.
     */
    private static final String TEMPORARILY_CLOSED = "i18n-FacilityStateChange-Temporarily-closed";
    private static final String OPEN = "i18n-FacilityStateChange-Open";

    @Parameter(name = "i18n-Parameter-Changes-state-to", type = EditorType.StringCombo, comboboxValues = {OPEN, TEMPORARILY_CLOSED}, defaultStringValue = OPEN)
    private String newState = OPEN;

    @Parameter(name = "i18n-Parameter-Object", type = EditorType.FacilityCombo)
    private AFacilityData object;

    @Override
    public void action() {
        // Anything other than OPEN, including an unrecognized string, is treated as temporarily
        // closed.
        boolean newStateBool = newState.equals(OPEN);
        for (FacilityData data : PersistableUtilities.getFlatFacilitiesList(object)) {
            if (data instanceof SiteData) {
                ALX.getSite((SiteData) data).setState(newStateBool ? SiteState.Open : SiteState.TemporaryClosed);
            } else if (data instanceof SupplierData) {
                ALX.getSupplier((SupplierData) data).setState(newStateBool ? SiteState.Open : SiteState.TemporaryClosed);
            } else {
                // Anything that is neither a site nor a supplier is treated as a customer.
                ALX.getCustomer((CustomerData) data).setState(newStateBool ? SiteState.Open : SiteState.TemporaryClosed);
            }
        }
    }

    @Override
    public String getDescription() {
        // A group shows its decorated name, any other object its toString, and no selection shows
        // the not-selected message.
        return String.format("%s: %s, %s: %s", Messages.Persistable_Parameter_Object,
                object != null ? object instanceof IGroup ? ((IGroup) object).getDecoratedName() : object.toString() : Messages.FacilityStateChange_not_selected,
                Messages.FacilityStateChange_New_State, newState);
    }

    public String getNewState() {
        return newState;
    }

    /**
     * "true" becomes OPEN and "false" becomes TEMPORARILY_CLOSED. Any other string, such as one of
     * the keys themselves, is stored unchanged.
     */
    public void setNewState(String newState) {
        if ("true".equals(newState)) {
            this.newState = OPEN;
        } else if ("false".equals(newState)) {
            this.newState = TEMPORARILY_CLOSED;
        } else {
            this.newState = newState;
        }
    }

    public void setNewState(boolean newState) {
        this.newState = newState ? OPEN : TEMPORARILY_CLOSED;
    }

    public AFacilityData getObject() {
        return object;
    }

    public void setObject(AFacilityData object) {
        this.object = object;
    }
}
