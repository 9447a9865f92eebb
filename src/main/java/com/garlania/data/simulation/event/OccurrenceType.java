/*
 * Kinds of occurrence, each carrying a localized display name that toString returns. defaultValue
 * supplies an initial value for the kind, taken from the event's scenario.
 */
package com.garlania.data.simulation.event;

import com.garlania.data.distribution.Value;
import com.garlania.data.resource.Messages;

import java.io.Serializable;

public enum OccurrenceType {
    Date(Messages.OccurrenceType_Date), Delay(Messages.OccurrenceType_Delay_days), Random(Messages.OccurrenceType_Random);

    private final String name;

    OccurrenceType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return getName();
    }

    /**
     * Date defaults to the scenario start date-time, Delay to a zero Value, and Random to the
     * scenario's start and end dates. The trailing null is reached only by a constant without a
     * case.
     */
    public Serializable defaultValue(Event event) {
        switch (this) {
            case Date:
                return event.getScenario().getStartDateTime();
            case Delay:
                return new Value(0.0);
            case Random:
                return new DatePair(event.getScenario().getStartDate(), event.getScenario().getEndDate());
        }
        return null;
    }
}
