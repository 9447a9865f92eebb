/*
 * Two activities only: loading and unloading at a facility.
 */
package com.garlania.data.operating_hours;

/**
 * What a facility does during its operating hours.
 */
public enum OperatingType {
	Loading, Unloading
}
