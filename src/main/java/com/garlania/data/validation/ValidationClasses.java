/*
 * Container annotation that the compiler uses to hold repeated ValidationClass annotations on a
 * type.
 */
package com.garlania.data.validation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface ValidationClasses {
    // Java requires this member to be named value, with a matching array type, for the repeatable
    // link to work.
    ValidationClass[] value();
}
