package com.garlania.data.custom_type_multi;

import com.garlania.data.IModelObject;
import com.garlania.data.custom_type.CustomType;
import com.garlania.data.custom_type.ParameterEntity;
import com.garlania.data.resource.Messages;
import com.garlania.data.scenario.Scenario;
import com.garlania.data.util.ReflectionUtil;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.text.MessageFormat;
import java.util.Collections;
import java.util.List;

/**
 * Interface for entities, which can contain multiple customizable classes.
 * 
 *
 */
public interface IGenericMultiCustomizedObject extends IModelObject {
	/**
	 * Obtains all customizable classes registered in this entity.
	 * 
	 * @return the array of customizable classes
	 */
	Class<?>[] getCTClasses();

	/**
	 * Obtains all customizable classes fields in the entity in the order they
	 * listed in {@link #getCTClasses()} array.
	 * 
	 * @return the array of field names
	 */
	String[] getCTFieldNames();

	/**
	 * Obtains all {@link CustomType} instances in the entity.
	 * 
	 * @return the instances of custom types registered in this entity
	 */
	CustomType<?>[] getCustomTypes();

	/**
	 * Obtains the custom type object by the name of the class field.
	 * 
	 * @param fieldName
	 *            the name of the field representing the custom type in the
	 *            entity
	 * @return the {@link CustomType} instance associated with this field
	 */
	default CustomType<?> getCustomType(String fieldName) {
		// The field is looked up on the runtime class. Its declared type must be parameterized,
		// e.g. CustomType<Foo>, because the first type argument becomes the key for
		// getCustomType(Class). A raw field type fails the ParameterizedType cast, and a wildcard
		// or type-variable argument fails the Class cast.
		Field f = ReflectionUtil.getField(fieldName, getClass());
		return getCustomType(
				(Class<?>) ((ParameterizedType) f.getGenericType()).getActualTypeArguments()[0]);
	}

	/**
	 * Obtains the class of the custom type object by the name of the class
	 * field.
	 * 
	 * @param fieldName
	 *            the name of the field representing the custom type in the
	 *            entity
	 * @return the class of object, specialized by custom type
	 */
	default Class<?> getCustomTypeClass(String fieldName) {
		// Returns null when no custom type is stored for the field. Each call to
		// getCustomType(String) repeats the reflective field lookup.
		return (getCustomType(fieldName) != null) ? getCustomType(fieldName).getCls() : null;
	}

	/**
	 * Checks whether a customizable class in the given field is not initialized
	 * yet.
	 * 
	 * @param fieldName
	 *            the name of the field representing the custom type in the
	 *            entity
	 * @return <code>true</code> if there is no instance initialized to this
	 *         custom type yet, <code>false</code> overwise
	 */
	default boolean isCustomTypeEmpty(String fieldName) {
		// A missing custom type counts as empty, so this returns true for null.
		return (getCustomType(fieldName) == null) || getCustomType(fieldName).isEmpty();
	}

	/**
	 * Checks whether a customizable class in the given field is completely
	 * resolved: is not empty and its class is resolved, if necessary.
	 * 
	 * @param fieldName
	 *            the name of the field representing the custom type in the
	 *            entity
	 * @return <code>true</code> if the custom type is completely defined,
	 *         <code>false</code> otherwise.
	 */
	default <T> boolean isCustomTypeResolved(String fieldName) {
		// A missing custom type counts as unresolved.
		return (getCustomType(fieldName) != null) && getCustomType(fieldName).isResolved();
	}

	/**
	 * Retrieves the object for a given field customizable class from a
	 * {@link CustomType} for custom type defined in this entity.
	 * 
	 * @param fieldName
	 *            the name of the field in which customizable type has to be
	 *            defined
	 * 
	 * @return the result of {@link CustomType#getInstance()} of custom type in
	 *         this entity
	 */
	default Object getCustomTypeInstance(String fieldName) {
		return (getCustomType(fieldName) != null) ? getCustomType(fieldName).getInstance() : null;
	}

	/**
	 * Retrieves the {@link CustomType} from a custom type field in this entity.
	 * 
	 * @param ctClass
	 *            the class of object, specialized by custom type
	 * 
	 * @return the resolved or non-resolved {@link CustomType} for this class,
	 *         if any
	 */
	<T> CustomType<T> getCustomType(Class<T> ctClass);

	/**
	 * Sets the custom type in the associated field in this entity.
	 * 
	 * @param ctClass
	 *            the class of object, specialized by custom type
	 * @param customType
	 *            a type of the custom object
	 */
	<T> void setCustomType(CustomType<T> customType, Class<T> ctClass);

	/**
	 * Retrieves the customizable class name from a {@link CustomType} for a
	 * custom type defined in this entity.
	 * 
	 * @param ctClass
	 *            the class of object, specialized by custom type
	 * 
	 * @return the customizable class name
	 */
	default <T> String getCustomTypeClassName(Class<T> ctClass) {
		return (getCustomType(ctClass) != null) ? getCustomType(ctClass).getClsName() : null;
	}

	/**
	 * Retrieves the customizable {@link Class} from a {@link CustomType} for a
	 * custom type defined in this entity.
	 * 
	 * @param ctClass
	 *            the class of object, specialized by custom type
	 * 
	 * @return the customizable class instance
	 */
	default <T> Class<? extends T> getCustomTypeClass(Class<T> ctClass) {
		return (getCustomType(ctClass) != null) ? getCustomType(ctClass).getCls() : null;
	}

	/**
	 * Sets the custom type to a field in this entity, automatically create a
	 * {@link CustomType} for a given {@link Class} instance.
	 * 
	 * @param ctClass
	 *            the class of object, specialized by custom type
	 * @param cls
	 *            the class of custom object
	 */
	default <T> void setCustomTypeClass(Class<? extends T> cls, Class<T> ctClass) {
		// Replaces any custom type already stored for ctClass. This entity is passed to the new
		// CustomType.
		setCustomType(new CustomType<T>(cls, this), ctClass);
	}

	/**
	 * Retrieves the underlying instance from a {@link CustomType} for a custom
	 * type defined in this entity.
	 * 
	 * @param ctClass
	 *            the class of object, specialized by custom type
	 * 
	 * @return the instance of customizable type
	 */
	default <T> T getCustomTypeInstance(Class<T> ctClass) {
		return (getCustomType(ctClass) != null) ? getCustomType(ctClass).getInstance() : null;
	}

	/**
	 * Create a new instance object of customizable type, defined in this
	 * entity.
	 * 
	 * @param ctClass
	 *            the class of object, specialized by custom type
	 * @return the instance of customizable type
	 */
	default <T> T getCustomTypeNewInstance(Class<T> ctClass) {
		return (getCustomType(ctClass) != null) ? getCustomType(ctClass).getNewInstance() : null;
	}

	/**
	 * Sets the instance of a custom type.
	 * 
	 * @param instance
	 *            the instance of customizable type
	 * @param ctClass
	 *            the class of object, specialized by custom type
	 */
	default <T> void setCustomTypeInstance(Object instance, Class<T> ctClass) {
		// The instance is typed as Object, so its type is not checked against T here. The existing
		// custom type for ctClass is replaced.
		setCustomType(new CustomType<T>((T) instance, this), ctClass);
	}

	/**
	 * Checks whether a customizable class in the given field is not initialized
	 * yet.
	 * 
	 * @param ctClass
	 *            the class of object, specialized by custom type
	 * @return <code>true</code> if there is no instance initialized to this
	 *         custom type yet, <code>false</code> overwise
	 */
	default <T> boolean isCustomTypeEmpty(Class<T> ctClass) {
		return (getCustomType(ctClass) == null) || getCustomType(ctClass).isEmpty();
	}

	/**
	 * Checks whether a customizable class in the given field is completely
	 * resolved: is not empty and its class is resolved, if necessary.
	 * 
	 * @param ctClass
	 *            the class of object, specialized by custom type
	 * @return <code>true</code> if the custom type is completely defined,
	 *         <code>false</code> otherwise.
	 */
	default <T> boolean isCustomTypeResolved(Class<T> ctClass) {
		return (getCustomType(ctClass) != null) && getCustomType(ctClass).isResolved();
	}

	/**
	 * Get a list of additional parameters for associated {@link CustomType}.
	 * 
	 * @param ctClass
	 *            the class of object, specialized by custom type
	 * @return the associated value of {@link CustomType#getParameters()}
	 */
	default <T> List<ParameterEntity<?>> getCustomTypeParameters(Class<T> ctClass) {
		// Returns an empty list rather than null when checkCustomType fails, so callers can
		// iterate without a null check. That empty list cannot be modified.
		return checkCustomType(ctClass) ? getCustomType(ctClass).getParameters()
				: Collections.emptyList();
	}

	/**
	 * Obtain a string with a short description of the object based on one of
	 * {@link CustomType}s, assigned to class fields in this object.
	 * 
	 * @param ctClass
	 *            the class of object, specialized by custom type
	 * 
	 * @return a string with the number of additional parameters, or an empty
	 *         string if the custom type is not completely defined.
	 */
	default String getCustomTypeDescription(java.lang.Class<?> ctClass) {
		// Empty, unresolved or missing custom types all give an empty string, not a count of zero.
		if (!this.checkCustomType(ctClass)) {
			return ""; //$NON-NLS-1$
		}
		// For example, three parameters give the label followed by ": 3". A null parameter list
		// falls back to "0".
		return MessageFormat.format("{0}: {1}", //$NON-NLS-1$
				Messages.FacilityData_AdditionalParameters,
				getCustomTypeParameters(ctClass) != null ? getCustomTypeParameters(ctClass).size()
						: "0"); //$NON-NLS-1$
	}

	/**
	 * Check whether the object is resolved and has defined the concrete type.
	 * 
	 * @param ctClass
	 *            the class of object, specialized by custom type
	 * @return true if the {@link CustomType} exists, is not empty and
	 *         {@link CustomType#isResolved()}
	 */
	default <T> boolean checkCustomType(java.lang.Class<T> ctClass) {
		// This is stricter than isCustomTypeResolved(Class) because it also rejects an empty
		// custom type. All three conditions must hold.
		return (getCustomType(ctClass) != null) && !getCustomType(ctClass).isEmpty()
				&& getCustomType(ctClass).isResolved();
	}

	/**
	 * Resets all internal basic types to their original state.
	 */
	default void resetCustomTypes() {
		// Null entries stand for unset fields and are skipped. The array itself must not be null.
		for (CustomType<?> ct : getCustomTypes()) {
			if (ct != null) {
				ct.reset();
			}
		}
	}

	Scenario getScenario();
}
