/*
 * An immutable generic holder for two values. Lombok equality, hashCode and toString cover both
 * values, so two pairs holding equal values are interchangeable as keys.
 */
package com.garlania.data.util;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

/**
 * Two values kept together; pairs with equal values are equal, so a pair can be a map key.
 */
@Getter
@EqualsAndHashCode
@ToString
public class Pair<A, B> {

    private final A first;
    private final B second;

    public Pair(A first, B second) {
        this.first = first;
        this.second = second;
    }

    /**
     * A factory that lets Pair.of infer both type arguments from its arguments.
     */
    public static <A, B> Pair<A, B> of(A first, B second) {
        return new Pair<>(first, second);
    }
}
