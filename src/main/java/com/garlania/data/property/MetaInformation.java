/*
 * Caches the getter and setter maps per class, so reflection runs once for each class.
 * ConcurrentHashMap.computeIfAbsent builds the entry for a class at most once, even under
 * concurrent lookups.
 */
package com.garlania.data.property;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.jetbrains.annotations.NotNull;

public class MetaInformation {

    private static final Map<Class<?>, MetaInformation> cache = new ConcurrentHashMap<>();

    @NotNull
    public static MetaInformation getMetaInformation(Class<?> cls) {
        return cache.computeIfAbsent(cls, (c) -> new MetaInformation(c));
    }

    private Map<String, Entry> accessorMap = new HashMap<>();
    private Map<String, Entry> mutatorMap = new HashMap<>();
    private final Class<?> cls;

    public MetaInformation(Class<?> cls) {
        this.cls = cls;
        accessorMap = AbstractPropertyFiller.getAccessorMap(cls);
        mutatorMap = AbstractPropertyFiller.getMutatorMap(cls);
    }

    /**
     * Returns the cached map itself, which every caller for this class shares.
     */
    public Map<String, Entry> getAccessorMap(){
        return accessorMap;
    }

    public Map<String, Entry> getMutatorMap(){
        return mutatorMap;
    }
}
