/*
 * Persistent named cost of one CostType within a scenario, usable as a variable in linear
 * expressions through IPossiblyLinearExpression. Its description and its expression preview both
 * come from the cost type's text, and its inclusion type is fixed at Include. The stored name
 * serves as the assigned name used for display and for sorting.
 */
package com.garlania.data.no.constraint;

import com.garlania.data.InclusionType;
import com.garlania.data.scenario.Scenario;

import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.SequenceGenerator;

@Entity
public class DefaultCost implements IPossiblyLinearExpression {
  @Id
  @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "DefaultCost")
  @SequenceGenerator(name = "DefaultCost", sequenceName = "seq_gen_sequence", allocationSize = 100)
  private Long     id;
  private CostType costType;
  private String   name;
  @ManyToOne
  private Scenario scenario;

  public DefaultCost() {
    super();
  }

  public DefaultCost(Scenario scenario, CostType costType, String name) {
    super();
    this.scenario = scenario;
    this.costType = costType;
    this.name = name;
  }

  @Override
  public Scenario getScenario() {
    return this.scenario;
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

  public CostType getCostType() {
    return costType;
  }

  public void setCostType(CostType costType) {
    this.costType = costType;
  }

  @Override
  public Long getId() {
    return id;
  }

  @Override
  public String getDescription() {
    return this.costType.toString();
  }

  /**
   * Ignored: the description is always derived from costType, so nothing is stored.
   */
  @Override
  public void setDescription(String description) {
    // Empty
  }

  @Override
  public InclusionType getInclusionType() {
    return InclusionType.Include;
  }

  /**
   * Ignored, so getInclusionType keeps returning Include whatever value is passed.
   */
  @Override
  public void setInclusionType(InclusionType inclusionType) {
    // Empty
  }

  @Override
  public String getAssignedName() {
    return this.name;
  }

  @Override
  public boolean isExpression() {
    return true;
  }

  @Override
  public String getExpressionPreview() {
    return this.costType.toString();
  }

  public void setId(long id) {
    this.id = id;
  }

}
