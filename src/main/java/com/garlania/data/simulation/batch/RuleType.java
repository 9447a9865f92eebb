/*
 * The two directions in which an ordering rule may resize an order to fit a batch.
 */
package com.garlania.data.simulation.batch;

/**
 * How an ordering rule may change an order's size to fit a batch: by increasing it or by
 * decreasing it.
 */
public enum RuleType {
	CanIncrease, CanDecrease
}
