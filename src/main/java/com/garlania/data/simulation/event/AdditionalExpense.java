package com.garlania.data.simulation.event;

import com.garlania.data.PersistableUtilities;
import com.garlania.data.basic.IGroup;
import com.garlania.data.basic.facility.AFacilityData;
import com.garlania.data.basic.facility.FacilityData;
import com.garlania.data.basic.facility.SiteData;
import com.garlania.data.custom_type.CustomTypeClass;
import com.garlania.data.custom_type.EditorType;
import com.garlania.data.custom_type.Parameter;
import com.garlania.data.experiment.simulation.ALX;
import com.garlania.data.resource.Messages;
import com.garlania.service.domain.util.UserAwareFormatters;

/**
 * Additional expense event. 
 */
@CustomTypeClass(name = "i18n-Additional-expenses-name")
public class AdditionalExpense implements IEventType {

	/**
	 * Amount of the expense applied to all sites in the object
	 */
	@Parameter(name = "i18n-Parameter-Amount", type = EditorType.DoubleEditor)
	private double amount;

	/**
	 * May be a single facility or a group. action flattens it into its members before applying the
	 * cost.
	 */
	@Parameter(name = "i18n-Parameter-Site", type = EditorType.SiteCombo)
	private AFacilityData object;

	/**
	 * Adds the amount as other costs to every site contained in the object.
	 */
	@Override
	public void action() {
		// Only SiteData entries receive the cost, and each site gets the full amount, not a share.
		// For example, a group of two sites with amount 1000 adds 1000 to each, 2000 in total.
		for (FacilityData<?> aFacility : PersistableUtilities.getFlatFacilitiesList(this.object))
			if (aFacility instanceof SiteData)
				ALX.statistics().addOtherCosts(ALX.getSite((SiteData) aFacility),
						amount, null);
	}

	
	@Override
	public String getDescription() {

		// A group is shown by its decorated name and a single facility by its plain name. With
		// nothing selected, the not-selected message is shown.
		return String
				.format("%s: %s, %s: %s", Messages.AdditionalExpense_Parameter_Site,
						this.object != null ? ( 
								((object instanceof IGroup) ? ((IGroup) object).getDecoratedName() : object.getName())
								) : Messages.AdditionalExpense_Not_Selected,
						Messages.AdditionalExpense_Parameter_Amount, UserAwareFormatters.format(this.amount));
	}

	
	/**
	 * The selected site, facility or group. It may be null.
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
	 * Gets the amount.
	 * 
	 * @return the amount
	 */
	public double getAmount() {
		return amount;
	}

	/**
	 * Sets the amount.
	 * 
	 * @param amount
	 *            the new amount
	 */
	public void setAmount(double amount) {
		this.amount = amount;
	}

}
