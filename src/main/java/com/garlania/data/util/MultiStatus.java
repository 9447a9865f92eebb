/*
 * A status that collects other statuses in insertion order; getStatuses returns the live list, so
 * callers can change it.
 */
package com.garlania.data.util;

import java.util.ArrayList;
import java.util.List;

public class MultiStatus implements IStatus {
    private final List<IStatus> statuses = new ArrayList<>();

    public void add(IStatus s) {
        statuses.add(s);
    }

    public List<IStatus> getStatuses() {
        return statuses;
    }
}
