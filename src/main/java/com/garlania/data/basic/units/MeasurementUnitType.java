/*
 * Lists the kinds of measurement unit, each carrying a display name from Messages that toString
 * returns. It also offers two fixed subsets of the constants, plus a conversion to and from an
 * upper-case API name.
 */
package com.garlania.data.basic.units;

import com.garlania.data.resource.Messages;

import java.util.ArrayList;
import java.util.List;

public enum MeasurementUnitType {
    Currency(Messages.MeasurementUnitType_Currency),
    Weight(Messages.MeasurementUnitType_Weight),
    Volume(Messages.MeasurementUnitType_Volume),
    Distance(Messages.MeasurementUnitType_Distance),
    Speed(Messages.MeasurementUnitType_Speed),
    Time(Messages.MeasurementUnitType_Time),
    Custom(Messages.MeasurementUnitType_Custom),
    Pcs(Messages.MeasurementUnitType_pcs),
    Shipment(Messages.MeasurementUnitType_Shipment),
    Vehicle(Messages.MeasurementUnitType_Vehicle),
    Order(Messages.MeasurementUnitType_Order),
    CO2(Messages.MeasurementUnitType_CO2);

    private final String name;

    /**
     * Every constant except Custom; getFromApiName searches only this list.
     */
    private static final List<MeasurementUnitType> visibleTypes = new ArrayList<> () {{
        add(MeasurementUnitType.Currency);
        add(MeasurementUnitType.Weight);
        add(MeasurementUnitType.Volume);
        add(MeasurementUnitType.Distance);
        add(MeasurementUnitType.Speed);
        add(MeasurementUnitType.Time);
        add(MeasurementUnitType.Pcs);
        add(MeasurementUnitType.Shipment);
        add(MeasurementUnitType.Vehicle);
        add(MeasurementUnitType.Order);
        add(MeasurementUnitType.CO2);
    }};

    MeasurementUnitType(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return this.name;
    }

    /**
     * The same array instance, holding Pcs, Volume, Weight and Custom, is returned on every call.
     */
    public static MeasurementUnitType[] getVWC() {
        return vwcTypes;
    }
    private final static MeasurementUnitType[] vwcTypes = new MeasurementUnitType[] {
            Pcs,
            Volume,
            Weight,
            Custom
    };

    public static List<MeasurementUnitType> getVisibleTypes() {
        return visibleTypes;
    }

    /**
     * Upper-cases the constant name, not the display name: Pcs gives PCS and CO2 stays CO2.
     */
    public String apiName(){
        return this.name().toUpperCase();
    }

    /**
     * Matching is exact and case-sensitive; CUSTOM or any unknown string gives null, because
     * Custom is not among the visible types.
     */
    public static MeasurementUnitType getFromApiName(String apiName){
        return MeasurementUnitType.getVisibleTypes().stream()
            .filter(u -> u.apiName().equals(apiName))
            .findFirst()
            .orElse(null);
    }
}
