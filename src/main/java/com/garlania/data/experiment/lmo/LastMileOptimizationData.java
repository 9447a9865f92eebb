/*
 * Persistent JPA entity holding the settings of a last-mile optimization experiment: time limits
 * with their units, solver switches, grouping templates for several views, and which sites,
 * vehicle types and products take part. The scenario's own last-mile run configuration acts as a
 * template that stores only exclusions. isTemplate recognises it by id, and for it the included
 * getters compute items from the scenario's persistables minus the excluded ids. postClone turns a
 * copy's exclusions into fixed NamePersistable lists and clears the exclusion lists, so later
 * reads of that copy return those lists. When the copy is about to run, postClone also settles its
 * seed and may give the original configuration a random randomSeed, merged through the
 * EntityManager.
 */
package com.garlania.data.experiment.lmo;

import com.garlania.data.IModelObject;
import com.garlania.data.IPersistable;
import com.garlania.data.NamePersistable;
import com.garlania.data.basic.facility.AFacilityData;
import com.garlania.data.basic.facility.AllSitesGroup;
import com.garlania.data.basic.facility.FacilityGroup;
import com.garlania.data.basic.facility.SiteData;
import com.garlania.data.basic.product.AProduct;
import com.garlania.data.basic.product.AllProductsGroup;
import com.garlania.data.basic.product.ProductGroup;
import com.garlania.data.basic.transportation.VehicleType;
import com.garlania.data.basic.units.MeasurementUnit;
import com.garlania.data.converter.GroupAggregationTemplateConverter;
import com.garlania.data.experiment.ExperimentData;
import com.garlania.data.experiment.ExperimentType;
import com.garlania.data.experiment.IExperimentData;
import com.garlania.data.experiment.IRandomSeedBased;
import com.garlania.data.experiment.RunStatusDetails;
import com.garlania.data.import_export.ExportSettings;
import com.garlania.data.scenario.Scenario;
import com.garlania.data.scenario.ScenarioType;
import com.garlania.data.statistics.template.grouping.GroupingTemplate;
import com.garlania.data.validation.ValidationClass;
import com.garlania.data.validation.ValidationClassRuleEnum;
import com.garlania.data.validation.ValidationClasses;
import com.garlania.data.validation.ValidationField;
import com.garlania.data.validation.ValidationFieldRuleEnum;
import com.garlania.data.validation.ValidationFields;

import jakarta.persistence.CascadeType;
import jakarta.persistence.Column;
import jakarta.persistence.Convert;
import jakarta.persistence.Entity;
import jakarta.persistence.EntityManager;
import jakarta.persistence.FetchType;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.JoinTable;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.OneToMany;
import jakarta.persistence.Transient;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.Random;
import java.util.Set;
import java.util.stream.Collectors;

import lombok.AccessLevel;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.Setter;

@Entity
@ValidationClasses({
  @ValidationClass(
    scenarioType = { ScenarioType.SIM },
    rule = ValidationClassRuleEnum.LAST_MILE_OPTIMIZATION_ORDERS_COUNT_VALIDATION
  ),
  @ValidationClass(
    scenarioType = { ScenarioType.SIM },
    rule = ValidationClassRuleEnum.LAST_MILE_OPTIMIZATION_NODES_COUNT_VALIDATION
  )
})
 @Data @EqualsAndHashCode(callSuper = true)
public class LastMileOptimizationData extends ExperimentData implements IRandomSeedBased {
  
  // Seed used by a run. Lombok's setter is suppressed because setSeed is written out below for
  // IRandomSeedBased. It starts at 0, so postClone's null check only fires after setSeed(null) or
  // when null is loaded from the column.
  @ValidationField(rule = ValidationFieldRuleEnum.EMPTY_VALUE_ALLOWED)
  @ExportSettings(isNullable = true)
  @Setter(value = AccessLevel.NONE)
  private Long seed = 0L; // Represent selected random Seed
  // Seed configured on the template. postClone copies it into seed when seed is null, and on the
  // original configuration it may be overwritten with Random.nextLong().
  @ValidationField(rule = ValidationFieldRuleEnum.EMPTY_VALUE_ALLOWED)
  @ExportSettings(isNullable = true)
  private Long randomSeed; // Represent template Random Seed
  
  // Must be strictly positive; its unit is the next field, which must convert to the
  // time-statistics unit.
  @ValidationField(
    rule = ValidationFieldRuleEnum.GREATER_THAN_ZERO_VALIDATION
  )
  private Long maxCalculationTimeLimit;
  
  @ManyToOne
  @ValidationField(
    rule = ValidationFieldRuleEnum.LAST_MILE_OPTIMIZATION_TIME_UNIT_TO_TIME_STATS_UNIT_CONVERTIBLE_VALIDATION
  )
  private MeasurementUnit maxCalculationTimeLimitUnit;


  // Two rules run on this limit: it must be non-negative, and it must pass a cross-field check
  // comparing shipment duration with idle time.
  @ValidationFields({
    @ValidationField(
      rule = ValidationFieldRuleEnum.GREATER_OR_EQUAL_ZERO_VALIDATION_ERROR
    ),
    @ValidationField(
      rule = ValidationFieldRuleEnum.LAST_MILE_OPTIMIZATION_SHIPMENT_DURATION_GREATER_OR_EQUAL_IDLE_TIME
    )
  })
  private Long maxTravelTimeLimit;
  
  @ManyToOne
  @ValidationField(
    rule = ValidationFieldRuleEnum.LAST_MILE_OPTIMIZATION_TIME_UNIT_TO_TIME_STATS_UNIT_CONVERTIBLE_VALIDATION
  )
  private MeasurementUnit maxTravelTimeLimitUnit;
  
  @ValidationField(
    rule = ValidationFieldRuleEnum.GREATER_OR_EQUAL_ZERO_VALIDATION_ERROR
  )
  private Long maxSlackTimeLimit;
  
  @ManyToOne
  @ValidationField(
    rule = ValidationFieldRuleEnum.LAST_MILE_OPTIMIZATION_TIME_UNIT_TO_TIME_STATS_UNIT_CONVERTIBLE_VALIDATION
  )
  private MeasurementUnit maxSlackTimeLimitUnit;

  // Solver switches with their starting values: vehicles return to depots, reloads are off,
  // preview orders are hidden, and the first solution uses PATH_MOST_CONSTRAINED_ARC.
  private boolean returnVehiclesToDepots = true;
  private boolean allowReload = false;
  private boolean showPreviewOrders = false;
  private LastMileFirstSolutionStrategy firstSolutionStrategy = LastMileFirstSolutionStrategy.PATH_MOST_CONSTRAINED_ARC;

  // The entity owns these hash rows through the "rc" back-reference. CascadeType.ALL with
  // orphanRemoval means dropping an entry from the list deletes its row. Like the two lists below,
  // it is left out of exports.
  @OneToMany(
    mappedBy = "rc", 
    cascade = CascadeType.ALL, 
    orphanRemoval = true
  )
  @ValidationField(
    rule = ValidationFieldRuleEnum.EMPTY_VALUE_ALLOWED
  )
  @ExportSettings(isExcluded = true)
  private List<LastMileOptimizationOrderHash> excludedOrderHashes;

  @OneToMany(
    mappedBy = "rc", 
    cascade = CascadeType.ALL, 
    orphanRemoval = true
  )
  @ValidationField(
    rule = ValidationFieldRuleEnum.EMPTY_VALUE_ALLOWED
  )
  @ExportSettings(isExcluded = true)
  private List<LastMileOptimizationMilkRunHash> excludedMilkRunsUpdateHashes;

  @OneToMany(
    mappedBy = "rc", 
    cascade = CascadeType.ALL, 
    orphanRemoval = true
  )
  @ValidationField(
    rule = ValidationFieldRuleEnum.EMPTY_VALUE_ALLOWED
  )
  @ExportSettings(isExcluded = true)
  private List<LastMileOptimizationScheduledOrderHash> excludedScheduledOrdersUpdateHashes;
  
  // Milk runs massive update selection
  @ExportSettings(isExcluded = true)
  @ValidationField(
    rule = ValidationFieldRuleEnum.EMPTY_VALUE_ALLOWED
  )
  private String selectedMilkRunHash;


  // Each of the five views pairs a grouped flag, false by default, with a GroupingTemplate stored
  // in a JSON column through GroupAggregationTemplateConverter. Both the flags and the templates
  // are excluded from export.
  @ExportSettings(isExcluded = true)
  private Boolean ordersGrouped = false;
  @ExportSettings(isExcluded = true)
  @Column(columnDefinition = "json")
  @Convert(converter = GroupAggregationTemplateConverter.class)
  @ValidationField(
    rule = ValidationFieldRuleEnum.EMPTY_VALUE_ALLOWED
  )
  private GroupingTemplate ordersGroupingTemplate;
  
  @ExportSettings(isExcluded = true)
  private Boolean milkRunsGrouped = false;
  @ExportSettings(isExcluded = true)
  @Column(columnDefinition = "json")
  @Convert(converter = GroupAggregationTemplateConverter.class)
  @ValidationField(
    rule = ValidationFieldRuleEnum.EMPTY_VALUE_ALLOWED
  )
  private GroupingTemplate milkRunsGroupingTemplate;
  
  
  @ExportSettings(isExcluded = true)
  private Boolean scheduledOrdersGrouped = false;
  @ExportSettings(isExcluded = true)
  @Column(columnDefinition = "json")
  @Convert(converter = GroupAggregationTemplateConverter.class)
  @ValidationField(
    rule = ValidationFieldRuleEnum.EMPTY_VALUE_ALLOWED
  )
  private GroupingTemplate scheduledOrdersGroupingTemplate;
  
  @ExportSettings(isExcluded = true)
  private Boolean milkRunsUpdateGrouped = false;
  @ExportSettings(isExcluded = true)
  @Column(columnDefinition = "json")
  @Convert(converter = GroupAggregationTemplateConverter.class)
  @ValidationField(
    rule = ValidationFieldRuleEnum.EMPTY_VALUE_ALLOWED
  )
  private GroupingTemplate milkRunsUpdateGroupingTemplate;
  
  
  @ExportSettings(isExcluded = true)
  private Boolean scheduledOrdersUpdateGrouped = false;
  @ExportSettings(isExcluded = true)
  @Column(columnDefinition = "json")
  @Convert(converter = GroupAggregationTemplateConverter.class)
  @ValidationField(
    rule = ValidationFieldRuleEnum.EMPTY_VALUE_ALLOWED
  )
  private GroupingTemplate scheduledOrdersUpdateGroupingTemplate;


  // Exclusion lists are edited on the template and loaded eagerly. They are exported on a separate
  // page showing only names and are read by getPersistablesNotIn. postClone sets all three to null
  // on the copy.
  @OneToMany(cascade = CascadeType.ALL, fetch = FetchType.EAGER)
  @JoinTable(name="lastmileoptimizationdata_sitesexcluded", joinColumns = @JoinColumn(name = "rc_id"))
  @ValidationField(
    rule = ValidationFieldRuleEnum.EMPTY_VALUE_ALLOWED
  )
  @ExportSettings(
    isSeparatePage = true,
    isKeyValue = false,
    whiteListProperties = "name"
  )
  private List<AFacilityData> sitesExcluded;

  @OneToMany(cascade = CascadeType.ALL, fetch = FetchType.EAGER)
  @JoinTable(name="lastmileoptimizationdata_vehicletypesexcluded", joinColumns = @JoinColumn(name = "rc_id"))
  @ValidationField(
    rule = ValidationFieldRuleEnum.EMPTY_VALUE_ALLOWED
  )
  @ExportSettings(
    isSeparatePage = true,
    isKeyValue = false,
    whiteListProperties = "name"
  )
  private List<VehicleType> vehicleTypesExcluded;

  @OneToMany(cascade = CascadeType.ALL, fetch = FetchType.EAGER)
  @JoinTable(name="lastmileoptimizationdata_productsexcluded", joinColumns = @JoinColumn(name = "rc_id"))
  @ValidationField(
    rule = ValidationFieldRuleEnum.EMPTY_VALUE_ALLOWED
  )
  @ExportSettings(
    isSeparatePage = true,
    isKeyValue = false,
    whiteListProperties = "name"
  )
  private List<AProduct> productsExcluded;

  // Included database entries, used by clones of the data
  @OneToMany(cascade = CascadeType.ALL, fetch = FetchType.EAGER)
  @JoinTable(name="lastmileoptimizationdata_sitesincluded", joinColumns = @JoinColumn(name = "rc_id"))
  @ValidationFields({
    @ValidationField(
      rule = ValidationFieldRuleEnum.EMPTY_VALUE_ALLOWED
    ), 
    @ValidationField(
      rule = ValidationFieldRuleEnum.LAST_MILE_OPTIMIZATION_AT_LEAST_ONE_INCLUDED_SITE_VALIDATION
    )
  })
  @ExportSettings(
    isExcluded = true
  )
  private List<NamePersistable> sitesIncluded;

  // Included lists are written only by postClone and returned by the getters only for non-template
  // rows. Besides being allowed empty, each has a rule requiring at least one entry.
  @OneToMany(cascade = CascadeType.ALL, fetch = FetchType.EAGER)
  @JoinTable(name="lastmileoptimizationdata_vehicletypesincluded", joinColumns = @JoinColumn(name = "rc_id"))
  @ValidationFields({
    @ValidationField(
      rule = ValidationFieldRuleEnum.EMPTY_VALUE_ALLOWED
    ), 
    @ValidationField(
      rule = ValidationFieldRuleEnum.LAST_MILE_OPTIMIZATION_AT_LEAST_ONE_INCLUDED_VEHICLE_TYPE_VALIDATION
    )
  })
  @ExportSettings(
    isExcluded = true
  )
  private List<NamePersistable> vehicleTypesIncluded;

  @OneToMany(cascade = CascadeType.ALL, fetch = FetchType.EAGER)
  @JoinTable(name="lastmileoptimizationdata_productsincluded", joinColumns = @JoinColumn(name = "rc_id"))
  @ValidationFields({
    @ValidationField(
      rule = ValidationFieldRuleEnum.EMPTY_VALUE_ALLOWED
    ), 
    @ValidationField(
      rule = ValidationFieldRuleEnum.LAST_MILE_OPTIMIZATION_AT_LEAST_ONE_INCLUDED_PRODUCT_VALIDATION
    )
  })
  @ExportSettings(
    isExcluded = true
  )
  private List<NamePersistable> productsIncluded;

  private boolean relaxTimeWindows;
  private boolean relaxGates;
  private boolean useDeepSearch;
  // Share of orders that may be dropped, validated as a percentage between 0 and 100.
  @ValidationField(
    rule = ValidationFieldRuleEnum.VALUE_BETWEEN_ZERO_AND_100_ERROR
  )
  private int allowOrdersDropPercent = 0;
  private boolean minimizeAllVehiclesSpan;
  // Must be non-negative and must also pass a dedicated split-size rule.
  @ValidationFields({
    @ValidationField(
      rule = ValidationFieldRuleEnum.GREATER_OR_EQUAL_ZERO_VALIDATION_ERROR
    ),
    @ValidationField(
      rule = ValidationFieldRuleEnum.LAST_MILE_OPTIMIZATION_ORDER_SPLIT_SIZE_VALIDATION
    )
  })
  private double orderSplitSize;

  // Transient, so run status details are never written to the database and are absent after a
  // reload.
  @Transient
  private RunStatusDetails property;

  // The experiment type is set here, so every new instance reports LAST_MILE_OPTIMIZATION unless
  // setType is called later.
  public LastMileOptimizationData() {
    this.setType(ExperimentType.LAST_MILE_OPTIMIZATION);
  }

  // The getter and setter are written out to implement IRandomSeedBased, since Lombok's setter is
  // disabled on the field.
  @Override
  public Long getSeed() {
    return this.seed;
  }

  @Override
  public void setSeed(Long seed) {
    this.seed = seed;
  }

  // True when this row is the scenario's last-mile run configuration, compared by id.
  // Objects.equals treats two null ids as equal, so an unsaved copy also matches an unsaved
  // template. It needs a non-null scenario and run configuration, otherwise the call chain throws
  // NullPointerException.
  private boolean isTemplate() {
    return Objects.equals(this.getScenario().getLastMileOptimizationRunConfiguration().getId(), this.getId());
  }

  /**
   * For a template the excluded list is processed and the included one ignored
   */
  public List<? extends IPersistable> getSitesIncluded() {
    // For a template, sites are drawn from three classes, so groups and single sites that are not
    // excluded come back together, and the stored sitesIncluded is ignored.
    if (this.isTemplate()) {
      return getPersistablesNotIn(
          this.sitesExcluded,
          List.of(SiteData.class, AllSitesGroup.class, FacilityGroup.class)
        );
    }
    // For a non-template row this returns what postClone stored, which stays null if postClone
    // never ran on it.
    return this.sitesIncluded;
  }

  /**
   * For a template the excluded list is processed and the included one ignored
   */
  public List<? extends IPersistable> getVehicleTypesIncluded() {
    // For a template, vehicle types are recomputed from the scenario on every call, so newly added
    // types appear without any edit to the configuration.
    if (this.isTemplate()) {
      return getPersistablesNotIn(
          this.vehicleTypesExcluded,
          VehicleType.class
        );
    }
    return this.vehicleTypesIncluded;
  }

  /**
   * For a template the excluded list is processed and the included one ignored
   */
  public List<? extends IPersistable> getProductsIncluded() {
    // Same template rule for products, with AProduct as the only class queried.
    if (this.isTemplate()) {
      return getPersistablesNotIn(
        this.productsExcluded,
          AProduct.class
        );
    }
    return this.productsIncluded;
  }
  
  // Convenience overload that wraps a single class in a list.
  public List<? extends IPersistable> getPersistablesNotIn(List<? extends IPersistable> notContainingList, 
                                                          Class<? extends IPersistable> clazz) {
    return getPersistablesNotIn(notContainingList, List.of(clazz));
  }

  /**
   * Filters all persistables supported by configuration, and removes excluded items
   */
  public List<? extends IPersistable> getPersistablesNotIn(List<? extends IPersistable> notContainingList, List<Class<? extends IPersistable>> classes) {
    // Excluded items are reduced to a set of ids. A null exclusion list becomes an empty set, so
    // nothing is filtered out.
    Set<Long> excludedIds = Optional.ofNullable(notContainingList)
                                    .map(s -> s.stream().map(IModelObject::getId).collect(Collectors.toSet()))
                                    .orElse(Collections.emptySet());
    ArrayList<IPersistable> persistables = new ArrayList<>();
    Scenario scenario = this.getScenario();
    // Results are added in the order the classes are given, with no de-duplication between
    // classes.
    for(Class<? extends IPersistable> clazz : classes) {
      persistables.addAll(scenario.getPersistables(true, clazz));
    }

    // Filtering is by id only. For example, if the scenario yields ids 1, 2 and 3 and the
    // exclusions hold id 2, items 1 and 3 are returned. Stream.toList gives an unmodifiable list.
    return persistables.stream()
                        .filter(s -> !excludedIds.contains(s.getId()))
                        .toList();
  }


  // Site groups are expanded to their member sites' ids, and single sites add their own id.
  // Excluding a group only drops that group's expansion: if group 7 with sites 5 and 6 is
  // excluded, sites 5 and 6 still enter through the SiteData pass if the scenario lists them
  // there, unless each is excluded itself. The set absorbs duplicates from overlapping groups.
  public Set<Long> getIncludedSitesIds() {
    HashSet<Long> result = new HashSet<>();

    getPersistablesNotIn(this.sitesExcluded, AllSitesGroup.class)
        .forEach(p -> ((AllSitesGroup)p).getSites().forEach(o -> result.add(o.getId())));
    getPersistablesNotIn(this.sitesExcluded, FacilityGroup.class)
        .forEach(p -> ((FacilityGroup)p).getSites().forEach(o -> result.add(o.getId())));
    getPersistablesNotIn(this.sitesExcluded, SiteData.class)
        .forEach(p -> result.add(p.getId()));

    return result;
  }

  public Set<Long> getIncludedProductIds() {
    HashSet<Long> result = new HashSet<>();

    // Every product that is not excluded is checked for its kind. An AllProductsGroup or
    // ProductGroup contributes its members' ids, and anything else contributes its own id.
    List<? extends IPersistable> persistables = getPersistablesNotIn(this.productsExcluded, AProduct.class);
    persistables.forEach(p -> {
      if(p instanceof AllProductsGroup allProductsGroup) {
        result.addAll(allProductsGroup.list()
                                      .stream()
                                      .map(AProduct::getId)
                                      .toList());
      } else if(p instanceof ProductGroup productGroup) {
        result.addAll(productGroup.list()
                                  .stream()
                                  .map(AProduct::getId)
                                  .toList());
      } else {
        result.add(p.getId());
      }
    });
    
    return result;
  }

  // Vehicle types have no group expansion, so the ids of the types that are not excluded are
  // collected directly.
  public Set<Long> getIncludedVehicleTypesIds() {
    return getPersistablesNotIn(this.vehicleTypesExcluded, VehicleType.class).stream()
                                                                              .map(IModelObject::getId)
                                                                              .collect(Collectors.toSet());
  }

  // Order matters here. Each included list is computed from its exclusion list before that list is
  // set to null. If the order were swapped, getPersistablesNotIn would see null and include every
  // item. Each result is wrapped in a NamePersistable built from it.
  @Override
  public void postClone(IExperimentData originalRc, boolean rcToRun, EntityManager entityManager) {
    // Include remaining items in included list of items
    this.sitesIncluded = getPersistablesNotIn(this.sitesExcluded, List.of(SiteData.class, AllSitesGroup.class, FacilityGroup.class))
                          .stream()
                          .map(p -> new NamePersistable(p))
                          .toList();
    this.sitesExcluded = null;
    this.vehicleTypesIncluded = getPersistablesNotIn(this.vehicleTypesExcluded, VehicleType.class)
                                  .stream()
                                  .map(p -> new NamePersistable(p))
                                  .toList();
    this.vehicleTypesExcluded = null;

    this.productsIncluded = getPersistablesNotIn(this.productsExcluded, AProduct.class)
                                  .stream()
                                  .map(p -> new NamePersistable(p))
                                  .toList();
    this.productsExcluded = null;

    // changes for the run configuration before running should be applied here
    if(rcToRun) {
      // A seed that is already set, including the default 0, is kept as it is. Only a null seed
      // takes randomSeed, or 0 when randomSeed is also null.
      if(null == this.seed) {
        // this seed had not been previously preallocated
        this.seed = Optional.ofNullable(this.randomSeed)
                            .orElse(0L); // set given value, if not configured, set to 0
      }

      // Set a random seed on the original run configuration
      if(originalRc instanceof LastMileOptimizationData originalLmoRc 
         && null == originalLmoRc.getSeed()) {
        // The original configuration gets a fresh random template seed only when its own seed is
        // null. merge is skipped for a managed entity, because JPA writes changes to managed
        // entities when the context is flushed.
        Random random = new Random();
        originalLmoRc.setRandomSeed(random.nextLong());
        if(!entityManager.contains(originalLmoRc)) {
          entityManager.merge(originalLmoRc);
        }
      }
    }
  }
}
