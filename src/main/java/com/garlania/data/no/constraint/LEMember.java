/*
 * Persistent term of a linear expression: a coefficient times a variable, plus an optional index
 * array. The variable and its InternalVariableType live in an owned IPLEWrapper, created the first
 * time either is set; while no wrapper exists, reads return null. toString gives a display form,
 * and exportString gives a plain coeff*name form.
 */
package com.garlania.data.no.constraint;

import com.garlania.data.IModelObject;
import com.garlania.data.import_export.ExportAnnotation;
import com.garlania.data.no.constraint.index.LinearIndex;
import com.garlania.data.no.constraint.index.LinearIndexArray;
import com.garlania.data.scenario.ScenarioType;
import com.garlania.data.util.ITableDataSource;
import com.garlania.data.validation.ValidationField;
import com.garlania.data.validation.ValidationFieldRuleEnum;
import com.garlania.service.domain.util.UserAwareFormatters;

import jakarta.persistence.CascadeType;
import jakarta.persistence.Entity;
import jakarta.persistence.FetchType;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.OneToOne;
import jakarta.persistence.SequenceGenerator;

import java.util.Optional;

@Entity
public class LEMember implements ITableDataSource, IModelObject {

	@OneToOne(cascade = { CascadeType.ALL }, orphanRemoval = true)
	@ExportAnnotation(exportName = "Variable")
	private IPLEWrapper var;

	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "LEMember")
	@SequenceGenerator(name = "LEMember", sequenceName = "seq_gen_sequence", allocationSize = 100)
	private Long id;

	/**
	 * Defaults to 1, so a term built with the no-arg constructor reads as the bare variable.
	 */
	@ValidationField(scenarioType = ScenarioType.SIM, rule = ValidationFieldRuleEnum.GREATER_THAN_ZERO_VALIDATION)
	@ExportAnnotation(exportName = "Coefficient")
	private double coeff = 1;

	@OneToOne(cascade = { CascadeType.ALL }, orphanRemoval = true, fetch = FetchType.EAGER)
	@ValidationField(rule = ValidationFieldRuleEnum.EMPTY_VALUE_ALLOWED)
	private LinearIndexArray indexArray;

	public Long getId() {
		return id;
	}

	public InternalVariableType getInternalVariableType() {
		return Optional.ofNullable(var).map(IPLEWrapper::getInternalVariableType).orElse(null);
	}

	public void setInternalVariableType(InternalVariableType internalVariableType) {
		getWrapper().setInternalVariableType(internalVariableType);
	}

	public LEMember() {
		super();
	}

	public LEMember(double coeff, IPossiblyLinearExpression var) {
		this();
		this.coeff = coeff;
		this.getWrapper().setPossiblyLinearExpression(var);
	}

	public double getCoeff() {
		return coeff;
	}

	public void setCoeff(double coeff) {
		this.coeff = coeff;
	}

	public IPossiblyLinearExpression getVar() {
		return Optional.ofNullable(var).map(IPLEWrapper::getPossiblyLinearExpression).orElse(null);
	}

	public void setVar(IPossiblyLinearExpression var) {
		this.getWrapper().setPossiblyLinearExpression(var);
	}

	@Override
	public String toString() {

		// A coefficient of exactly 1 or -1 is shown as nothing or a minus sign before the name;
		// any other value is formatted and joined with " * ". For a variable named x, 1 gives "x",
		// -1 gives "-x", and 2.5 gives the formatted 2.5 followed by " * x". Without a variable,
		// only the formatted coefficient appears, even for 1.
		return (Math.abs(coeff) != 1 ? UserAwareFormatters.format(coeff)
				: getVar() != null ? coeff > 0 ? "" : "-" : UserAwareFormatters.format(coeff))
				+ (getVar() == null ? "" : ((Math.abs(coeff) != 1) ? " * " : "") + getVar().getAssignedName());
	}

	public String exportString() {

		// Uses Java's default double text, so coefficient 1 with variable x gives "1.0*x", and
		// with no variable gives "1.0".
		return coeff + (getVar() == null ? "" : "*" + getVar().getAssignedName());
	}

	public LinearIndexArray getIndexArray() {
		return indexArray;
	}

	/**
	 * createIndexArray must run first, because indexArray starts null and this call dereferences
	 * it.
	 */
	public void setIndex(LinearIndex index, int position) {
		indexArray.setIndex(index, position);
	}

	public void createIndexArray() {
		indexArray = new LinearIndexArray();
	}

	private IPLEWrapper getWrapper() {

		if (null == var) {
			var = new IPLEWrapper();
		}

		return var;
	}

}
