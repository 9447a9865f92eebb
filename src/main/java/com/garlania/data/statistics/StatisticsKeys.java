/*
 * Defines the fixed set of keys by which statistic values are broken down. Each key pairs a
 * localized display name with the persistable class its key values refer to, or with null when the
 * key refers to no such object. Callers read the label through getI18nName and the constant name
 * through getName, and test membership with isOneOf.
 */
package com.garlania.data.statistics;

import com.garlania.data.IPersistable;
import com.garlania.data.basic.facility.FacilityData;
import com.garlania.data.basic.product.Product;
import com.garlania.data.basic.production.BOM;
import com.garlania.data.basic.transportation.VehicleType;
import com.garlania.data.no.period.TimePeriod;
import com.garlania.data.resource.Messages;
import com.garlania.data.simulation.cash.AccountData;
import com.garlania.data.simulation.production.ProductionLine;

import java.util.Arrays;

public enum StatisticsKeys implements StatisticsKey {
    OBJECT_TYPE(Messages.StatisticsKeys_Type, null),
    OBJECT(Messages.StatisticsKeys_Object, FacilityData.class),
    PRODUCT(Messages.StatisticsKeys_Product, Product.class),
    CURRENT_PRODUCT(Messages.StatisticsKeys_CurrentProduct, Product.class),
    NEW_PRODUCT(Messages.StatisticsKeys_NewProduct, Product.class),
    VEHICLE_TYPE(Messages.StatisticsKeys_VehicleType, VehicleType.class),
    SOURCE(Messages.StatisticsKeys_Source, FacilityData.class),
    PRODUCTION_BATCH(Messages.StatisticsKeys_SaleBatch, null),
    PRODUCTION_LINE(Messages.StatisticsKeys_Production_Line, ProductionLine.class),
    BOM(Messages.StatisticsKeys_BOM, BOM.class),
    PERIOD(Messages.StatisticsKeys_Period, TimePeriod.class),
    ACCOUNT(Messages.StatisticsKeys_Account, AccountData.class),
    DESTINATION(Messages.StatisticsKeys_Destination, FacilityData.class),
    ZONE(Messages.StatisticsKeys_Zone, null),
    STAFF_TYPE(Messages.StatisticsKeys_StaffType, null),
    ITERATION(Messages.ExperimentManager_Iteration, null),
    REPLICATION(Messages.ExperimentManager_Replication, null),
    SCENARIO(Messages.ExperimentManager_Scenario, null),
    FROM(Messages.TableManager_From, FacilityData.class),
    TO(Messages.TableManager_To, FacilityData.class);

    private final String i18nName;
    /**
     * Null for OBJECT_TYPE, PRODUCTION_BATCH, ZONE, STAFF_TYPE, ITERATION, REPLICATION and
     * SCENARIO; OBJECT, SOURCE, DESTINATION, FROM and TO all share FacilityData, so the class
     * alone does not identify a key.
     */
    private final Class<? extends IPersistable> persistableClass;

    StatisticsKeys(final String i18nName, final Class<? extends IPersistable> persistableClass) {
        this.i18nName = i18nName;
        this.persistableClass = persistableClass;
    }

    public Class<? extends IPersistable> getPersistableClass() {
        return persistableClass;
    }

    @Override
    public String getI18nName() {
        return i18nName;
    }

    @Override
    public String getName() {
        // Returns the enum constant name such as CURRENT_PRODUCT, unlike getI18nName, which
        // returns the Messages text.
        return name();
    }

    public boolean isOneOf(final StatisticsKeys... keys) {
        // Compares by identity, which is exact for enum constants; with no arguments the stream is
        // empty and the result is false, e.g. PRODUCT.isOneOf(SOURCE, PRODUCT) is true.
        return Arrays.stream(keys).anyMatch(t -> t == this);
    }
}
