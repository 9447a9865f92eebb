/*
 * Persists one range constraint of the form lb <= expression <= ub within a scenario, with a name,
 * a description and an inclusion type. The scenario constructor attaches a new, empty
 * LinearExpression. The bounds start at 0 and positive infinity, so a new range only requires the
 * expression to be at least zero. getRangePreview renders the bounds and the expression as text,
 * and toString falls back to that preview when no name is set.
 */
package com.garlania.data.no.constraint;

import com.garlania.data.InclusionType;
import com.garlania.data.scenario.Scenario;
import com.garlania.data.util.ITableDataSource;
import com.garlania.data.validation.ValidationField;
import com.garlania.data.validation.ValidationFieldRuleEnum;
import com.garlania.data.validation.ValidationFields;
import com.garlania.service.domain.util.UserAwareFormatters;

import jakarta.persistence.CascadeType;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.Lob;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.OneToOne;
import jakarta.persistence.SequenceGenerator;

import java.text.MessageFormat;

import org.apache.commons.lang3.StringUtils;

@Entity
public class LinearRange implements IExpressionHolder, ITableDataSource {

	/**
	 * Shares the seq_gen_sequence database sequence with LinearFlowConstraint, in blocks of 100.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "LinearRange")
	@SequenceGenerator(name = "LinearRange", sequenceName = "seq_gen_sequence", allocationSize = 100)
	private Long id;

	@ManyToOne
	private Scenario scenario;

	private String name;

	@Lob
	private String description;

	private InclusionType inclusionType = InclusionType.Include;

	@ValidationField(rule = ValidationFieldRuleEnum.NEGATIVE_NUMERIC_VALUES_ALLOWED)
	private double lb = 0;

	/**
	 * Cascade ALL persists and deletes the expression along with the range; without orphanRemoval,
	 * an expression replaced through setExpression is not deleted by cascade.
	 */
	@OneToOne(cascade = CascadeType.ALL)
	private LinearExpression expression;

	/**
	 * The default of positive infinity leaves the range unbounded above; the bounds rule listed
	 * first validates this value against lb.
	 */
	@ValidationFields({
			@ValidationField(rule = ValidationFieldRuleEnum.LINEAR_RANGE_BOUNDS_ERROR),
			@ValidationField(rule = ValidationFieldRuleEnum.NEGATIVE_NUMERIC_VALUES_ALLOWED) })
	private double ub = Double.POSITIVE_INFINITY;

	/**
	 * No-argument constructor for JPA; it leaves scenario and expression null.
	 */
	protected LinearRange() {

	}

	public LinearRange(Scenario sc) {
		this();
		scenario = sc;
		expression = new LinearExpression();
	}

	@Override
	public String toString() {
		if (!StringUtils.isEmpty(getName()))
			return this.getName();

		// Used only when getName is null or empty; the output then depends on the bounds and the
		// expression text.
		return MessageFormat.format("{0}: {1}", "i18n-ValidationLinearRange_toString", getRangePreview());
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

	/**
	 * @return the description
	 */
	@Override
	public String getDescription() {
		return description;
	}

	/**
	 * @param description the description to set
	 */
	@Override
	public void setDescription(String description) {
		this.description = description;
	}

	@Override
	public InclusionType getInclusionType() {
		return inclusionType;
	}

	@Override
	public void setInclusionType(InclusionType eType) {
		this.inclusionType = eType;
	}

	/**
	 * Formats both bounds through UserAwareFormatters and puts the expression's text between them,
	 * substituting a placeholder key when the expression is null or its text is empty. For
	 * example, lb 0, an expression rendering as x and ub 10 give the formatted 0, then " <= x <=
	 * ", then the formatted 10.
	 */
	public String getRangePreview() {
		String linearExpression = null != getExpression() ? getExpression().toString() : null; 
		return String.format("%s <= %s <= %s", UserAwareFormatters.format(getLb()),
				!StringUtils.isEmpty(linearExpression) ? linearExpression : "i18n-ValidationLinearRange_NoExpression", UserAwareFormatters.format(getUb()));
	}

	@Override
	public LinearExpression getExpression() {
		return expression;
	}

	@Override
	public void setExpression(LinearExpression expression) {
		this.expression = expression;
	}

	public double getLb() {
		return lb;
	}

	public void setLb(double lb) {
		this.lb = lb;
	}

	public double getUb() {
		return ub;
	}

	public void setUb(double ub) {
		this.ub = ub;
	}

}
