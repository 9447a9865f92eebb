package com.garlania.data.simulation.inventory;

import com.garlania.data.basic.facility.FacilityData;
import com.garlania.data.basic.product.Product;
import com.garlania.data.custom_type.IParameterizedType;
import com.garlania.data.scenario.Scenario;
import com.garlania.data.simulation.model.IFacility;

/**
 * Strategy attached to an InventoryPolicy through its custom type. init supplies the scenario,
 * facility and product. The check and replenishment methods then receive stock, demand and the
 * policy's minimum and maximum levels.
 */
public interface IInventoryPolicyType extends IParameterizedType {

	/**
	 * receives the current inventory on hand when the inventory is reviewed and
	 * the minimum and maximum levels defined in the inventory policy record
	 * 
	 * @param stock
	 * @param demand
	 * @param minimum
	 * @param maximum
	 * @return true if an replenishment order is to be generated, false otherwise
	 */
	public boolean checkInventory(final double stock, final double demand, final double minimum, final double maximum);

	/**
	 * receives the stock and the minimum and maximum levels and returns the amount
	 * to replenish
	 * 
	 * @param stock
	 * @param demand
	 * @param minimum
	 * @param maximum
	 * @return amount to replenish
	 */
	public double replenishmentAmount(final double stock, final double demand, final double minimum,
			final double maximum);

	/**
	 * Implementations that do not override this start with zero stock.
	 */
	public default double getInitialStock() {
		return 0;
	}

	/**
	 * it gives the inventory policy all the context: it's properties defined in the
	 * UI, the facility where it is applied and the product is used for
	 * 
	 * @param scenario
	 * @param facility
	 * @param product
	 */
	public void init(Scenario scenario, IFacility<? extends FacilityData> facility, Product product);

	public Product getProduct();

	public void setProduct(Product product);

	public IFacility<? extends FacilityData> getFacility();

	public void setFacility(IFacility<? extends FacilityData> facility);
}
