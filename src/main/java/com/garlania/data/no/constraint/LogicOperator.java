/*
 * Enumerates the two logical operators, AND and OR.
 */
package com.garlania.data.no.constraint;

public enum LogicOperator {

    AND,
    OR;

}
