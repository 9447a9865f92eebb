/*
 * Keeps one PresentationState per data source, creating it on first request. Repeated calls with
 * an equal source return the same instance.
 */
package com.garlania.data.project;

import com.garlania.data.IPresentationDataSource;

import java.util.HashMap;
import java.util.Map;

public class ScenarioState {
    /**
     * Keyed by the sources' own equals and hashCode.
     */
    private final Map<IPresentationDataSource, PresentationState> presentationState = new HashMap<>();

    public ScenarioState() {
        super();
    }

    public PresentationState getPresentationState(IPresentationDataSource source) {
        PresentationState state = presentationState.get(source);
        if (state == null) {
            state = new PresentationState();
            presentationState.put(source, state);
        }
        return state;
    }
}
