/*
 * Contract for objects that expose and accept a UUID identifier.
 */
package com.garlania.service.domain;

import java.util.UUID;

public interface Identifiable {
	
	UUID getUuid();
	
	void setUuid(UUID uuid);
}
