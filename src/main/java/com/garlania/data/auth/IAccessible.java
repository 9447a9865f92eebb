/*
 * Implemented by objects that carry an access rule and a creator.
 */
package com.garlania.data.auth;

public interface IAccessible {
    AccessRule getAccessRule();

    void setAccessRule(AccessRule rule);

    User getCreator();

    void setCreator(User creator);
}
