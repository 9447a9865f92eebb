/*
 * Named license editions; the enum has no fields or behaviour.
 */
package com.garlania.data.auth;

public enum LicenseType {
    PROFESSIONAL,
    ACADEMIC,
    EVALUATION,
    PLE,
    SANDBOX,
    FEATURE_PREVIEW
}
