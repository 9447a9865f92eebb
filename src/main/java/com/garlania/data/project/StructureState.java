/*
 * Holds structure nodes and connections, with flags for whether the structure changed and whether
 * filter info is included.
 */
package com.garlania.data.project;

import com.garlania.data.scenario.structure.Connection;
import com.garlania.data.scenario.structure.Node;

import java.util.ArrayList;
import java.util.List;

public class StructureState {

    /**
     * Both lists start empty; setters replace them with the caller's list rather than copying, and
     * getters return the live lists.
     */
    private List<Node> structureNodes = new ArrayList<Node>();

    private List<Connection> structureConnections = new ArrayList<Connection>();

    /**
     * Starts true, so a new state reports itself changed until setStructureChanged(false) is
     * called.
     */
    private boolean structureChanged = true;

    /**
     * Off by default; only setIncludeFilterInfo turns it on.
     */
    private boolean includeFilterInfo = false;

    public StructureState() {
        super();
    }

    public List<Node> getStructureNodes() {
        return structureNodes;
    }

    public List<Connection> getStructureConnections() {
        return structureConnections;
    }

    public boolean isStructureChanged() {
        return structureChanged;
    }

    public boolean isIncludeFilterInfo() {
        return includeFilterInfo;
    }

    public void setStructureNodes(List<Node> structureNodes) {
        this.structureNodes = structureNodes;
    }

    public void setStructureConnections(List<Connection> structureConnections) {
        this.structureConnections = structureConnections;
    }

    public void setStructureChanged(boolean structureChanged) {
        this.structureChanged = structureChanged;
    }

    public void setIncludeFilterInfo(boolean includeFilterInfo) {
        this.includeFilterInfo = includeFilterInfo;
    }

}
