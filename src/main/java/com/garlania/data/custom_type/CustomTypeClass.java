/*
 * Runtime annotation for types, carrying a required name that reflection can read.
 */
package com.garlania.data.custom_type;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface CustomTypeClass {
    String name();
}
