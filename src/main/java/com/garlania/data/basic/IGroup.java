package com.garlania.data.basic;

/**
 * Interface to refer to all "Groups"
 *
 */
public interface IGroup {

    //! Return the group decorated name
    /**
     * @return the decorated name
     */
    default String getDecoratedName() {
        // Wraps toString() in brackets, so each implementation controls the inner text.
        return String.format("[%s]", this);
    }
}
