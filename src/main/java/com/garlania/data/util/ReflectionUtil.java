/*
 * Reflection helpers for the data layer that resolve the element type of generic fields and
 * methods, collect fields and methods along a superclass chain, read and write field values, find
 * fields or accessors by name, and scan the classpath for subclasses. Lookups that are repeated
 * often are memoised in static concurrent maps keyed by the reflected member or by the query
 * tuple, so results are shared across threads and kept for the life of the class loader. The
 * name-based finders, such as getField, getFieldIgnoreCase and the annotation-filtered field
 * lists, are combined by getFieldForImport into a fallback chain.
 */
package com.garlania.data.util;

import com.garlania.data.IPersistable;
import com.garlania.data.custom_type.Parameter;
import com.garlania.data.import_export.ExportAnnotation;
import com.garlania.data.scenario.Scenario;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.annotation.ClassPathScanningCandidateComponentProvider;
import org.springframework.core.type.filter.AssignableTypeFilter;

public class ReflectionUtil {
    private static final Logger LOGGER = LoggerFactory.getLogger(ReflectionUtil.class);
    /**
     * Keyed by the field itself; holds the class of its first generic type argument.
     */
    private static final Map<Field, Class<?>> FIELDS_GENERIC_CACHE = new ConcurrentHashMap<>();
    private static final Map<Method, Class<?>> METHODS_GENERIC_CACHE = new ConcurrentHashMap<>();
    /**
     * Keyed by (start class, exclusive parent, annotation), where either of the last two may be
     * null; the cached list is the instance handed to every caller with that key.
     */
    private static final Map<Triple<Class<?>, Class<?>, Class<? extends Annotation>>, List<Field>> CLASS_FIELDS_CACHE = new ConcurrentHashMap<>();
    private static final Map<Triple<Class<?>, Class<?>, Class<? extends Annotation>>, List<Method>> CLASS_METHODS_CACHE = new ConcurrentHashMap<>();
    private static final Map<Class<?>, Field> SCENARIO_PERSISTABLE_EDITABLE_LIST_FIELD_BY_CLASS = new ConcurrentHashMap<>();

    private ReflectionUtil() {
    }

    /**
     * Computes once per field through the cache; because a concurrent map's computeIfAbsent stores
     * nothing for a null result, fields whose argument is a wildcard or type variable are
     * recomputed on every call.
     */
    public static final <T> Class<T> getGenericClass(Field field) {
        Class<?> cls = FIELDS_GENERIC_CACHE.computeIfAbsent(field,
            ExceptionUtil.logException(LOGGER, f -> getGenericClass((ParameterizedType) f.getGenericType())));
        return (Class<T>) cls;
    }

    public static final <T> Class<T> getGenericClass(Method method) {
        Class<?> cls = METHODS_GENERIC_CACHE.computeIfAbsent(method,
            ExceptionUtil.logException(LOGGER, m -> getGenericClass((ParameterizedType) method.getGenericReturnType())));
        return (Class<T>) cls;
    }

    public static final boolean isGenericClassExtends(Field field, Class<?> possibleParentClass) {
        // A null candidate parent yields false instead of being dereferenced.
        return possibleParentClass != null && possibleParentClass.isAssignableFrom(getGenericClass(field));
    }

    public static boolean isGenericClassExtends(Method method, Class<?> clazz) {
        return clazz.isAssignableFrom(ReflectionUtil.getGenericClass(method));
    }

    public static boolean isClassExtends(Class<?> cls, Class<?> possibleParentClass) {
        return possibleParentClass.isAssignableFrom(cls);
    }

    public static boolean isClassExtendsAny(Class<?> cls, Class<?>... classes) {
        for (Class<?> c : classes) {
            if (c.isAssignableFrom(cls)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Takes only the first type argument: List<String> gives String, List<Map<K, V>> gives the raw
     * Map, and a wildcard or type variable such as List<? extends X> gives null.
     */
    private static <T> Class<T> getGenericClass(ParameterizedType type) {
        try {
            Type genericType = type.getActualTypeArguments()[0];
            if (genericType instanceof Class<?>) {
                return (Class<T>) genericType;
            }
            if (!(genericType instanceof ParameterizedType)) {
                return null;
            }
            return (Class<T>) ((ParameterizedType) genericType).getRawType();
        } catch (Exception e) {
            LOGGER.warn("Exception", e);
            return null;
        }

    }

    public static List<Field> getFields(Class<?> startClass) {
        return getFieldsWithAnnotation(startClass, null, null);
    }

    public static List<Field> getFields(Class<?> startClass, Class<?> exclusiveParent) {
        return getFieldsWithAnnotation(startClass, exclusiveParent, null);
    }

    public static List<Field> getFieldsWithAnnotation(Class<?> startClass, Class<? extends Annotation> annotation) {
        return getFieldsWithAnnotation(startClass, null, annotation);
    }

    /**
     * Returns the cached list itself, so a caller that adds to or removes from it changes the
     * result for every later call with the same arguments.
     */
    public static List<Field> getFieldsWithAnnotation(Class<?> startClass, Class<?> exclusiveParent, Class<? extends Annotation> annotation) {
        return CLASS_FIELDS_CACHE.computeIfAbsent(new Triple<>(startClass, exclusiveParent, annotation),
            tr -> getFieldsWithAnnotationImpl(tr.getFirst(), tr.getSecond(), tr.getThird()));
    }

    /**
     * Collects non-static declared fields of this class first, then appends those of each
     * superclass in turn, so subclass fields come before inherited ones; the walk stops before
     * exclusiveParent, or at the top of the hierarchy when it is null.
     */
    private static List<Field> getFieldsWithAnnotationImpl(Class<?> startClass, Class<?> exclusiveParent, Class<? extends Annotation> annotation) {
        List<Field> fields = Stream.of(startClass.getDeclaredFields())
            .filter(f -> !Modifier.isStatic(f.getModifiers()))
            .filter(f -> annotation == null || f.isAnnotationPresent(annotation))
            .collect(Collectors.toList());

        Class<?> parentClass = startClass.getSuperclass();
        // Example: for C extends B extends A with exclusiveParent A, fields of C and B are
        // returned and those of A and above are not.
        if (parentClass != null && (exclusiveParent == null || !parentClass.equals(exclusiveParent))) {
            fields.addAll(getFieldsWithAnnotationImpl(parentClass, exclusiveParent, annotation));
        }
        return fields;
    }

    public static List<Method> getMethodsWithAnnotation(Class<?> startClass, Class<? extends Annotation> annotation) {
        return getMethodsWithAnnotation(startClass, null, annotation);
    }

    /**
     * Like the field variant, the list is shared through the cache and should not be modified by
     * callers.
     */
    public static List<Method> getMethodsWithAnnotation(Class<?> startClass, Class<?> exclusiveParent, Class<? extends Annotation> annotation) {
        return CLASS_METHODS_CACHE.computeIfAbsent(new Triple<>(startClass, exclusiveParent, annotation),
            tr -> getMethodWithAnnotationImpl(tr.getFirst(), tr.getSecond(), tr.getThird()));
    }

    private static List<Method> getMethodWithAnnotationImpl(Class<?> startClass, Class<?> exclusiveParent,
        Class<? extends Annotation> annotation) {
        List<Method> methods = Stream.of(startClass.getDeclaredMethods())
            .filter(f -> !Modifier.isStatic(f.getModifiers()))
            .filter(f -> annotation == null || f.isAnnotationPresent(annotation))
            .collect(Collectors.toList());
        Class<?> parentClass = startClass.getSuperclass();
        // Comparing against a null exclusiveParent is always unequal, so a null value walks the
        // whole chain just as the field version does.
        if (null != parentClass && !parentClass.equals(exclusiveParent)) {
            methods.addAll(getMethodWithAnnotationImpl(parentClass, exclusiveParent, annotation));
        }
        return methods;
    }

    /**
     * Accessibility is switched on only for the write and restored afterwards; a failing write is
     * logged and swallowed, leaving the field unchanged without any signal to the caller.
     */
    public static void setFieldValue(Field field, Object object, Object value) {
        boolean originalAccessible = field.isAccessible();
        if (!originalAccessible) {
            field.setAccessible(true);
        }
        try {
            field.set(object, value);
        } catch (Exception e) {
            LOGGER.warn("Exception", e);
        }
        field.setAccessible(originalAccessible);
    }

    public static void setFieldValue(String fieldName, Object object, Object value) {
        // Searches the runtime class and its superclasses up to Object; a name found nowhere gives
        // a null field.
        Field field = getField(fieldName, object.getClass());
        setFieldValue(field, object, value);
    }

    @Deprecated
    public static Object getFieldValue(Field field, Object object) {
        // Returns null instead of throwing when the read fails, restoring accessibility on both
        // paths.
        boolean originalAccessible = field.isAccessible();
        if (!originalAccessible) {
            field.setAccessible(true);
        }
        try {
            Object objectValue = field.get(object);
            field.setAccessible(originalAccessible);
            return objectValue;
        } catch (Exception e) {
            field.setAccessible(originalAccessible);
            return null;
        }
    }

    public static Object invokeMethod(Method method, Object obj, Object... args) {
        try {
            // Any failure, including an exception thrown by the target method, is logged and
            // reported as a null result, which callers cannot tell apart from a method that
            // returned null.
            return method.invoke(obj, args);
        } catch (Exception e) {
            LOGGER.warn("Exception", e);
            return null;
        }
    }

    public static Field getField(String fieldName, Class<?> startClass) {
        return getField(fieldName, startClass, Object.class);
    }

    public static boolean hasField(String fieldName, Class<?> startClass) {
        return getField(fieldName, startClass) != null;
    }

    /**
     * Matches only fields carrying the annotation; if none has the given name, orElseThrow raises
     * NoSuchElementException.
     */
    public static <T extends Annotation> T getAnnotationOnField(String fieldName, Class<?> cls, Class<T> annotation) {
        return getFieldsWithAnnotation(cls, annotation).stream()
            .filter(f -> f.getName().equals(fieldName))
            .map(f -> f.getAnnotation(annotation))
            .findFirst()
            .orElseThrow();
    }

    /**
     * Looks only at fields declared directly on the instance's runtime class, not inherited ones,
     * and leaves the field accessible; any failure is rethrown as IllegalArgumentException.
     */
    public static Object getFieldValue(String fieldName, Object instance) {
        try {
            Class<?> cls = instance.getClass();
            Field field = cls.getDeclaredField(fieldName);
            field.setAccessible(true);
            return field.get(instance);
        } catch (Exception e) {
            throw new IllegalArgumentException("Field " + fieldName + " is not exists");
        }
    }

    /**
     * Prefers a declared field anywhere up to Object, then falls back to a public getter's return
     * type, and gives null when neither exists.
     */
    @Nullable
    public static Class<?> getPropertyType(String fieldName, Class<?> startClass) {
        Field field = getField(fieldName, startClass, Object.class);
        if (field != null) {
            return field.getType();
        }
        var readMethod = getReadMethod(fieldName, startClass);
        if (readMethod == null) {
            return null;
        }
        return readMethod.getReturnType();
    }

    @Nullable
    public static Method getReadMethod(String fieldName, Class<?> startClass) {
        try {
            // Builds the getter name by capitalising the first letter, e.g. "name" becomes
            // getName; only public methods, inherited ones included, with no parameters match, and
            // an empty name throws from substring.
            return startClass.getMethod("get" + fieldName.substring(0, 1).toUpperCase() + fieldName.substring(1));
        } catch (NoSuchMethodException e) {
            return null;
        }
    }

    @Nullable
    public static Method getWriteMethod(String fieldName, Class<?> startClass) {
        String expectedMethodName = "set" + fieldName.substring(0, 1).toUpperCase() + fieldName.substring(1);
        // Any public one-parameter method with the setter name matches; with overloads such as
        // setX(int) and setX(String), findAny may return either.
        return Arrays.stream(startClass.getMethods())
            .filter(m -> expectedMethodName.equals(m.getName()) && m.getParameterCount() == 1)
            .findAny()
            .orElse(null);
    }

    /**
     * Walks up the superclass chain until it reaches exclusiveParent, whose own fields are not
     * searched; exclusiveParent must lie on that chain, or the walk reaches a null superclass.
     */
    public static Field getField(String fieldName, Class<?> startClass, Class<?> exclusiveParent) {
        Class<?> currentClass = startClass;
        while (!currentClass.equals(exclusiveParent)) {
            try {
                return currentClass.getDeclaredField(fieldName);
            } catch (NoSuchFieldException e) {
                currentClass = currentClass.getSuperclass();
            }
        }
        return null;
    }

    /**
     * Returns the first declared field, nearest class first, whose name matches ignoring case;
     * fields of Object are never checked.
     */
    public static Field getFieldIgnoreCase(String fieldName, Class<?> startClass) {
        Class<?> currentClass = startClass;
        while (!currentClass.equals(Object.class)) {

            for (Field field : currentClass.getDeclaredFields()) {
                if (field.getName().equalsIgnoreCase(fieldName.toLowerCase())) {
                    return field;
                }
            }
            currentClass = currentClass.getSuperclass();
        }
        return null;
    }

    /**
     * Resolves an import column name by trying, in order, an exact field name, a case-insensitive
     * name, an ExportAnnotation exportName and finally a Parameter name; null means no strategy
     * matched.
     */
    public static Field getFieldForImport(String fieldName, Class<?> startClass) {
        Field field = null;
        field = getField(fieldName, startClass);
        if (field != null) {
            return field;
        }
        field = getFieldIgnoreCase(fieldName, startClass);
        if (field != null) {
            return field;
        }
        // Each field is guaranteed to carry the annotation here because the list was filtered on
        // it, so getAnnotation is not null.
        field = getFieldsWithAnnotation(startClass, ExportAnnotation.class).stream()
            .filter(f -> f.getAnnotation(ExportAnnotation.class).exportName().equals(fieldName))
            .findFirst()
            .orElse(null);
        if (field != null) {
            return field;
        }
        field = getFieldsWithAnnotation(startClass, Parameter.class).stream()
            .filter(f -> f.getAnnotation(Parameter.class).name().equals(fieldName))
            .findFirst()
            .orElse(null);
        return field;
    }

    @Deprecated
    public static <T extends IPersistable> Field getScenarioEditableListField(Class<T> cls) {
        // Finds the first field of Scenario whose declared type is exactly List and whose element
        // type is the given class; the result is cached per class, while a missing list throws and
        // caches nothing.
        return SCENARIO_PERSISTABLE_EDITABLE_LIST_FIELD_BY_CLASS.computeIfAbsent(
            cls,
            c -> getFields(Scenario.class)
                .stream()
                .filter(f -> f.getType() == List.class && (Class<T>) (Class<?>) getGenericClass(f) == c)
                .findFirst()
                .orElseThrow(() -> new IllegalArgumentException(MessageFormat.format(
                    "scenario do not have list with type: {0}",
                    c.getSimpleName()
                )))
        );
    }

    public static <T> List<Class<? extends T>> getSubclasses(@NotNull Class<T> clazz) {
        return getSubclasses(clazz, null);
    }

    /**
     * A null filter accepts every candidate; otherwise a class is kept only when the filter
     * returns true.
     */
    public static <T> List<Class<? extends T>> getSubclasses(@NotNull Class<T> clazz, @Nullable Function<Class<? extends T>, Boolean> filter) {
        ArrayList<Class<? extends T>> classes = new ArrayList<>();
        String packageName = clazz.getPackageName();
        ClassPathScanningCandidateComponentProvider provider = new ClassPathScanningCandidateComponentProvider(false);
        provider.addIncludeFilter(new AssignableTypeFilter(clazz));
        // Only the package of clazz and the packages below it are scanned, so subclasses elsewhere
        // are not found.
        for (var beanDefinition : provider.findCandidateComponents(packageName)) {
            try {
                var foundClass = (Class<? extends T>) Class.forName(beanDefinition.getBeanClassName());
                // The base class itself is excluded even though it matches its own assignable-type
                // filter.
                if (foundClass != clazz && clazz.isAssignableFrom(foundClass) &&
                    Optional.ofNullable(filter).map(f -> f.apply(foundClass)).orElse(true)) {
                    classes.add(foundClass);
                }
            } catch (ClassNotFoundException e) {
                // Unlike getSamePackageSubclasses, a class that cannot be loaded aborts the whole
                // scan here.
                throw new RuntimeException("Class not found: " + beanDefinition.getBeanClassName(), e);
            }
        }
        return classes;
    }

    public static List<Class<?>> getSamePackageSubclasses(Class<?> baseClass) {
        var classes = new ArrayList<Class<?>>();
        var packageName = baseClass.getPackageName();
        var provider = new ClassPathScanningCandidateComponentProvider(false);
        provider.addIncludeFilter(new AssignableTypeFilter(baseClass));
        for (var beanDefinition : provider.findCandidateComponents(packageName)) {
            try {
                Class<?> clazz = Class.forName(beanDefinition.getBeanClassName());
                if (clazz != baseClass && baseClass.isAssignableFrom(clazz)) {
                    classes.add(clazz);
                }
            } catch (ClassNotFoundException e) {
                // A class that cannot be loaded is logged and skipped, and the scan goes on with
                // the rest.
                LOGGER.error("Failed to find class", e);
            }
        }
        return classes;
    }

    public static <T> T createInstance(Class<T> clazz) {
        try {
            // Needs a no-argument constructor the caller can access; a missing constructor or any
            // exception during construction is rethrown wrapped in RuntimeException.
            return clazz.getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
