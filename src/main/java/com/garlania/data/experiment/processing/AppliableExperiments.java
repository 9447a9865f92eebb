package com.garlania.data.experiment.processing;

import com.garlania.data.experiment.ExperimentType;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * define for witch {@link ExperimentType} we should used annotated post processor
 *
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface AppliableExperiments
{
    /**
     * list of {@link ExperimentType} for which we should executed {@link IExperimentPostProcessor}. if types are empty then processor is executed for all possible {@link ExperimentType}
     * @return list of {@link ExperimentType}
     */
    public ExperimentType[] types() default {};
}
