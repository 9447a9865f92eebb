/*
 * Persistent node that holds a LinearRange and, optionally, a LogicOperator with left and right
 * child wrappers; Lombok generates accessors for every field. The preview shows only this node's
 * range, never the children, and is empty when there is no range.
 */
package com.garlania.data.no.constraint;

import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.OneToOne;
import jakarta.persistence.SequenceGenerator;

import lombok.Getter;
import lombok.Setter;

@Entity
@Getter
@Setter
public class LRWrapper {

	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "LRWrapper")
	@SequenceGenerator(name = "LRWrapper", sequenceName = "seq_gen_sequence", allocationSize = 100)
	Long id;

	LogicOperator operator;
	@OneToOne
	LRWrapper leftExpression;
	@OneToOne
	LRWrapper rightExpression;
	@OneToOne
	LinearRange range;

	public String getExpressionPreview() {
		return range != null ? range.getRangePreview() : "";
	}
}
