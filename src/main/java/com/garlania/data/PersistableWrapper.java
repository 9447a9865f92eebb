/*
 * JPA entity that stores a reference to one persistable of any supported type, with one @ManyToOne
 * field per type. setPersistable uses reflection to find a field whose declared type can hold the
 * given object, sets it, and keeps the object in a transient field. After loading, postLoad scans
 * the fields and takes the first non-null IPersistable as that object, so getPersistable and
 * toString also work on loaded rows. A new persistable type needs a new reference field, otherwise
 * setPersistable only logs a warning and no reference is stored.
 */
package com.garlania.data;

import com.garlania.data.basic.demand.DemandData;
import com.garlania.data.basic.demand.DemandForecast;
import com.garlania.data.basic.facility.AFacilityData;
import com.garlania.data.basic.facility.FacilityCO2;
import com.garlania.data.basic.facility.FacilityExpense;
import com.garlania.data.basic.location.ALocation;
import com.garlania.data.basic.product.AProduct;
import com.garlania.data.basic.production.BOM;
import com.garlania.data.basic.transportation.VehicleType;
import com.garlania.data.basic.units.MeasurementUnit;
import com.garlania.data.basic.units.MeasurementUnitsConversionRule;
import com.garlania.data.experiment.gfa.SourcingDataGFA;
import com.garlania.data.no.constraint.AssetsConstraint;
import com.garlania.data.no.constraint.DefaultCost;
import com.garlania.data.no.constraint.IndicatorConstraint;
import com.garlania.data.no.constraint.LinearCustomConstraint;
import com.garlania.data.no.constraint.LinearFlowConstraint;
import com.garlania.data.no.constraint.LinearRange;
import com.garlania.data.no.constraint.LinearSiteConstraint;
import com.garlania.data.no.constraint.ObjectiveMember;
import com.garlania.data.no.period.ATimePeriod;
import com.garlania.data.no.period.SiteChangeState;
import com.garlania.data.simulation.batch.OrderingRule;
import com.garlania.data.simulation.batch.ProductionBatch;
import com.garlania.data.simulation.batch.SaleBatch;
import com.garlania.data.simulation.cash.AccountData;
import com.garlania.data.simulation.cash.CashFlow;
import com.garlania.data.simulation.event.Event;
import com.garlania.data.simulation.fleet.VehicleRestriction;
import com.garlania.data.simulation.gate.FacilityGateData;
import com.garlania.data.simulation.inventory.InventoryPolicy;
import com.garlania.data.simulation.path.MilkRunData;
import com.garlania.data.simulation.path.PathData;
import com.garlania.data.simulation.path.PathSelectionMode;
import com.garlania.data.simulation.processing.ProcessingDataCO2;
import com.garlania.data.simulation.processing.ProcessingDataCost;
import com.garlania.data.simulation.processing.ProcessingDataTime;
import com.garlania.data.simulation.production.ChangeoverSetting;
import com.garlania.data.simulation.production.ProductionLine;
import com.garlania.data.simulation.production.ProductionPolicy;
import com.garlania.data.simulation.shipping.ShippingPolicy;
import com.garlania.data.simulation.sourcing.SourcingData;

import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.PostLoad;
import jakarta.persistence.SequenceGenerator;
import jakarta.persistence.Transient;

import java.lang.reflect.Field;
import java.util.Optional;
import java.util.stream.Stream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Entity
public class PersistableWrapper<T extends IPersistable> {
    private static final Logger LOGGER = LoggerFactory.getLogger(PersistableWrapper.class);
    /**
     * Ids come from seq_gen_sequence, allocated in blocks of 100.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "persistablewrapper")
    @SequenceGenerator(name = "persistablewrapper", sequenceName = "seq_gen_sequence", allocationSize = 100)
    private Long id;

    /**
     * Not mapped to a column; setPersistable sets it, and postLoad rebuilds it from the reference
     * fields.
     */
    @Transient
    private T object;

    /**
     * setPersistable fills one of these per call; postLoad reads back whichever non-null one it
     * meets first.
     */
    @ManyToOne
    private ProductionBatch productionBatch;
    @ManyToOne
    private SaleBatch saleBatch;

    @ManyToOne
    private AFacilityData facility;

    @ManyToOne
    private ALocation location;
    @ManyToOne
    private AProduct product;
    @ManyToOne
    private AssetsConstraint assetsConstraint;
    @ManyToOne
    private LinearRange linearRange;
    @ManyToOne
    private ObjectiveMember objectiveMember;
    @ManyToOne
    private IndicatorConstraint indicatorConstraint;
    @ManyToOne
    private ATimePeriod period;
    @ManyToOne
    private BOM bom;
    @ManyToOne
    private Event event;
    @ManyToOne
    private FacilityExpense facilityExpense;
    @ManyToOne
    private FacilityCO2 facilityCO2;
    @ManyToOne
    private FacilityGateData gateData;

    @ManyToOne
    private LinearFlowConstraint flowConstraint;

    @ManyToOne
    private LinearCustomConstraint customConstraint;

    @ManyToOne
    private LinearSiteConstraint siteConstraint;

    @ManyToOne
    private MeasurementUnit measurementUnit;

    @ManyToOne
    private MeasurementUnitsConversionRule measurementUnitsConversionRule;
    @ManyToOne
    private MilkRunData milkRunData;
    @ManyToOne
    private OrderingRule orderingRule;
    @ManyToOne
    private PathSelectionMode pathSelectionMode;
    @ManyToOne
    private ProcessingDataCost processingDataCost;
    @ManyToOne
    private ProcessingDataTime processingDataTime;
    @ManyToOne
    private ProcessingDataCO2 processingDataCO2;
    @ManyToOne
    private SiteChangeState siteChangeState;
    @ManyToOne
    private SourcingDataGFA sourcingDataGFA;
    @ManyToOne
    private VehicleRestriction vehicleRestriction;
    @ManyToOne
    private VehicleType vehicleType;

    @ManyToOne
    private DemandData demand;
    @ManyToOne
    private DemandForecast demandForecast;
    @ManyToOne
    private InventoryPolicy inventoryPolicy;
    @ManyToOne
    private PathData path;
    @ManyToOne
    private ProductionPolicy productionPolicy;
    @ManyToOne
    private SourcingData sourcingData;

    @ManyToOne
    private DefaultCost defaultCost;

    @ManyToOne
    private AccountData accountData;

    @ManyToOne
    private CashFlow cashFlow;

    @ManyToOne
    private ShippingPolicy shippingPolicy;
    @ManyToOne
    private ChangeoverSetting changeoverSetting;
    @ManyToOne
    private ProductionLine productionLine;

    /**
     * Picks any declared field other than object whose type is the persistable's class or a
     * supertype of it; findAny leaves the choice among several fitting fields unspecified. A
     * missing field or a reflection error is logged, and object is still set, so the wrapper works
     * in memory but stores no reference. Fields set by earlier calls are not cleared, and null
     * clears only object.
     */
    public void setPersistable(IPersistable persistable) {
        if (persistable != null) {
            Optional<Field> fieldOptional = Stream.of(getClass().getDeclaredFields())
                    .filter(field -> !field.getName().equals("object"))
                    .filter(field -> field.getType().isAssignableFrom(persistable.getClass()))
                    .findAny();
            if (fieldOptional.isPresent()) {
                Field f = fieldOptional.get();
                f.setAccessible(true);
                try {
                    f.set(this, persistable);
                } catch (IllegalArgumentException | IllegalAccessException e) {
                    LOGGER.warn("Exception", e);
                }
            } else {
                LOGGER.warn("PersistableWrapper: not found field for persistable with class {}", persistable.getClass());
            }
        }
        object = (T) persistable;
    }

    public T getPersistable() {
        return object;
    }

    /**
     * Runs after JPA loads the entity. getDeclaredFields has no guaranteed order, so if more than
     * one reference is non-null, which one becomes object is not fixed. Fields holding
     * non-IPersistable values, such as id, are passed over.
     */
    @PostLoad
    private void postLoad() {
        for (Field f : getClass().getDeclaredFields()) {
            f.setAccessible(true);
            try {
                Object o = f.get(this);
                if (o != null && IPersistable.class.isAssignableFrom(o.getClass())) {
                    object = (T) o;
                    break;
                }
            } catch (IllegalArgumentException | IllegalAccessException e) {
                LOGGER.warn("Exception", e);
            }
        }
        // Logged, not thrown, so a row with no reference loads with a null object.
        if (object == null) {
            LOGGER.warn("PersistableWrapper.object is null");
        }
    }

    @Override
    public String toString() {
        // A wrapper with no object prints as an empty string.
        return object == null ? "" : getPersistable().toString();
    }

}
