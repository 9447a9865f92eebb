/*
 * Optional result option preferences. The defaults return null and drop any value set until an
 * implementation overrides both.
 */
package com.garlania.data.experiment;

import com.garlania.data.options.ResultOptionsPreferences;

public interface IResultOptionsPreferences {
    default ResultOptionsPreferences getPreferences() {
        return null;
    }

    default void setPreferences(ResultOptionsPreferences preferences) {
        ;
    }
}
