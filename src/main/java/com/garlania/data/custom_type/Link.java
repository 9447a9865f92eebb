/*
 * Runtime field annotation naming one or more persistable classes for a field; the extra flag
 * single defaults to true.
 */
package com.garlania.data.custom_type;

import com.garlania.data.IPersistable;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Link {

	public Class<? extends IPersistable>[] linkType();
	public boolean single() default true;
}
