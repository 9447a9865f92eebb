/*
 * Stores its status in its own column and reads and writes it only through the overridden
 * accessors; the scenario constructor hands the scenario to the base class.
 */
package com.garlania.data.initial_state;

import com.garlania.data.scenario.Scenario;
import com.garlania.data.simulation.model.OrderStatus;

import jakarta.persistence.Entity;

/**
 * The status type is OrderStatus. This class overrides the base accessors so the status is
 * actually stored.
 */
@Entity
public class InitialOrder extends AInitialObject<OrderStatus> {
	private OrderStatus status;

	public InitialOrder() {
	}

	public InitialOrder(Scenario scenario) {
		super(scenario);
	}

	@Override
	public OrderStatus getStatus() {
		return status;
	}
	@Override
	public void setStatus(OrderStatus data) {
		status = data;
	}
}
