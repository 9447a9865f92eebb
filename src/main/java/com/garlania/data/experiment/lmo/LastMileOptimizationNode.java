/*
 * A JPA entity for one node of a last-mile optimization result, such as a depot, a
 * distribution-centre step or an order step. It links to a facility, vehicle type, product, time
 * period and scenario, and also keeps read-only id columns, name columns, and a JSON column of
 * snapshots of those links. Before insert, the callbacks copy the linked objects into the
 * snapshots and record their ids; after insert they record the ids again. On load they rebuild
 * transient wrapper objects from the snapshots against the node's scenario. The paired accessors
 * then choose between the live link and the rebuilt wrapper, each pair in the opposite order.
 */
package com.garlania.data.experiment.lmo;

import com.garlania.data.basic.demand.BackorderBehavior;
import com.garlania.data.basic.facility.AFacilityData;
import com.garlania.data.basic.facility.IFacilityData;
import com.garlania.data.basic.product.Product;
import com.garlania.data.basic.transportation.VehicleType;
import com.garlania.data.basic.units.MeasurementUnit;
import com.garlania.data.converter.LmoAdditionalParametersConverter;
import com.garlania.data.experiment.snapshot.FacilitySnapshot;
import com.garlania.data.experiment.snapshot.LmoAdditionalParameters;
import com.garlania.data.experiment.snapshot.PeriodSnapshot;
import com.garlania.data.experiment.snapshot.ProductSnapshot;
import com.garlania.data.experiment.snapshot.VehicleTypeSnapshot;
import com.garlania.data.no.period.ATimePeriod;
import com.garlania.data.scenario.Scenario;

import jakarta.persistence.Column;
import jakarta.persistence.Convert;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.PostLoad;
import jakarta.persistence.PostPersist;
import jakarta.persistence.PrePersist;
import jakarta.persistence.SequenceGenerator;
import jakarta.persistence.Transient;

import java.time.LocalDateTime;
import java.util.Arrays;
import java.util.Optional;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;
import lombok.extern.slf4j.Slf4j;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Entity
@Slf4j
@Getter(AccessLevel.PUBLIC)
@Setter(AccessLevel.PUBLIC)
@ToString
@EqualsAndHashCode
@NoArgsConstructor
@AllArgsConstructor
@Builder(toBuilder = true)

public class LastMileOptimizationNode {
    /**
     * With allocationSize 100 the provider reserves ids in blocks of 100 from the shared sequence,
     * so ids are unique but can have gaps.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "lastmileoptimizationnode")
    @SequenceGenerator(name = "lastmileoptimizationnode", sequenceName = "seq_gen_sequence", allocationSize = 100)
    private Long id;

    private Type type;

    private Integer index;

    private Integer vehicleNumber;

    // IFacilityData is an interface, so the concrete entity class is given via targetEntity
    @ManyToOne(targetEntity = AFacilityData.class)
    private IFacilityData facility;

    /**
     * Marked insertable and updatable false, so JPA never writes this field; it only holds what
     * was read from the row, and setting it has no effect on the database.
     */
    @Column(name = "facility_id", insertable = false, updatable = false)
    private Long facilityId;

    @Column(name = "facility_name")
    private String facilityName;

    @ManyToOne
    private VehicleType vehicleType;

    /**
     * Read-only like facilityId; setting it does not change the stored value.
     */
    @Column(name = "vehicletype_id", insertable = false, updatable = false)
    private Long vehicleTypeId;

    @Column(name = "vehicle_name")
    private String vehicleName;

    @ManyToOne
    private Product product;

    @Column(name = "product_id", insertable = false, updatable = false)
    private Long productId;

    @Column(name = "product_name")
    private String productName;

    @Setter
    @ManyToOne
    private Scenario scenario;

    private Long cumulativeValue;

    private Long slackValue;

    private Double quantity;

    @Column(name = "quantity_in_stats_unit")
    private Double quantityInStatsUnit;


    private Integer gate;

    /**
     * Read-only column; it is only filled from the database, not written from this entity.
     */
    @Column(name = "gatedata_id", insertable = false, updatable = false)
    private Long gateDataId;

    private String gateName;

    private LocalDateTime dateTime;

    @ManyToOne
    private MeasurementUnit demandCostUnit;

    @ManyToOne
    private ATimePeriod timePeriod;

    private Double demandRevenue;

    private Double minSplitRatio;

    private Double expectedLeadTime;


    @ManyToOne
    private MeasurementUnit timeUnit;

    private BackorderBehavior backorderBehavior;

    private Double cost;

    private Double co2;

    private Long distance;

    private Double revenue;


    @ToString.Exclude
    @ManyToOne
    @JoinColumn(name = "result_id")
    private LastMileOptimizationResult result;

    /**
     * Transient, so none of the four wrappers is stored; onLoadInit is the only code here that
     * fills them, and only on a loaded entity.
     */
    @Getter(AccessLevel.PUBLIC)
    @Transient
    private IFacilityData facilityWrapper;

    @Getter(AccessLevel.PUBLIC)
    @Transient
    private Product productWrapper;

    @Getter(AccessLevel.PUBLIC)
    @Transient
    private VehicleType vehicleTypeWrapper;

    @Getter(AccessLevel.PUBLIC)
    @Transient
    private ATimePeriod timePeriodWrapper;

    /**
     * The converter turns the whole parameter object into one JSON value and back on read.
     */
    @Getter(AccessLevel.PUBLIC)
    @Column(name = "additional", columnDefinition = "json")
    @Convert(converter = LmoAdditionalParametersConverter.class)
    /*
        snapshots of the facility, vehicletype, product and period, stored in a single column of this table
    */
    private LmoAdditionalParameters additionalInfo;

    /**
     * Runs before insert: creates the holder if needed, then for each non-null link both snapshots
     * the object and records its id. A null link leaves any snapshot already in additionalInfo as
     * it was.
     */
    @PrePersist
    public void prePersist() {
        if (this.additionalInfo == null) {
            this.additionalInfo = new LmoAdditionalParameters();
        }

        if (this.facility != null) {
            this.additionalInfo.initSource(this.facility);
            this.additionalInfo.setSourceId(this.facility.getId());
        }

        if (this.vehicleType != null) {
            this.additionalInfo.initVehicleType(this.vehicleType);
            this.additionalInfo.setVTypeId(this.vehicleType.getId());
        }

        if (this.product != null) {
            this.additionalInfo.initProduct(this.product);
            this.additionalInfo.setProductId(this.product.getId());
        }

        if (this.timePeriod != null) {
            this.additionalInfo.initPeriod(this.timePeriod);
            this.additionalInfo.setPeriodId(this.timePeriod.getId());
        }
    }

    /**
     * Ids are copied into the snapshots in prePersist and again here, after persist; each copy
     * is guarded because additionalInfo could have been cleared in between.
     */
    @PostPersist
    public void postPersist() {
        if (this.facility != null && this.additionalInfo != null) {
            this.additionalInfo.setSourceId(this.facility.getId());
        }

        if (this.vehicleType != null && this.additionalInfo != null) {
            this.additionalInfo.setVTypeId(this.vehicleType.getId());
        }

        if (this.product != null && this.additionalInfo != null) {
            this.additionalInfo.setProductId(this.product.getId());
        }

        if (this.timePeriod != null && this.additionalInfo != null) {
            this.additionalInfo.setPeriodId(this.timePeriod.getId());
        }
    }

    /**
     * Runs after load. If additionalInfo or scenario is null it returns at once and all wrappers
     * stay null. Each wrapper is rebuilt only when its snapshot exists.
     */
    @PostLoad
    private void onLoadInit() {
        if (this.additionalInfo == null) {
            return;
        }

        if (this.scenario == null) {
            log.warn("scenario is null for LastMileOptimizationNode id={}, skipping wrapper initialization", this.id);
            return;
        }

        FacilitySnapshot src = this.additionalInfo.toSourceSnapshot();
        this.facilityWrapper = src != null ? src.toFacility(this.scenario) : null;

        ProductSnapshot prd = this.additionalInfo.toProductSnapshot();
        if (prd != null) {
            // Unlike the other three, the product is first created in the scenario and then filled
            // in place by restore.
            this.productWrapper = new Product(this.scenario);
            prd.restore(this.productWrapper, this.scenario);
        }

        VehicleTypeSnapshot vts = this.additionalInfo.toVehicleTypeSnapshot();
        this.vehicleTypeWrapper = vts != null ? vts.toVehicleType(this.scenario) : null;

        PeriodSnapshot per = this.additionalInfo.toPeriodSnapshot();
        this.timePeriodWrapper = per != null ? per.toTimePeriod(this.scenario) : null;
    }

    /**
     * Compares facilities by reference (==), not equals, so two distinct instances with equal data
     * count as different. Two nodes that both have a null facility give true, and a null otherNode
     * gives false.
     */
    public boolean hasSameFacility(@Nullable LastMileOptimizationNode otherNode) {
        return Optional.ofNullable(otherNode)
                .map(o -> o.getFacility() == this.getFacility())
                .orElse(false);
    }

    /**
     * Getting time different from other node to this node
     *
     * @param otherNode Other node to this node
     * @return time difference between the nodes, reduced by the slack of the earlier node
     */
    public long getTimeDiff(@NotNull LastMileOptimizationNode otherNode) {

        // The earlier node's slack is taken off the gap. Example: this cumulative 100, other
        // cumulative 60 with slack 10 gives 100 - 60 - 10 = 30. Equal values take the second
        // branch and give minus this node's slack. The result can be negative, and a null
        // cumulative or slack value throws on unboxing.
        return (this.cumulativeValue > otherNode.getCumulativeValue()) ?
                (this.cumulativeValue - otherNode.getCumulativeValue() - otherNode.getSlackValue()) :
                (otherNode.getCumulativeValue() - this.cumulativeValue - this.slackValue);
    }

    /**
     * checks whether node is dropped order node or not
     *
     * @return {@code true} if node is dropped order node; {@code false} otherwise
     */
    public boolean isDroppedOrderNode() {
        // Constant on the left, so a null type gives false.
        return Type.ORDER_DROPPED == this.type;
    }

    public enum Type {
        DEPOT,
        DC_PROCESSING,
        DC_LOADING,
        DC_DEPARTURE,
        ORDER_PROCESSING,
        ORDER_UNLOADING,
        ORDER_DEPARTURE,
        ORDER_DROPPED;


        /**
         * True if any argument is this constant; an empty argument list gives false.
         */
        public boolean isOneOf(Type... types) {
            return Arrays.stream(types).anyMatch(t -> t == this);
        }
    }


    /**
     * Prefers the loaded column and falls back to the wrapper's id; returns null when neither is
     * available, for example on an unsaved node built without an id.
     */
    public Long getFacilityIdOrFromWrapper() {
        return this.facilityId != null ? this.facilityId : this.facilityWrapper != null ? this.facilityWrapper.getId() : null;
    }

    public Long getVehicleTypeIdOrFromWrapper() {
        return this.vehicleTypeId != null ? this.vehicleTypeId : this.vehicleTypeWrapper != null ? this.vehicleTypeWrapper.getId() : null;
    }

    public Long getProductIdOrFromWrapper() {

        return this.productId != null ? this.productId : this.productWrapper != null ? this.productWrapper.getId() : null;

    }

    /**
     * Wrapper first: for a loaded node this gives the snapshot view from load time, and the live
     * link is used only when no wrapper was built.
     */
    public IFacilityData getWrapperOrFacility() {

        return this.facilityWrapper != null ? this.facilityWrapper : this.facility;
    }

    public VehicleType getWrapperOrVehicleType() {
        return this.vehicleTypeWrapper != null ? this.vehicleTypeWrapper : this.vehicleType;
    }

    public Product getWrapperOrProduct() {
        return this.productWrapper != null ? this.productWrapper : this.product;
    }

    /**
     * Live link first, the reverse of getWrapperOrFacility; use this when the current entity state
     * matters more than the snapshot.
     */
    public IFacilityData getFacilityOrWrapper() {

        return this.facility != null ? this.facility : this.facilityWrapper;
    }

    /**
     * Same order as getFacilityOrWrapper: the live vehicle type, else the wrapper, else null.
     */
    public VehicleType getVehicleTypeOrWrapper() {
        return this.vehicleType != null ? this.vehicleType : this.vehicleTypeWrapper;
    }

    /**
     * Same order as getFacilityOrWrapper: the live product, else the wrapper, else null.
     */
    public Product getProductOrWrapper() {
        return this.product != null ? this.product : this.productWrapper;
    }

}
