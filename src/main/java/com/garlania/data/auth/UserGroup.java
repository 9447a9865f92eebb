/*
 * Enum of user groups; each constant carries a display text from Messages, which toString returns
 * instead of the constant name.
 */
package com.garlania.data.auth;

import com.garlania.data.resource.Messages;

public enum UserGroup {
	UnknownUser(Messages.UserGroups_UnknownUser),
	User(Messages.UserGroups_User),
	ServerAdmin(Messages.UserGroups_ServerAdmin),
	Ple(Messages.UserGroups_Ple),
	Trial(Messages.UserGroups_Trial);

	
	private final String name ;
	
	private UserGroup(String name) {
		this.name = name ;
	}

	@Override
	public String toString() {
		return this.name ;
	}

}
