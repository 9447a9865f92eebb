/*
 * Repeatable type annotation kept at runtime, so reflection can read it; it names a class-level
 * validation rule and can narrow it with scenario-type and experiment-type arrays.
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
 * When this annotation is repeated on one type, the compiler stores the copies inside a
 * ValidationClasses container.
 */
@Repeatable(ValidationClasses.class)
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface ValidationClass {

    ScenarioType[] scenarioType() default {};

    ExperimentType[] excludedExperimentType() default {};

    ExperimentType[] experimentType() default {};

    // Has no default, so every use must name a rule.
    ValidationClassRuleEnum rule();

}
