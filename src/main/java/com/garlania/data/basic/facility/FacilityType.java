/*
 * Lists the facility kinds with their i18n keys and the entity class behind each; DC and FACTORY
 * share SiteData, while GROUP maps to no class and yields null.
 */
package com.garlania.data.basic.facility;

public enum FacilityType {
	
	DC, 
	FACTORY,
	CUSTOMER,
	SUPPLIER,
	GROUP;
	
	public String getI18nKey() {
		return switch(this) {
			case DC -> "i18n-facility_type_dc";
			case FACTORY -> "i18n-facility_type_factory";
			case CUSTOMER -> "i18n-facility_type_customer";
			case SUPPLIER -> "i18n-facility_type_supplier";
			case GROUP -> "i18n-facility_type_group";
		};
	}

	public Class<? extends FacilityData<?>> getFacilityClass() {
		return switch(this) {
			case DC, FACTORY -> SiteData.class;
			case CUSTOMER -> CustomerData.class;
			case SUPPLIER -> SupplierData.class;
			default -> null;
		};
	}
	
}
