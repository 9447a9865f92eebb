/*
 * Pairs each kind of variation with the variator class that carries it out and the type of value
 * it varies, so choosing a constant fixes both at once.
 */
package com.garlania.data.experiment.variation;

import com.garlania.data.custom_type.ValueType;
import com.garlania.data.experiment.variation.variator.LinkListVariator;
import com.garlania.data.experiment.variation.variator.MultipleLinkListVariator;
import com.garlania.data.experiment.variation.variator.NumberRangeVariator;
import com.garlania.data.experiment.variation.variator.SourcingSplitVariator;

public enum VariationType {

	NumberRange(NumberRangeVariator.class, ValueType.Number),
	LinkList(LinkListVariator.class, ValueType.Link),
	MultiLinkList(MultipleLinkListVariator.class, ValueType.MultiLink),
	SourcingSplit(SourcingSplitVariator.class, ValueType.SiteNumberList);

	/**
	 * Both fields are final and set only by the constructor, so each constant keeps its pairing
	 * unchanged.
	 */
	public final Class<? extends IVariator> variatorClass;
	public final ValueType valueType;
	
	private VariationType(Class<? extends IVariator> variatorClass, ValueType valueType) {
		this.variatorClass = variatorClass;
		this.valueType = valueType;
	}
}
