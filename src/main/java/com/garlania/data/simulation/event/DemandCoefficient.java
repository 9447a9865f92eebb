package com.garlania.data.simulation.event;

import com.garlania.data.PersistableUtilities;
import com.garlania.data.basic.IGroup;
import com.garlania.data.basic.facility.AFacilityData;
import com.garlania.data.basic.facility.CustomerData;
import com.garlania.data.basic.facility.FacilityData;
import com.garlania.data.custom_type.CustomTypeClass;
import com.garlania.data.custom_type.EditorType;
import com.garlania.data.custom_type.Parameter;
import com.garlania.data.experiment.simulation.ALX;
import com.garlania.data.resource.Messages;
import com.garlania.service.domain.util.UserAwareFormatters;

/**
 * Demand coefficient event. 
 */
@CustomTypeClass(name = "i18n-DemandCoefficient-name")
public class DemandCoefficient implements IEventType {

	/** The coefficient. */
	@Parameter(name = "i18n-Parameter-Coefficient", type = EditorType.DoubleEditor)
	private double coefficient;

	/** The customer or customer group the coefficient applies to. */
	@Parameter(name = "i18n-Parameter-Customer", type = EditorType.CustomerCombo)
	private AFacilityData object;

	/**
	 * Applies the coefficient to the demand of every customer contained in the object.
	 */
	@Override
	public void action() {
		// Only CustomerData entries are affected, and each customer in a group gets the same
		// coefficient. For example, a group of three customers with coefficient 1.5 applies 1.5 to
		// all three.
		for (FacilityData aFacility : PersistableUtilities.getFlatFacilitiesList(this.object))
			if (aFacility instanceof CustomerData)
				ALX.getCustomer((CustomerData) aFacility).applyDemandCoefficient(this.coefficient);
	}

	
	
	@Override
	public String getDescription() {

		// Lists the coefficient first and the customer second. A group shows its decorated name,
		// and a null object shows the not-selected message.
		return String.format("%s: %s, %s: %s", 
				Messages.DemandCoefficient_Parameter_Coefficient, UserAwareFormatters.format(this.coefficient),
				Messages.DemandCoefficient_Parameter_Customer,  this.object != null ? 
						( (object instanceof IGroup) 
								? ((IGroup) object).getDecoratedName() : object.getName())
						: Messages.DemandCoefficient_Not_Selected );
	}


	/**
	 * The selected customer or customer group. It may be null.
	 */
	public AFacilityData getObject() {
		return object;
	}

	/**
	 * Sets the object.
	 *
	 * @param object
	 *            the new object
	 */
	public void setObject(AFacilityData object) {
		this.object = object;
	}

	/**
	 * Gets the coefficient.
	 * 
	 * @return the coefficient
	 */
	public double getCoefficient() {
		return coefficient;
	}

	/**
	 * Sets the coefficient.
	 * 
	 * @param coefficient
	 *            the new coefficient
	 */
	public void setCoefficient(double coefficient) {
		this.coefficient = coefficient;
	}

}
