/*
 * Returns the UserSettings held for a given user name.
 */
package com.garlania.data.util;

import com.garlania.data.auth.UserSettings;

public interface IUserSettingsProvider {
    UserSettings getUserSettings(String userName);
}
