/*
 * Stores a user-defined constraint for one scenario, built from a left-hand and a right-hand
 * LinearExpression plus a constraint type, inclusion flag, name and description. A non-empty
 * assignedName turns the object into a named expression. In that case isExpression is true,
 * getLhsText reports the assigned name instead of the lhs text, and getExpressionPreview shows the
 * rhs text. The rhs-related accessors forward to the rhs LinearExpression. Both expressions
 * cascade all persistence operations from this owner.
 */
package com.garlania.data.no.constraint;

import com.garlania.data.InclusionType;
import com.garlania.data.resource.Messages;
import com.garlania.data.scenario.Scenario;
import com.garlania.data.util.StringUtilities;
import com.garlania.data.validation.ValidationClass;
import com.garlania.data.validation.ValidationClassRuleEnum;
import com.garlania.data.validation.ValidationField;
import com.garlania.data.validation.ValidationFieldRuleEnum;
import com.garlania.data.validation.ValidationFields;

import jakarta.persistence.CascadeType;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.Lob;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.OneToOne;
import jakarta.persistence.SequenceGenerator;

import java.util.ArrayList;
import java.util.List;

@Entity
@ValidationClass(rule = ValidationClassRuleEnum.CUSTOM_CONSTRAINTS_VALIDATION)
public class LinearCustomConstraint implements IPossiblyLinearExpression, ILinearConstraint {

    /**
     * Ids come from the sequence named seq_gen_sequence in blocks of 100, the same sequence name
     * LinearExpression uses.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "LinearCustomConstraint")
    @SequenceGenerator(name = "LinearCustomConstraint", sequenceName = "seq_gen_sequence", allocationSize = 100)
    private Long id;

    @ManyToOne
    private Scenario scenario;

    @ValidationField(rule = ValidationFieldRuleEnum.EMPTY_VALUE_ALLOWED)
    private String name;

    @Lob
    private String description;

    /**
     * New constraints start as included unless changed.
     */
    private InclusionType inclusionType = InclusionType.Include;

    // A non-empty name marks the constraint as an expression; it then stands in for the left-hand side text
    private String assignedName;

    @OneToOne(cascade = CascadeType.ALL)
    @ValidationFields({
            @ValidationField(rule = ValidationFieldRuleEnum.CUSTOM_CONSTRAINT_LHS_VALIDATION),
            @ValidationField(rule = ValidationFieldRuleEnum.EMPTY_VALUE_ALLOWED)
    })
    private LinearExpression lhs;

    @OneToOne(cascade = CascadeType.ALL)
    private LinearExpression rhs;
    private ConstraintType constraintType;

    /**
     * JPA needs a no-argument constructor to load entities; application code should use the
     * scenario constructor.
     */
    protected LinearCustomConstraint() {
    }

    public LinearCustomConstraint(Scenario scenario) {
        this();
        this.scenario = scenario;
    }

    @Override
    public String toString() {
        // Falls back to a quoted i18n key when getLhsText is empty, which happens when there is no
        // assigned name and the lhs is missing or renders empty.
        return Messages.CLType_Custom_Constraint + ": " + (!StringUtilities.isEmpty(getLhsText()) ? getLhsText() :  "\"i18n-Text_NoDataDefinedForCC\"");
    }

    @Override
    public String getAssignedName() {
        return assignedName;
    }

    public void setAssignedName(String assignedName) {
        this.assignedName = assignedName;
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
    public String getDescription() {
        return description;
    }

    @Override
    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public InclusionType getInclusionType() {
        return inclusionType;
    }

    @Override
    public void setInclusionType(InclusionType inclusionType) {
        this.inclusionType = inclusionType;
    }

    @Override
    public ConstraintType getConstraintType() {
        return constraintType;
    }

    public void setConstraintType(ConstraintType constraintType) {
        this.constraintType = constraintType;
    }

    @Override
    public String getExpressionPreview() {
        // Only named expressions get a preview; a named expression with no rhs yet previews as an
        // empty string.
        if(isExpression()) {
            return getRhs() != null ? getRhs().toString() : "";
        }
        return Messages.LinearCustomConstraint_Not_an_expression;
    }

    @Override
    public boolean isExpression() {
        return !StringUtilities.isEmpty(assignedName);
    }

    public LinearExpression getLhs() {
        return lhs;
    }

    public String getLhsText() {
        // The assigned name takes priority over the lhs. For example, assignedName "cost" gives
        // "cost" even when an lhs exists, and an empty name with a null lhs gives "".
        return (!StringUtilities.isEmpty(assignedName)) ? assignedName : ((lhs != null) ? lhs.toString() : "");
    }

    public void setLhs(LinearExpression lhs) {
        this.lhs = lhs;
    }

    public LinearExpression getRhs() {
        return rhs;
    }

    public String getRhsText() {
        // Unlike getLhsText, this returns null rather than an empty string when rhs is missing.
        if (rhs == null) {
            return null;
        }
        return rhs.toString();
    }

    public void setRhs(LinearExpression rhs) {
        this.rhs = rhs;
    }

    public RhsType getRhsType() {
        if(rhs == null) {
            return null;
        }
        return rhs.getRhsType();
    }

    /**
     * Requires rhs to be set; with rhs null this throws a NullPointerException.
     */
    public List<PiecewiseEntry> getSortedPiecewiseEntries() {
        return rhs.getSortedPiecewiseEntries();
    }

    /**
     * The rhs keeps the given list object itself, so later changes to that list show up in the
     * rhs.
     */
    public void setPiecewiseEntries(ArrayList<PiecewiseEntry> piecewiseEntries) {
        rhs.setPiecewiseEntries(piecewiseEntries);
    }
    
}
