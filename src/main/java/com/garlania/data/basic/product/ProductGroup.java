/*
 * Holds a chosen set of products for a scenario, loaded eagerly from the PG_Product join table.
 * add keeps the backing list free of duplicates. list, forEach, size and contains all read that
 * same list. getList returns it and setList replaces it directly, with no duplicate check.
 */
package com.garlania.data.basic.product;

import com.garlania.data.basic.IGroup;
import com.garlania.data.scenario.Scenario;

import jakarta.persistence.DiscriminatorValue;
import jakarta.persistence.Entity;
import jakarta.persistence.FetchType;
import jakarta.persistence.JoinTable;
import jakarta.persistence.ManyToMany;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;

@Entity
@DiscriminatorValue("ProductGroup")
public class ProductGroup extends AProduct implements IGroup {

	@ManyToMany(fetch = FetchType.EAGER)
	@JoinTable(name = "PG_Product")
	private List<Product> list = new ArrayList<>();
	
	private ProductGroup() {
	}

	public ProductGroup(Scenario scenario) {
		this();
		this.scenario = scenario;
	}

	@Override
	public List<Product> list() {
		return Collections.unmodifiableList(list);
	}

	@Override
	public void forEach(Consumer<Product> f) {
		list().forEach(f);
	}

	public void add(Product product) {
		// Duplicates are found by equals, so adding the same product twice leaves one entry.
		if (!list.contains(product))
			list.add(product);
	}
	
	public void remove(Product product) {
		list.remove(product);
	}

	public int size() {
		return list().size();
	}

	public List<Product> getList() {
		return list;
	}

	public void setList(List<Product> products) {
		this.list = products;
	}

	@Override
	public boolean contains(Product d) {
		return list.contains(d);
	}

	@Override
	public String toString() {
		if (!StringUtils.isEmpty(this.getName())) {
			return this.getName();
		} 
		// With no name, shows the key and then the members' names: products A and B give
		// "i18n-ValidationProductGroup_toString: [A, B]", and a null list shows [].
		return MessageFormat.format("{0}: {1}", "i18n-ValidationProductGroup_toString",
				Optional.ofNullable(this.getList()).orElse(Collections.emptyList()).stream()
				.map(Product::toString)
				.collect(Collectors.joining(", ", "[", "]")));
	}
	
}
