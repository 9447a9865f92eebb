/*
 * Event that blocks or unblocks the paths resolved from a selected path entry. The state is a
 * resource key chosen from a combo, and setNewState also maps the strings "true"/"false" to those
 * keys. getDescription shows the path name and state for display.
 */
package com.garlania.data.simulation.event;

import com.garlania.data.custom_type.CustomTypeClass;
import com.garlania.data.custom_type.EditorType;
import com.garlania.data.custom_type.Parameter;
import com.garlania.data.experiment.simulation.ALX;
import com.garlania.data.resource.Messages;
import com.garlania.data.simulation.path.PathData;

@CustomTypeClass(name = "i18n-PathStateChange-name")
public class PathStateChange implements IEventType {

    /**
     * These keys differ from the ones FacilityStateChange uses, so a value stored by one event
     * type will not equal the other type's OPEN.
     */
    private static final String TEMPORARILY_CLOSED = "i18n-Parameter-Temporarily-closed";
    private static final String OPEN = "i18n-Parameter-Open";

    @Parameter(name = "i18n-Parameter-Changes-state-to", type = EditorType.StringCombo, comboboxValues = {OPEN, TEMPORARILY_CLOSED}, defaultStringValue = OPEN)
    private String newState = OPEN;

    @Parameter(name = "i18n-Parameter-Path", type = EditorType.PathCombo)
    private PathData path;

    @Override
    public void action() {
        // Every path returned for the selection gets the same flag: blocked unless the new state is
        // OPEN.
        ALX.getPaths(path).forEach(p -> ALX.setPathBlocked(p, !newState.equals(OPEN)));
    }

    @Override
    public String getDescription() {
        // Shows the path's name, or the shared not-selected message when no path is chosen.
        return String.format("%s: %s, %s: %s", Messages.PathStateChange_Parameter_Path,
                path != null ? path.getName() : Messages.FacilityStateChange_not_selected,
                Messages.FacilityStateChange_New_State, newState);
    }

    public String getNewState() {
        return newState;
    }

    /**
     * "true" opens and "false" closes, and any other string is stored unchanged. An unrecognized
     * value therefore blocks the paths when action runs.
     */
    public void setNewState(String newState) {
        if ("true".equals(newState)) {
            this.newState = OPEN;
        } else if ("false".equals(newState)) {
            this.newState = TEMPORARILY_CLOSED;
        } else {
            this.newState = newState;
        }
    }

    public PathData getPath() {
        return path;
    }

    public void setPath(PathData path) {
        this.path = path;
    }
}
