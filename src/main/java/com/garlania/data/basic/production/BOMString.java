/*
 * Pairs one product with an amount as a single line of a bill of materials; BOM keeps these in its
 * component and sub-product lists. Both fields carry export names for import and export. toString
 * gives one line of text, which BOM uses in its own description.
 */
package com.garlania.data.basic.production;

import com.garlania.data.DisplayName;
import com.garlania.data.IModelObject;
import com.garlania.data.basic.product.Product;
import com.garlania.data.import_export.ExportAnnotation;
import com.garlania.data.util.ITableDataSource;
import com.garlania.service.domain.util.UserAwareFormatters;

import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.SequenceGenerator;

import java.text.MessageFormat;

/**
 * A line of a bill of materials: a product and its quantity.
 * 
 */
@Entity
@DisplayName(path="product")
public class BOMString implements IModelObject, ITableDataSource {

	/**
	 * Shares seq_gen_sequence with BOM, so ids of both types come from one number range.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "BOMString")
	@SequenceGenerator(name = "BOMString", sequenceName = "seq_gen_sequence", allocationSize = 100)
	private Long id;
	
	@ManyToOne
	@ExportAnnotation(exportName = "i18n-Parameter-Product")
	private Product product;

	@ExportAnnotation(exportName = "i18n-Parameter-Quantity")
	private double quantity;

	
	public BOMString() {
		// JPA
	}
	
	public BOMString(Product component, double quantity) {
		this();
		this.product = component;
		this.quantity = quantity;
	}
	
	@Override
	public Long getId() {
		return id;
	}

	public Product getProduct() {
		return product;
	}

	public void setProduct(Product component) {
		this.product = component;
	}

	public double getQuantity() {
		return quantity;
	}

	public void setQuantity(double quantity) {
		this.quantity = quantity;
	}
	
	@Override
	public String toString() {
		// Renders "product: quantity", with the quantity formatted by UserAwareFormatters. A
		// missing product shows the i18n-Validation_NoProduct key instead of failing.
		return MessageFormat.format("{0}: {1}",
				(null != getProduct() ? getProduct() : "i18n-Validation_NoProduct"),
				UserAwareFormatters.format(quantity));
	}
	
}
