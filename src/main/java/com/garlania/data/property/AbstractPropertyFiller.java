/*
 * Builds by reflection a map from property name to an Entry wrapping a getter or setter of a
 * class. getAccessorMap and getMutatorMap pick one of two shared, field-less filler instances, and
 * each call fills a fresh map. The subclass decides which methods count (compatible) and what key
 * each gets (getFieldName).
 */
package com.garlania.data.property;

import com.garlania.data.util.ExceptionUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Stream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class AbstractPropertyFiller {
    public enum JavaBeanPrefix {IS, GET, SET}

    private static final Logger LOGGER = LoggerFactory.getLogger(AbstractPropertyFiller.class);

    private static final AccessorFiller accessorMapFiller = new AccessorFiller();
    private static final MutatorFiller mutatorMapFiller = new MutatorFiller();

    public static Map<String, Entry> getAccessorMap(Class<?> cls) {
        return getPropertiesMap(cls, accessorMapFiller);
    }

    public static Map<String, Entry> getMutatorMap(Class<?> cls) {
        return getPropertiesMap(cls, mutatorMapFiller);
    }

    /**
     * Reflection exceptions are only logged, and the map is still returned with whatever entries
     * were added before the failure, possibly none.
     */
    private static Map<String, Entry> getPropertiesMap(Class<?> cls, AbstractPropertyFiller mapFiller){
        HashMap<String, Entry> map = new HashMap<String, Entry>();
        try {
            mapFiller.analyzeClass(cls, map);
        } catch (NoSuchMethodException e) {
            LOGGER.warn("Exception occurred during reflection mechanism. Not possible to get method for passed method name.", e);
        } catch (IllegalAccessException e) {
            LOGGER.warn("Exception occurred during reflection mechanism. Not possible to get field value for passed Object reference.", e);
        }
        return map;
    }

    /**
     * putIfAbsent keeps the first method seen for a name, so a subclass override beats the
     * superclass method it overrides. getDeclaredMethods has no fixed order, so with overloads
     * such as setSize(int) and setSize(Integer) in one class, which one is kept is not fixed.
     */
    private void analyzeFields(Class<?> cls, Map<String, Entry> map){
        Stream.of(cls.getDeclaredMethods())
            .filter(this::compatible)
            .forEach(method -> {
                String fieldName = getFieldName(method);
                map.putIfAbsent(fieldName, new Entry(method));
            });
    }

    protected abstract String getFieldName(Method method);

    protected abstract boolean compatible(Method method );

    /**
     * Visits the class's own methods, then its whole superclass chain, then its interfaces.
     * Recursion stops when getSuperclass gives null, as it does for Object and for interfaces.
     */
    private void analyzeClass(Class<?> cls, Map<String, Entry> map) throws NoSuchMethodException, IllegalAccessException{
        if (cls != null) {
            analyzeFields(cls, map);
            analyzeClass(cls.getSuperclass(), map);
            Stream.of(cls.getInterfaces()).forEach(ExceptionUtil.rethrowConsumer(i -> analyzeClass(i, map)));
        }
    }

    protected abstract JavaBeanPrefix getJavaBeanPrefix(Field field);

    /**
     * ("name", SET) gives "setName", ("isActive", GET) gives "getActive", and ("isActive", IS)
     * keeps "isActive".
     */
    private static String fieldName2JavaBeanAccessorConvention(String fieldName, JavaBeanPrefix methodType) {
        String convention = null;
        String methodTypeLowerCase = methodType.name().toLowerCase();
        if (fieldName != null && fieldName.length() >= 1 && methodType != null) {
            if (fieldName.startsWith(JavaBeanPrefix.IS.name().toLowerCase())) {
                if (methodType == JavaBeanPrefix.IS) {
                    convention = fieldName;
                } else {
                    convention = methodTypeLowerCase + fieldName.substring(2);
                }
            } else {
                convention = methodTypeLowerCase + Character.toUpperCase(fieldName.charAt(0)) + fieldName.substring(1);
            }
        }
        return convention;
    }
}
