package com.garlania.data.statistics;

import org.jetbrains.annotations.NotNull;

public interface StatisticsKey {
    String getName();

    default String getI18nName() {
        return getName();
    }

    /**
     * Finds a {@link StatisticsKey} by a given name.
     * If the name is the same as a key defined in {@link StatisticsKeys} then that key is taken.
     * Otherwise a {@link CustomStatisticsKey} is created and returned.
     *
     * @param name the name of the key
     * @return a {@link StatisticsKey} with a given name, a {@link StatisticsKeys} if the name is the same else a {@link CustomStatisticsKey}
     */
    @NotNull
    static StatisticsKey of(String name) {
        // Only an exact, case-sensitive enum constant name gives a StatisticsKeys value. A null
        // name throws NullPointerException from valueOf, which is not caught here.
        try {
            return StatisticsKeys.valueOf(name);
        } catch (IllegalArgumentException ex) {
            return new CustomStatisticsKey(name);
        }
    }
}
