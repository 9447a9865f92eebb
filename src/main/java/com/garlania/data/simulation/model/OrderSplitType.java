/*
 * Lists the reasons an order can be split: partial delivery, partial shipment, or sourcing by
 * ratio or uniformly.
 */
package com.garlania.data.simulation.model;

// type to partial fulfillment
public enum OrderSplitType
{
    PARTIAL_DELIVERY_SPLIT,
    PARTIAL_SHIPMENT_SPLIT,
    SOURCING_POLICY_SPLIT_BY_RATIO,
    SOURCING_POLICY_UNIFORM_SPLIT,
}
