/*
 * Two sort directions, ascending and descending, with no other state.
 */
package com.garlania.data.project.table;

public enum SortOrder {
    ASC,
    DESC
}
