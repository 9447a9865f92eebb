/*
 * Status values an ExtensionClass holds in its status field.
 */
package com.garlania.data.project;

public enum ExtensionClassStatus {
    SAME,
    REMOVED,
    ADDED,
    CHANGED;
}
