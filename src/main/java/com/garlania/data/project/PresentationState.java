/*
 * Per-presentation view state: map visibility (initially visible), the active filter and a lazily
 * created StructureState.
 */
package com.garlania.data.project;

public class PresentationState {
    private boolean mapVisible =true;
    /**
     * Null until setFilter is called; getFilter never creates one.
     */
    private PresentationFilter filter= null;
    private StructureState structureState= null;
    public PresentationState() {
        super();
    }

    public StructureState getStructureState() {
        // Never returns null: if the state was never set, or was set to null, a fresh
        // StructureState is created and kept on the next call.
        if (structureState==null){
            structureState =new StructureState();
        }
        return structureState;
    }

    public void setStructureState(StructureState structureState) {
        this.structureState = structureState;
    }

    public boolean isMapVisible() {
        return mapVisible;
    }

    public void setMapVisible(boolean mapVisible) {
        this.mapVisible = mapVisible;
    }
    public PresentationFilter getFilter() {
        return filter;
    }

    public void setFilter(PresentationFilter filter) {
        this.filter = filter;
    }

}
