/*
 * Optional compare preferences. By default getComparePreferences returns null and the setter
 * ignores its value.
 */
package com.garlania.data.experiment;

import com.garlania.data.options.ResultComparePreferences;

public interface IResultComparePreferences {
    default ResultComparePreferences getComparePreferences() {
        return null;
    }

    default void setComparePreferences(ResultComparePreferences comparePreferences) {
        ;
    }
}
