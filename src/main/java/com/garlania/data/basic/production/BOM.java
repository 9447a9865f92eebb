/*
 * Records a recipe in a scenario: a quantity of one end product, the component lines it consumes
 * and the sub-product lines it yields. Each line is a BOMString holding its own product and
 * amount. Both line lists load eagerly, are persisted with the BOM, and lose their rows when
 * removed from it. The validation annotations require a quantity above zero. They also let the
 * line lists be empty, but each entry must be above zero. toString builds a description from these
 * parts when no name is set.
 */
package com.garlania.data.basic.production;

import com.garlania.data.IPersistable;
import com.garlania.data.InclusionType;
import com.garlania.data.basic.product.Product;
import com.garlania.data.custom_type.Parameter;
import com.garlania.data.custom_type.ValueType;
import com.garlania.data.scenario.Scenario;
import com.garlania.data.validation.ValidationField;
import com.garlania.data.validation.ValidationFieldRuleEnum;
import com.garlania.data.validation.ValidationFields;

import jakarta.persistence.CascadeType;
import jakarta.persistence.Entity;
import jakarta.persistence.FetchType;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.JoinTable;
import jakarta.persistence.Lob;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.OneToMany;
import jakarta.persistence.OneToOne;
import jakarta.persistence.SequenceGenerator;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;

/**
 * Bill of materials: a quantity of an end product, the components consumed
 * to produce it and the sub-products obtained alongside it.
 *
 */
@Entity
public class BOM implements IPersistable {

	/**
	 * Ids come from seq_gen_sequence in blocks of 100, the same sequence BOMString draws on.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "BOM")
	@SequenceGenerator(name = "BOM", sequenceName = "seq_gen_sequence", allocationSize = 100)
	private Long id;

	@ManyToOne
	private Scenario scenario;

	private String name;
	
	@Lob
	private String description;

	/**
	 * New BOMs start as included.
	 */
	private InclusionType inclusionType = InclusionType.Include;

	@OneToOne
	private Product endProduct;

	@Parameter(name = "i18n-Parameter-End-product-quantity", valueType = ValueType.Number)
	@ValidationField(rule=ValidationFieldRuleEnum.GREATER_THAN_ZERO_VALIDATION)
	private double quantity;

	/**
	 * Because orphanRemoval is set, a line removed from this list is deleted, not just unlinked,
	 * when the change is flushed.
	 */
	@OneToMany(fetch = FetchType.EAGER, cascade = CascadeType.PERSIST, orphanRemoval = true)
	@JoinTable(name = "bomComponents")
	@ValidationFields( {
		@ValidationField(rule=ValidationFieldRuleEnum.EMPTY_VALUE_ALLOWED), 
		@ValidationField(rule=ValidationFieldRuleEnum.BOM_CONTENTS_ARE_GREATER_THAN_ZERO) 
		})
	private List<BOMString> components = new ArrayList<>();

	/**
	 * Same mapping rules as components, but stored in the subProducts join table.
	 */
	@OneToMany(fetch = FetchType.EAGER, cascade = CascadeType.PERSIST, orphanRemoval = true)
	@JoinTable(name = "subProducts")
	@ValidationFields( {
		@ValidationField(rule=ValidationFieldRuleEnum.EMPTY_VALUE_ALLOWED), 
		@ValidationField(rule=ValidationFieldRuleEnum.BOM_CONTENTS_ARE_GREATER_THAN_ZERO) 
		})
	private List<BOMString> subProducts = new ArrayList<>();

	private BOM() {
	}

	public BOM(Scenario scenario) {
		this();
		this.scenario = scenario;
	}

	@Override
	public Long getId() {
		return id;
	}

	@Override
	public Scenario getScenario() {
		return scenario;
	}

	public void setScenario(Scenario scenario) {
		this.scenario = scenario;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public void setName(String name) {
		this.name = name;
	}
	
	@Override
	public InclusionType getInclusionType() {
		return inclusionType;
	}
	
	@Override
	public void setInclusionType(InclusionType type) {
		this.inclusionType = type;
	}

	@Override
	public String getDescription() {
		return description;
	}

	@Override
	public void setDescription(String description) {
		this.description = description;
	}

	public Product getEndProduct() {
		return endProduct;
	}

	public void setEndProduct(Product endProduct) {
		this.endProduct = endProduct;
	}

	public double getQuantity() {
		return quantity;
	}

	public void setQuantity(double quantity) {
		this.quantity = quantity;
	}

	public List<BOMString> getComponents() {
		return components;
	}

	public void setComponents(List<BOMString> components) {
		this.components = components;
	}

	public List<BOMString> getSubProducts() {
		return subProducts;
	}

	/**
	 * The parameter is called components, but it sets the sub-product list. The list reference
	 * given is stored as is.
	 */
	public void setSubProducts(List<BOMString> components) {
		this.subProducts = components;
	}

	@Override
	public String toString() {
		if (!StringUtils.isEmpty(name)) {
			return name;
		} 
		// Without a name, builds text such as "i18n-ValidationBOM_toString
		// i18n-ValidationBOM_ForEndProduct: Bolt, i18n-ValidationBOM_WithComponents: [...],
		// i18n-ValidationBOM_WithByProducts: []". Each line in the brackets is rendered as
		// product: quantity. A missing end product shows i18n-Validation_NoProduct, and null lists
		// show [].
		return MessageFormat.format("{0} {1}: {2}, {3}: {4}, {5}: {6}", "i18n-ValidationBOM_toString",
				"i18n-ValidationBOM_ForEndProduct", 
				(null != getEndProduct() ? getEndProduct() : "i18n-Validation_NoProduct"),
				"i18n-ValidationBOM_WithComponents",
				Optional.ofNullable(components).orElse(Collections.emptyList()).stream()
				.map(BOMString::toString)
				.collect(Collectors.joining(", ", "[", "]")),
				"i18n-ValidationBOM_WithByProducts",
				Optional.ofNullable(subProducts).orElse(Collections.emptyList()).stream()
				.map(BOMString::toString)
				.collect(Collectors.joining(", ", "[", "]")));
	}

}
