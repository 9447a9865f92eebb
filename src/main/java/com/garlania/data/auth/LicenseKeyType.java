/*
 * The two key kinds, held in LicenseKeyInfo.type.
 */
package com.garlania.data.auth;

public enum LicenseKeyType {
    ACTIVATION_KEY, SERVER;
}
