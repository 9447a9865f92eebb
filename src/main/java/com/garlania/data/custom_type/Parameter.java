/*
 * Runtime field annotation marking a field as a parameter. CustomType collects annotated fields,
 * and createParameterEntity uses type to choose the entity class and then applies the other
 * properties.
 */
package com.garlania.data.custom_type;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Annotation for ParameterEntity
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Parameter {
    String name();

    /**
     * The default None has no case in createParameterEntity, so it gets a ParameterCommonEntity.
     */
    EditorType type() default EditorType.None;

    ValueType valueType() default ValueType.String;

    String name_ru() default "";

    String name_en() default "";

    boolean editable() default true;

    double defaultNumericValue() default 0.;

    String[] comboboxValues() default {};

    String defaultStringValue() default "";
}
