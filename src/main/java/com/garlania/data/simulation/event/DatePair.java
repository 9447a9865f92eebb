/*
 * An immutable, serializable pair of dates that bounds when a Random occurrence may happen. Lombok
 * builds equals and hashCode from both dates, so two pairs with the same bounds are equal and can
 * stand as the same map key.
 */
package com.garlania.data.simulation.event;

import java.io.Serializable;
import java.time.LocalDate;

import lombok.EqualsAndHashCode;

/**
 * A start and an end date, the value of a Random occurrence: the event happens on a date between
 * them.
 */
@EqualsAndHashCode
public class DatePair implements Serializable {

    private final LocalDate start;
    private final LocalDate end;

    public DatePair(LocalDate start, LocalDate end) {
        this.start = start;
        this.end = end;
    }

    public LocalDate getStart() {
        return start;
    }

    public LocalDate getEnd() {
        return end;
    }
}
