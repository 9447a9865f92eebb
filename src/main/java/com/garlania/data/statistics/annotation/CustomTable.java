/*
 * Marks a field as a custom table and is readable by reflection at runtime. Only name is required;
 * the value type defaults to CustomTable, and the table is enabled, enabled by default and keeps
 * the owner key unless set otherwise.
 */
package com.garlania.data.statistics.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface CustomTable {
    String name();

    ValueType valueType() default ValueType.CustomTable;

    boolean isEnabled() default true;

    boolean enableByDefault() default true;

    boolean excludeOwnerKey() default false;
}
