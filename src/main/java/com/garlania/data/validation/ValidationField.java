/*
 * Repeatable field annotation kept at runtime, so reflection can read it; it names a field-level
 * validation rule, can narrow it by scenario type and experiment type, and can carry an overridden
 * property name.
 */
package com.garlania.data.validation;

import com.garlania.data.experiment.ExperimentType;
import com.garlania.data.scenario.ScenarioType;

import java.lang.annotation.ElementType;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * When this annotation is repeated on one field, the compiler stores the copies inside a
 * ValidationFields container.
 */
@Repeatable(ValidationFields.class)
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface ValidationField {

    ScenarioType[] scenarioType() default {};

    ExperimentType[] excludedExperimentType() default {};

    ExperimentType[] experimentType() default {};

    String overriddenPropertyName() default "";

    // Has no default, so every use must name a rule.
    ValidationFieldRuleEnum rule();

}
