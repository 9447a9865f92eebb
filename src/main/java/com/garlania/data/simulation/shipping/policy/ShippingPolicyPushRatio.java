/*
 * Pushes one product to several sites in fixed proportions once a reported inventory level for it
 * exceeds the configured quantity; each site entry becomes its own single-order shipment.
 */
package com.garlania.data.simulation.shipping.policy;

import com.garlania.data.basic.product.Product;
import com.garlania.data.simulation.model.IOrder;
import com.garlania.data.simulation.shipping.AShippingPolicyType;
import com.garlania.data.simulation.sourcing.SiteNumberEntry;

import java.util.ArrayList;
import java.util.List;

public abstract class ShippingPolicyPushRatio extends AShippingPolicyType {
	protected Product product;
	protected double quantity;
	protected List<SiteNumberEntry> entries = new ArrayList<>();

	@Override
	public void onInventoryChange(Product product, double newInventoryLevel) {
		if (this.product != product)
			return;

		if (newInventoryLevel <= quantity)
			return;

		double total = entries.stream().mapToDouble(e -> e.getRatio()).sum();

		for (SiteNumberEntry entry : entries) {
			List<IOrder> orders = new ArrayList<>();

			// Ratios are normalised by their sum: ratios 1 and 3 with quantity 100 give orders of
			// 25 and 75.
			IOrder order = getShippingData().createOrder(product, quantity / total * entry.getRatio(), entry.getSite());

			orders.add(order);
			createShipment(orders);
		}
	}

	@Override
	public List<IOrder> getOrdersToShip() {
		return null;
	}
}
