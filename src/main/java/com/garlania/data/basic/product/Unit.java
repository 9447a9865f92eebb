/*
 * Only two constants; nothing here converts between volume and weight.
 */
package com.garlania.data.basic.product;

/**
 * Amount measures of a product for the deprecated Product.getAmount: volume in cubic meters and
 * weight in kilograms.
 */
public enum Unit {
	M3, Kg
}
