/*
 * Finds, by reflection, the first public field of an object's class whose type fits a requested
 * type, and caches the answer per pair of classes.
 */
package com.garlania.data.simulation.model;

import com.garlania.data.util.Pair;

import java.lang.reflect.Field;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Stream;

import lombok.AccessLevel;
import lombok.NoArgsConstructor;

@NoArgsConstructor(access = AccessLevel.PRIVATE)
class FieldsReflection
{

    /**
     * The key is the pair (runtime class, requested type). Empty results are cached too, so a
     * failed lookup is not repeated.
     */
    private static final ConcurrentHashMap<Pair<Class<?>, Class<?>>, Optional<Field>> cache = new ConcurrentHashMap<>();

    static Optional<Field> getFieldOfClass(final Object self, final Class<?> fieldClass)
    {
        return cache.computeIfAbsent(new Pair<>(self.getClass(), fieldClass), pair -> {
            // getFields covers public fields only, including inherited ones. Java does not specify
            // their order, so with several matching fields the chosen one is not fixed by the
            // language.
            return Stream.of(pair.getFirst().getFields())
                    .filter(f -> pair.getSecond().isAssignableFrom(f.getType()))
                    .findFirst();
        });
    }

}
