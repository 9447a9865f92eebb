/*
 * Lifecycle states an entity can be in: created or deleted.
 */
package com.garlania.service.domain;

public enum EntityState {
	CREATED,
    DELETED
}
