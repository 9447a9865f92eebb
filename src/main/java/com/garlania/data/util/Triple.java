/*
 * An immutable generic holder for three values. Lombok equality, hashCode and toString cover all
 * three, so a triple can key a map.
 */
package com.garlania.data.util;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

/**
 * Three values kept together; triples with equal values are equal, so a triple can be a map key.
 */
@Getter
@EqualsAndHashCode
@ToString
public class Triple<A, B, C> {

    private final A first;
    private final B second;
    private final C third;

    public Triple(A first, B second, C third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
