/*
 * Event that sets the fleet size of one vehicle type at the sites covered by the selected site or
 * group. action takes the flat set of DC and FACTORY facilities for the selection and applies
 * newSize to each site model through ALX. getDescription renders site, vehicle type and size,
 * showing EMPTY_VALUE for an unset site or vehicle type.
 */
package com.garlania.data.simulation.event;

import com.garlania.data.PersistableUtilities;
import com.garlania.data.basic.IGroup;
import com.garlania.data.basic.facility.AFacilityData;
import com.garlania.data.basic.facility.FacilityData;
import com.garlania.data.basic.facility.FacilityType;
import com.garlania.data.basic.facility.SiteData;
import com.garlania.data.basic.transportation.VehicleType;
import com.garlania.data.custom_type.CustomTypeClass;
import com.garlania.data.custom_type.EditorType;
import com.garlania.data.custom_type.Parameter;
import com.garlania.data.experiment.simulation.ALX;
import com.garlania.data.resource.Messages;

@CustomTypeClass(name = "i18n-FleetSizeChange-name")
public class FleetSizeChange implements IEventType {

    @Parameter(name = "i18n-Parameter-Site", type = EditorType.SiteCombo)
    private AFacilityData site;

    @Parameter(name = "i18n-Parameter-Vehicle-type", type = EditorType.VehicleCombo)
    private VehicleType vehicleType;

    /**
     * The editor offers 1 as its default, while a freshly constructed instance holds 0 until a
     * value is set.
     */
    @Parameter(name = "i18n-Parameter-New-size", type = EditorType.IntEditor, defaultNumericValue = 1)
    private int newSize;

    @Override
    public void action() {
        // Only DC and FACTORY facilities are requested, and the SiteData cast below relies on that
        // filter.
        for (FacilityData<?> data : PersistableUtilities.getFlatFacilitiesSet(site, FacilityType.DC, FacilityType.FACTORY)) {
            ALX.getSite((SiteData) data).setFleetSize(vehicleType, newSize);
        }
    }

    @Override
    public String getDescription() {
        // The size is formatted with %d, so it always appears as a whole number, for example "=
        // 3".
        return String.format("%s: %s, %s: %s, %s = %d", Messages.FleetSizeChange_Parameter_Site, site != null ? (site instanceof IGroup ? ((IGroup) site).getDecoratedName() : site.getName()) : EMPTY_VALUE,
                Messages.FleetSizeChange_Parameter_Vehicle_Type, vehicleType == null ? EMPTY_VALUE : vehicleType.getName(), Messages.FleetSizeChange_Parameter_New_Size, newSize);
    }

    public AFacilityData getSite() {
        return site;
    }

    public void setSite(AFacilityData site) {
        this.site = site;
    }

    public VehicleType getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(VehicleType vehicleType) {
        this.vehicleType = vehicleType;
    }

    public int getNewSize() {
        return newSize;
    }

    public void setNewSize(int newSize) {
        this.newSize = newSize;
    }
}
