/*
 * Persistent if-then constraint of a scenario, whose condition and consequence are two LRWrapper
 * entities, each holding a LinearRange. Both wrappers are mapped with cascade ALL and orphan
 * removal, so replacing or nulling one deletes the old row. The range accessors hide the wrappers:
 * they create a wrapper on first set and return null when it is absent. toString prints both
 * previews with the If and Then labels from Messages.
 */
package com.garlania.data.no.constraint;

import com.garlania.data.IPersistable;
import com.garlania.data.InclusionType;
import com.garlania.data.resource.Messages;
import com.garlania.data.scenario.Scenario;
import com.garlania.data.validation.ValidationField;
import com.garlania.data.validation.ValidationFieldRuleEnum;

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

@Entity
public class IndicatorConstraint implements IPersistable {

  @Id
  @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "IndicatorConstraint")
  @SequenceGenerator(name = "IndicatorConstraint", sequenceName = "seq_gen_sequence", allocationSize = 100)
  private Long                id;
  @ManyToOne
  private Scenario            scenario;
  @ValidationField(rule = ValidationFieldRuleEnum.EMPTY_VALUE_ALLOWED)
  private String              name;
  @Lob
  private String              description;
  private InclusionType       inclusionType = InclusionType.Include;
  @OneToOne(cascade = { CascadeType.ALL }, orphanRemoval = true)
  private LRWrapper ifRangeExpression;
  @OneToOne(cascade = { CascadeType.ALL }, orphanRemoval = true)
  @ValidationField(rule = ValidationFieldRuleEnum.INDICATOR_CONSTRAINT_EQUAL_IF_THEN_VALIDATION)
  private LRWrapper thenRangeExpression;

  public LRWrapper getIfRangeExpression() {
    return ifRangeExpression;
  }

  public void setIfRangeExpression(LRWrapper ifRangeExpression) {
    this.ifRangeExpression = ifRangeExpression;
  }

  public LRWrapper getThenRangeExpression() {
    return thenRangeExpression;
  }

  public void setThenRangeExpression(LRWrapper thenRangeExpression) {
    this.thenRangeExpression = thenRangeExpression;
  }

  /**
   * This protected no-arg constructor meets JPA's entity requirement. Code outside the package and
   * subclasses builds objects through the scenario constructor, which leaves both wrappers null.
   */
  protected IndicatorConstraint() {

  }

  public IndicatorConstraint(Scenario scenario) {

    this();
    this.scenario = scenario;
  }

  public String toString() {
    // A missing wrapper prints as empty parentheses. For example, with no then-range the text ends
    // in the Then label followed by "(  )". A wrapper without a range also previews as empty.
    return MessageFormat.format("{0}: {1} ( {2} ) {3} ( {4} )", "i18n-ValidationIndicatorConstraints_toString", 
        Messages.TableManager_If, ifRangeExpression != null ? ifRangeExpression.getExpressionPreview() : "", 
        Messages.TableManager_Then, thenRangeExpression != null ? thenRangeExpression.getExpressionPreview() : "");
  }

  public Long getId() {
    return id;
  }

  public Scenario getScenario() {
    return scenario;
  }

  public void setScenario(Scenario scenario) {
    this.scenario = scenario;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getDescription() {
    return description;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public InclusionType getInclusionType() {
    return inclusionType;
  }

  public void setInclusionType(InclusionType inclusionType) {
    this.inclusionType = inclusionType;
  }

  /**
   * Returns null both when there is no wrapper and when the wrapper holds no range, so callers
   * cannot tell the two cases apart.
   */
  public LinearRange getIfRange() {
    if (ifRangeExpression == null)
      return null;
    return ifRangeExpression.getRange();
  }

  /**
   * Creates the wrapper on first use, so passing null then leaves an empty wrapper rather than
   * removing it.
   */
  public void setIfRange(LinearRange ifRange) {
    if (ifRangeExpression == null)
      ifRangeExpression = new LRWrapper();
    ifRangeExpression.setRange(ifRange);
  }

  public LinearRange getThenRange() {
    if (thenRangeExpression == null)
      return null;
    return thenRangeExpression.getRange();
  }

  /**
   * Uses the same lazy creation as setIfRange; the new wrapper is saved through the cascade when
   * this constraint is saved.
   */
  public void setThenRange(LinearRange thenRange) {
    if (thenRangeExpression == null)
      thenRangeExpression = new LRWrapper();
    thenRangeExpression.setRange(thenRange);
  }
}
