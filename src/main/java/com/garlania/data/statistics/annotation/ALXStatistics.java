/*
 * Marks a field as a statistic to collect and is retained at runtime, so it can be read by
 * reflection. Only name and valueType must be given. The rest default to a daily period, no keys,
 * accumulative, visible, Simple collecting and enabled by default.
 */
package com.garlania.data.statistics.annotation;

import com.garlania.data.statistics.StatisticsKeys;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ALXStatistics {
    String name();

    ValueType valueType();

    StatisticsTimeUnits period() default StatisticsTimeUnits.DAY;

    StatisticsKeys[] keys() default {};

    boolean isAccumulative() default true;

    boolean showOwnerName() default true;

    boolean isVisible() default true;

    CollectingType collectingType() default CollectingType.Simple;

    boolean excludeOwnerKey() default false;

    boolean enableByDefault() default true;
}
