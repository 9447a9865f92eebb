/*
 * Persistent record of a minimum and maximum site count for a facility group and a time period
 * within a scenario, with an inclusion flag, a name and a description. The scenario constructor
 * fills defaults that span the scenario's all-sites and all-periods groups. toString builds a
 * summary from literal i18n key strings plus the group and period. Validation rules are attached
 * by annotation to the class, the name and maxSites.
 */
package com.garlania.data.no.constraint;

import com.garlania.data.IPersistable;
import com.garlania.data.InclusionType;
import com.garlania.data.basic.facility.AFacilityGroup;
import com.garlania.data.basic.facility.IFacilityGroup;
import com.garlania.data.no.period.ATimePeriod;
import com.garlania.data.scenario.Scenario;
import com.garlania.data.validation.ValidationClass;
import com.garlania.data.validation.ValidationClassRuleEnum;
import com.garlania.data.validation.ValidationField;
import com.garlania.data.validation.ValidationFieldRuleEnum;

import jakarta.persistence.DiscriminatorValue;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.Lob;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.SequenceGenerator;

import java.text.MessageFormat;

@Entity
@ValidationClass(rule = ValidationClassRuleEnum.ASSETS_CONSTRAINT_SITES_AMOUNT_ERROR)
@DiscriminatorValue(value = "AssetsConstraint")
public class AssetsConstraint implements IPersistable {

  /**
   * Ids come from the sequence seq_gen_sequence, which the other entities here also name, fetched
   * in blocks of 100, so one entity's ids are not contiguous.
   */
  @Id
  @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "AssetsConstraint")
  @SequenceGenerator(name = "AssetsConstraint", sequenceName = "seq_gen_sequence", allocationSize = 100)
  private Long                 id;
  @ManyToOne
  private Scenario             scenario;
  @ValidationField(rule = ValidationFieldRuleEnum.EMPTY_VALUE_ALLOWED)
  private String               name;
  @Lob
  private String               description;
  private InclusionType        inclusionType = InclusionType.Include;
  /**
   * The field is declared as the interface but mapped to AFacilityGroup through targetEntity, so
   * any stored group must be an AFacilityGroup entity.
   */
  @ManyToOne(targetEntity = AFacilityGroup.class)
  private IFacilityGroup       sites;
  /**
   * Stays 0 under both constructors: the no-arg one leaves the int default, and the scenario one
   * sets 0 explicitly.
   */
  private int                  minSites;
  @ValidationField(rule = ValidationFieldRuleEnum.ASSETS_CONSTRAINT_BOUNDS_ERROR)
  private int                  maxSites;
  @ManyToOne
  private ATimePeriod          timePeriod;

  public AssetsConstraint() {
    super();
  }

  /**
   * Starts with the widest bounds: the scenario's all-sites group, a minimum of 0, a maximum equal
   * to the number of flat sources in that group, and the all-periods group. For example, an
   * all-sites group with 12 flat sources gives bounds 0 to 12. The scenario and its all-sites
   * group must be non-null, because both are dereferenced.
   */
  public AssetsConstraint(Scenario scenario) {

    this();
    this.scenario = scenario;
    this.setSites(scenario.getAllSitesGroup());
    this.setMinSites(0);
    // The count is copied into an int, so adding sites to the group later does not raise this
    // maximum.
    this.setMaxSites(scenario.getAllSitesGroup().getFlatSources().size());
    this.setTimePeriod(scenario.getAllPeriodsGroup());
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

  public InclusionType getInclusionType() {
    return inclusionType;
  }

  public void setInclusionType(InclusionType inclusionType) {
    this.inclusionType = inclusionType;
  }

  public String getDescription() {
    return description;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public IFacilityGroup getSites() {
    return this.sites;
  }

  public void setSites(IFacilityGroup group) {
    this.sites = group;
  }

  public int getMinSites() {
    return minSites;
  }

  public void setMinSites(int minSites) {
    this.minSites = minSites;
  }

  public int getMaxSites() {
    return maxSites;
  }

  public void setMaxSites(int maxSites) {
    this.maxSites = maxSites;
  }

  public ATimePeriod getTimePeriod() {
    return timePeriod;
  }

  public void setTimePeriod(ATimePeriod timePeriod) {
    this.timePeriod = timePeriod;
  }

  /**
   * MessageFormat fills the five slots in order. Key strings are inserted literally, and the group
   * and period appear through their own toString. With neither set, the result is
   * "i18n-ValidationAssetsConstraint_toString i18n-Validation_ForGroup: i18n-Validation_NoGroup,
   * i18n-Validation_ForPeriod: i18n-Validation_NoPeriod".
   */
  public String toString() {
    return MessageFormat.format("{0} {1}: {2}, {3}: {4}", "i18n-ValidationAssetsConstraint_toString", "i18n-Validation_ForGroup", (this.getSites() != null) ? this.getSites() : "i18n-Validation_NoGroup", "i18n-Validation_ForPeriod",
        (this.getTimePeriod() != null) ? this.getTimePeriod() : "i18n-Validation_NoPeriod");
  }

}
