/*
 * Runtime-retained annotation carrying an export name and an encryption flag that defaults to
 * false.
 */
package com.garlania.data.import_export;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface ExportAnnotation {
    public String exportName();
    public boolean isEncrypted() default false;
}
