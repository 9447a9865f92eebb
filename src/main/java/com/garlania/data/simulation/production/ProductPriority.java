/*
 * Persistent pairing of a product with a priority number, shown as a table row and exported under
 * the Product and Priority column keys.
 */
package com.garlania.data.simulation.production;

import com.garlania.data.DisplayName;
import com.garlania.data.IModelObject;
import com.garlania.data.basic.product.AProduct;
import com.garlania.data.import_export.ExportAnnotation;
import com.garlania.data.util.ITableDataSource;

import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.SequenceGenerator;
import jakarta.persistence.Table;

import lombok.Getter;
import lombok.Setter;

@Entity
@Table(name = "productionproductpriorities")
@DisplayName(path = "product")
public class ProductPriority implements ITableDataSource, IModelObject {
	/**
	 * Ids come in blocks of 100 from the shared seq_gen_sequence.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "ProductPriority")
	@SequenceGenerator(name = "ProductPriority", sequenceName = "seq_gen_sequence", allocationSize = 100)
	@Getter
	private Long id;
	@ManyToOne
	@ExportAnnotation(exportName = "i18n-Parameter-Product")
	@Getter
	@Setter
	private AProduct product;
	@ExportAnnotation(exportName = "i18n-Parameter-Priority")
	@Getter
	@Setter
	private int number = 1;

	@Override
	public String toString() {
		// A null product prints the no-product key; for example, a product named Bolt with
		// priority 3 prints as "Bolt: 3".
		return String.format("%s: %d", product == null ? "i18n-Validation_NoProduct" : product.getName(), number);
	}
}
