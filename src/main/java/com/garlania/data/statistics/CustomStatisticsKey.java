/*
 * A serializable statistics key made from a free name. Lombok equality over the single name field
 * makes two keys with the same name interchangeable, for example in maps.
 */
package com.garlania.data.statistics;

import java.io.Serializable;

import lombok.EqualsAndHashCode;
import lombok.Getter;

/**
 * A statistics key that is not one of StatisticsKeys, known by its name alone; keys with the same
 * name are equal.
 */
@Getter
@EqualsAndHashCode
public class CustomStatisticsKey implements StatisticsKey, Serializable {

    private final String name;

    public CustomStatisticsKey(String name) {
        this.name = name;
    }

    /**
     * Printing a key gives its bare name, so a key can be shown or logged without being looked up.
     */
    @Override
    public String toString() {
        return name;
    }
}
