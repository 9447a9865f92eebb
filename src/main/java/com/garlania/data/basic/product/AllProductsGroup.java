/*
 * Stands for every product in a scenario at once. list asks the scenario for its Product
 * persistables on each call and wraps them read-only, and contains accepts any product, even null,
 * without looking.
 */
package com.garlania.data.basic.product;

import com.garlania.data.DynamicName;
import com.garlania.data.scenario.Scenario;

import jakarta.persistence.DiscriminatorValue;
import jakarta.persistence.Entity;

import java.util.Collections;
import java.util.List;

/**
 * Virtual group representing all products.
 *
 */
@Entity
@DiscriminatorValue("AllProductGroup")
@DynamicName(code = "i18n-AllProductsGroup_Name")
public class AllProductsGroup extends AProduct {

	private AllProductsGroup() {
	}

	public AllProductsGroup(Scenario scenario) {
		this();
		this.scenario = scenario;
	}


	@Override
	public String getName() {
		// Always returns the localisation key, so a stored name is never shown.
		return "i18n-AllProductsGroup_Name";
	}

	@Override
	public List<Product> list() {
		return Collections.unmodifiableList(scenario.getPersistables(true, Product.class));
	}

	@Override
	public boolean contains(Product product) {
		return true;
	}

}
