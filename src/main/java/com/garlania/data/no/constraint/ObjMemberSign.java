package com.garlania.data.no.constraint;

/**
 *
 * Sign of member of objective function. <p>
 * Plus adds member to objective, minus subtracts member from objective.
 */
public enum ObjMemberSign {

    MINUS("-"),
    PLUS("+");

    private final String text;

    /**
     * Returns the symbol, not the constant name. Use name() for valueOf lookups.
     */
    @Override
    public String toString() {
        return this.text;
    }

    private ObjMemberSign(final String text) {
        this.text = text;
    }

}
