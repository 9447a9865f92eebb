/*
 * Plain holders for the two IAccessible values. The setters accept any value, null included,
 * without checks, and the getters return whatever was last set. Many objects may share one
 * creator.
 */
package com.garlania.data.auth;

import com.garlania.data.SimpleEntity;

import jakarta.persistence.ManyToOne;
import jakarta.persistence.MappedSuperclass;

/**
 * Access rule and creator of an object that CustomAccessRule can point to. Both are stored in the
 * subclass's own table; the access rule is stored by ordinal.
 */
@MappedSuperclass
public abstract class AbstractAccessible extends SimpleEntity implements IAccessible {

	private AccessRule accessRule;

	@ManyToOne
	private User creator;

	@Override
	public AccessRule getAccessRule() {
		return accessRule;
	}

	@Override
	public void setAccessRule(AccessRule accessRule) {
		this.accessRule = accessRule;
	}

	@Override
	public User getCreator() {
		return creator;
	}

	@Override
	public void setCreator(User creator) {
		this.creator = creator;
	}
}
