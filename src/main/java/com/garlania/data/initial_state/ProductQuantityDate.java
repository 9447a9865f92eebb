/*
 * Holds a product, a quantity and a date fixed by the public constructor, since there are no
 * setters. The id draws from seq_gen_sequence in blocks of 100.
 */
package com.garlania.data.initial_state;

import com.garlania.data.IModelObject;
import com.garlania.data.basic.product.Product;

import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.SequenceGenerator;

import java.time.LocalDateTime;

/**
 * One product line of an initial shipment: how much of the product, and when.
 */
@Entity
public class ProductQuantityDate implements IModelObject {
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "ProductQuantityDate")
	@SequenceGenerator(name = "ProductQuantityDate", sequenceName = "seq_gen_sequence", allocationSize=100)
	private Long id;
	/**
	 * Many lines may point to one product; with no cascade set, deleting a line leaves its product
	 * in place.
	 */
	@ManyToOne
	private Product product;
	/**
	 * A primitive, so it is 0 when unset and never null.
	 */
	private double quantity;
	/**
	 * Not checked, so it is null if the caller passes null.
	 */
	private LocalDateTime date;

	/**
	 * Needed by JPA when loading rows.
	 */
	protected ProductQuantityDate() {
	}

	public ProductQuantityDate(Product product, double quantity, LocalDateTime date) {
		this.product = product;
		this.quantity = quantity;
		this.date = date;
	}

	@Override
	public Long getId() {
		return id;
	}
	public Product getProduct() {
		return product;
	}
	public double getQuantity() {
		return quantity;
	}
	public LocalDateTime getDate() {
		return date;
	}
}
