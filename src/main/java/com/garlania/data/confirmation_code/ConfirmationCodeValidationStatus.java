/*
 * Possible results of validating a confirmation code.
 */
package com.garlania.data.confirmation_code;

/**
 * ConfirmationCode validation statuses
 */
public enum ConfirmationCodeValidationStatus {
    Valid,
    Expired,
    Invalid,
    AlreadyUsed
}
