/*
 * String constants for JPA and Hibernate UUID and column-definition mappings.
 */
package com.garlania.service.domain.util;

public class JPAConstants {

    public static final String UUID_TYPE = "org.hibernate.type.UUIDCharType";

    public static final String TEXT_COLUMN_DEFINITION = "TEXT";
}
