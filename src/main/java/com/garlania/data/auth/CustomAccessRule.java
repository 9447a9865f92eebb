/*
 * JPA entity stored as a SimpleEntity subtype with discriminator CustomAccessRule; each instance
 * binds one User to one accessible object with a chosen AccessRule.
 */
package com.garlania.data.auth;

import com.garlania.data.SimpleEntity;

import jakarta.persistence.DiscriminatorValue;
import jakarta.persistence.Entity;
import jakarta.persistence.ManyToOne;

@Entity
@DiscriminatorValue("CustomAccessRule")
public class CustomAccessRule extends SimpleEntity {

	/**
	 * IAccessible is an interface, so the mapping targets SimpleEntity; the object set here must
	 * be a mapped SimpleEntity subclass.
	 */
	@ManyToOne(targetEntity = SimpleEntity.class)
	private IAccessible accessible;

	@ManyToOne
	private User user;

	private AccessRule accessRule;

	public CustomAccessRule() {
	}

	public CustomAccessRule(IAccessible accessible, User user, AccessRule accessRule) {
		this.accessible = accessible;
		this.user = user;
		this.accessRule = accessRule;
	}

	public IAccessible getAccessible() {
		return accessible;
	}

	public void setAccessible(IAccessible accessible) {
		this.accessible = accessible;
	}

	public User getUser() {
		return user;
	}

	public void setUser(User user) {
		this.user = user;
	}

	public AccessRule getAccessRule() {
		return accessRule;
	}

	public void setAccessRule(AccessRule accessRule) {
		this.accessRule = accessRule;
	}

	/**
	 * Returns the accessible object's creator, or null when no object is set.
	 */
	public User getCreator() {
		return accessible != null ? accessible.getCreator() : null;
	}
}
