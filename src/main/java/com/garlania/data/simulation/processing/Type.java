/*
 * Marks processing data as belonging to either inbound or outbound shipment processing.
 */
package com.garlania.data.simulation.processing;

/**
 * Whether processing data applies to inbound or outbound shipment processing.
 */
public enum Type {
    InShipmProc, OutShipmProc
}
