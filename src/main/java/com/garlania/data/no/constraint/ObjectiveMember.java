/*
 * JPA entity for one member of the objective: a linear expression plus name, description,
 * inclusion type and an addToObjective flag. The public constructor creates an empty
 * LinearExpression so a new member always has one, while the protected no-argument constructor
 * used by the persistence provider leaves both scenario and expression null. toString shows the
 * name, else the expression's text, else a placeholder key.
 */
package com.garlania.data.no.constraint;

import com.garlania.data.InclusionType;
import com.garlania.data.scenario.Scenario;
import com.garlania.data.util.ITableDataSource;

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

/**
 * Member of objective function containing a single linear expression which is
 * part of the whole linear objective.
 */
@Entity
public class ObjectiveMember implements IExpressionHolder, ITableDataSource{

    /**
     * Shares seq_gen_sequence with the other entities here in blocks of 100, so ids are not
     * consecutive.
     */
    @Id
    @GeneratedValue(generator = "ObjectiveMember", strategy = GenerationType.SEQUENCE)
    @SequenceGenerator(name = "ObjectiveMember", sequenceName = "seq_gen_sequence", allocationSize = 100)
    private Long id;

    @ManyToOne
    private Scenario scenario;

    private String name;

    @Lob
    private String description;

    /**
     * Starts as true; this class only stores it and does not read it itself.
     */
    private boolean addToObjective = true;

    /**
     * Starts as Include for every new member.
     */
    private InclusionType inclusionType = InclusionType.Include;

    /**
     * Linear expression of this objective function member.
     */
    @OneToOne(cascade = CascadeType.ALL)
    private LinearExpression expression;

    /**
     * Scenario and expression remain null, so toString must handle a missing expression.
     */
    protected ObjectiveMember() {
    }

    public ObjectiveMember(final Scenario scenario) {
        this();
        this.scenario = scenario;
        // Cascade ALL on the mapping persists this new expression together with the member.
        this.expression = new LinearExpression();
    }

    @Override
    public String toString() {
        if (!StringUtils.isEmpty(this.getName())) {
            return this.getName();
        }

        // A null expression yields null here, and both null and empty text fall back to the "no
        // expression" key.
        final String linearExpression = null != this.getExpression() ? this.getExpression().toString() : null;
        return MessageFormat.format("{0}: {1}",
        		"i18n-ValidationObjectiveMember_toString",
                !StringUtils.isEmpty(linearExpression) ? linearExpression : "i18n-ValidationLinearRange_NoExpression");
    }

    @Override
    public LinearExpression getExpression() {
        return this.expression;
    }

    @Override
    public void setExpression(final LinearExpression linearExpression) {
        // Null is accepted; toString then shows the placeholder key.
        this.expression = linearExpression;
    }

    @Override
    public Long getId() {
      return id;
    }

    @Override
    public Scenario getScenario() {
        return this.scenario;
    }

    public void setScenario(final Scenario scenario) {
        this.scenario = scenario;
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public void setName(final String name) {
        this.name = name;
    }

    @Override
    public String getDescription() {
        return this.description;
    }

    @Override
    public void setDescription(final String description) {
        this.description = description;
    }

    @Override
    public InclusionType getInclusionType() {
        return this.inclusionType;
    }

    @Override
    public void setInclusionType(final InclusionType inclusionType) {
        this.inclusionType = inclusionType;
    }

    public boolean isAddToObjective() {
        return this.addToObjective;
    }

    public void setAddToObjective(final boolean addToObjective) {
        this.addToObjective = addToObjective;
    }

}
