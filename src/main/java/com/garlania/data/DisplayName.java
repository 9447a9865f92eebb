/*
 * Runtime-visible type annotation that holds a display path as an array of strings.
 */
package com.garlania.data;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention	(RetentionPolicy.RUNTIME)
@Target		(ElementType.TYPE)

public @interface DisplayName {
	String[] path();
}
