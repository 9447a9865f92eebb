/*
 * Editor kinds that a @Parameter annotation can name. CustomType.createParameterEntity picks the
 * ParameterEntity subclass from the kind, and kinds without a case there fall back to
 * ParameterCommonEntity.
 */
package com.garlania.data.custom_type;

public enum EditorType {

    DoubleEditor, StochasticDoubleEditor, IntEditor, StringEditor, DateNumberTable, DateEditor, TimeEditor, DateTimeEditor,
    SwitchEditor, None,
    MeasurementUnitVolumeEditor, MeasurementUnitTimeEditor,
    FacilityCombo, CustomerCombo, SiteCombo, FactoryCombo, PathCombo, ProductCombo, ProductionStateCombo, SiteNumberTable,
    SourceCombo, DestinationCombo, StringCombo, DBConnectionProperties, ExternalTableCombo, FolderChooser, ShippingScheduleTable,
    VehicleCombo, VehicleNumberTable
}
