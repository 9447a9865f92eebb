/*
 * Runtime-retained export options. By default nothing is excluded, key-value layout is on, and the
 * whitelist is empty.
 */
package com.garlania.data.import_export;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface ExportSettings {
    public boolean isExcluded() default false;
    public boolean isCollection() default false;
    public boolean isKeyValue() default true;
    public String[] whiteListProperties() default {};
    public boolean isSeparatePage() default false;
    public boolean isNullable() default false;
}
