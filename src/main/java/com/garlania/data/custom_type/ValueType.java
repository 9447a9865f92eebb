package com.garlania.data.custom_type;

/**
 * Type of value in {@link Parameter} and {@link ParameterEntity}.
 * 
 *
 */
public enum ValueType {

    /**
     * ParameterEntity holds this as a transient field that defaults to String.
     */
    Number,
    String,
    Link,
    MultiLink,
    CustomType,
    SiteNumberList

}
