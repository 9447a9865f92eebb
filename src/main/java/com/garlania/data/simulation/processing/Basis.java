/*
 * Lists bases a processing figure can be counted on, each tied to a message text.
 */
package com.garlania.data.simulation.processing;

import com.garlania.data.resource.Messages;

public enum Basis {
    
    None (Messages.Basis_None),
    Order (Messages.Basis_Order),
    Unit (Messages.Basis_Unit),
    M3 (Messages.Basis_Volume),
    Kg (Messages.Basis_Weight);
    
    private final String name;
    
    private Basis (String name) {
        this.name = name;
    }
    
    /**
     * Yields the message text, not the constant name such as M3.
     */
    @Override
    public String toString() {
        return this.name;
    }
}
