/*
 * Classifies what a statistic measures, each constant carrying localized text from Messages.
 * toString returns that text rather than the constant name, so displaying a value shows its label.
 * name() and valueOf still work with the constant name, such as Money.
 */
package com.garlania.data.statistics.annotation;

import com.garlania.data.resource.Messages;

public enum ValueType {
    Money(Messages.ValueTypes_Money),
    Distance(Messages.ValueTypes_Distance),
    Products(Messages.ValueType_Products),
    Ratio(Messages.ValueTypes_Ratio),
    Time(Messages.ValueTypes_Time),
    Vehicles(Messages.ValueType_Vehicles),
    Shipments(Messages.ValueType_Shipments),
    Orders(Messages.ValueType_Orders),
    Cash(Messages.ValueType_Cash_to_Serve),
    CO2(Messages.ValueType_CO2_Emissions),
    None(Messages.ValueType_Other),
    CustomTable(Messages.ValueTypes_CustomTable),
    Preset(Messages.ValueTypes_Preset),
    Flows(Messages.ValueTypes_Flows),
    Storages(Messages.ValueTypes_Storages),
    ObjectiveMemberBased(Messages.ValueTypes_ObjectiveMemberBased);

    private final String text;

    ValueType(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return text;
    }
}
