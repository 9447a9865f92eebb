/*
 * Two-value account status, either Active or Inactive.
 */
package com.garlania.data.auth;

public enum UserStatus {
    Active, Inactive
}
