/*
 * Defines the common contract for simulated facilities: data binding, name, location, open or
 * closed state, simulation clock, and entry of orders, production orders and shipments.
 * Collaborators such as inventory, vehicles and stateful blocks are found by reflection over the
 * implementing class's public fields. getDefaultObject and getDefaultBlockForStatus first search
 * this object, then follow the first public IFacility-typed field and repeat the search there.
 * Every init overload passes its object to initInternal. initInternal takes the block whose status
 * matches the object's status and hands the object to take, converting the initial-state date to
 * Date when one is given.
 */
package com.garlania.data.simulation.model;

import com.garlania.data.DateUtils;
import com.garlania.data.basic.facility.FacilityData;
import com.garlania.data.basic.facility.IDestinationData;
import com.garlania.data.basic.facility.ISourceData;
import com.garlania.data.custom_type.IParameterizedType;
import com.garlania.data.initial_state.InitialStateDateType;
import com.garlania.data.scenario.Scenario;

import java.lang.reflect.Field;
import java.time.LocalDateTime;
import java.util.Date;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Stream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Sourcing is simulated by setting a supplier in charge of keeping each
 * distribution center inventory not lower than a target (safety stock, min).
 * When the quantity goes below the safety the supplier restocks (raise) the
 * inventory up to the target (max). But important to point out that the
 * inventory is not limited to the safety stock but can grows up (avarage stock
 * level) based on the orders the DC have received.
 */
public interface IFacility<D extends FacilityData> extends IParameterizedType
{

    /**
     * Interface fields are implicitly static and final, so a single logger is shared by all
     * facilities.
     */
    static Logger log = LoggerFactory.getLogger(IFacility.class);

    public void init(D data, Scenario scenario, Map<ISourceData, ISourceSim<?>> sourceFacilities, Map<IDestinationData, IDestinationSim<?>> destinationFacilities);

    public D getData();

    /**
     * Relies on getData being set; a null data object makes this throw.
     */
    public default String getName()
    {
        return getData().getName();
    }

    public void setData(D data);

    public ILocationSim getLocation();

    public void setLocation(ILocationSim location);

    public default void setState(SiteState state)
    {
    }

    /**
     * Without an override a facility is always Open, and setState above does nothing.
     */
    public default SiteState getState()
    {
        return SiteState.Open;
    }

    /**
     * True only for the Open state.
     */
    public default boolean isFuctioning()
    {
        return getState() == SiteState.Open;
    }

    public double time();

    public Date date();

    public double day();

    public void navigate();

    /**
     * Returns the value of the first public field (own or inherited) whose declared type fits
     * type, using the cached FieldsReflection lookup. If there is no such field, or reading it
     * fails, the search moves to the first public IFacility-typed field and repeats there. If
     * neither yields a value, the result is null.
     */
    default <T> T getDefaultObject(Class<T> type)
    {

        Optional<Field> field = FieldsReflection.getFieldOfClass(this, type);
        if (field.isPresent())
        {
            try
            {
                // Unchecked cast; the field's declared type already matched type through
                // isAssignableFrom.
                return (T) field.get().get(this);
            } catch (IllegalArgumentException | IllegalAccessException e)
            {
                // A read failure is only logged, and the search falls through to the wrapped
                // facility.
                log.error(e.getMessage(), e);
            }
        }
        field = FieldsReflection.getFieldOfClass(this, IFacility.class);
        if (field.isPresent())
        {
            try
            {
                // Recursion lets a facility that wraps another expose that facility's
                // collaborators as its own.
                return ((IFacility<?>) field.get().get(this)).getDefaultObject(type);
            } catch (IllegalArgumentException | IllegalAccessException e)
            {
                log.error(e.getMessage(), e);
            }
        }
        // Null when neither this object nor a wrapped facility has a matching field.
        return null;
    }

    // this is called when the order is entered in the system
    public default void init(IProductionOrder order)
    {
        // The object's current status selects the block that receives it.
        initInternal(order, this);
    }

    // this is called when the order is entered in the system
    public default void init(IOrder order)
    {
        initInternal(order, this);
    }

    // this is called when the shipment is entered in the system
    public default void init(IShipment shipment)
    {
        initInternal(shipment, this);
    }

    public default void init(IProductionOrder order, InitialStateDateType dateTimeType, LocalDateTime date)
    {
        initInternal(order, this, dateTimeType, date);
    }

    public default void init(IOrder order, InitialStateDateType dateTimeType, LocalDateTime date)
    {
        initInternal(order, this, dateTimeType, date);
    }

    public default void init(IShipment shipment, InitialStateDateType dateTimeType, LocalDateTime date)
    {
        initInternal(shipment, this, dateTimeType, date);
    }

    /**
     * Converts the LocalDateTime through DateUtils and passes it as the block's date argument.
     * Blocks that do not override the three-argument take ignore the date and fall back to
     * take(object).
     */
    static void initInternal(ObjectWithStatus object, IFacility owner, InitialStateDateType dateTimeType, LocalDateTime date)
    {
        IStatefulBlock block = owner.getDefaultBlockForStatus(object.getStatus());
        // If no block matches the status, block is null and this throws NullPointerException.
        block.take(object, dateTimeType, DateUtils.LocalDateTimeToDate(date));
    }

    static void initInternal(ObjectWithStatus object, IFacility owner)
    {
        IStatefulBlock block = owner.getDefaultBlockForStatus(object.getStatus());
        block.take(object);
    }

    /**
     * Unlike getDefaultObject, this search is not cached; each call scans getFields and reads each
     * block's status.
     */
    public default <S> IStatefulBlock getDefaultBlockForStatus(S status)
    {
        Field field = Stream.of(this.getClass().getFields())
                .filter(f ->
                {
                    try
                    {
                        // Matches only a block field whose getStatus returns the same instance as
                        // status, an identity test that suits enum constants.
                        return IStatefulBlock.class.isAssignableFrom(f.getType()) && ((IStatefulBlock) f.get(this)).getStatus() == status;
                    } catch (IllegalArgumentException | IllegalAccessException e)
                    {
                        log.error(e.getMessage(), e);
                    }
                    return false;
                })
                .findFirst()
                .orElse(null);

        if (field != null)
        {
            try
            {
                return (IStatefulBlock) field.get(this);
            } catch (IllegalArgumentException | IllegalAccessException e)
            {
                log.error(e.getMessage(), e);
            }
        }

        // No own block matches, so the first public IFacility-typed field is searched recursively
        // with the same status.
        field = Stream.of(this.getClass().getFields())
                .filter(f ->
                {
                    return IFacility.class.isAssignableFrom(f.getType());
                })
                .findFirst()
                .orElse(null);

        if (field != null)
        {
            try
            {
                return ((IFacility) field.get(this)).getDefaultBlockForStatus(status);
            } catch (IllegalArgumentException | IllegalAccessException e)
            {
                log.error(e.getMessage(), e);
            }
        }

        // Null when neither search finds a block; callers such as initInternal then fail on take.
        return null;

    }

}
