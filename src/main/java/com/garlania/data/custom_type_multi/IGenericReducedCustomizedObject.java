package com.garlania.data.custom_type_multi;

import com.garlania.data.custom_type.CustomType;
import com.garlania.data.custom_type.ParameterEntity;

import java.util.List;

/**
 * Extends the {@link IGenericMultiCustomizedObject} with some methods to obtain
 * customizable classes from the default custom type field in individual classes.
 * 
 *
 */
public interface IGenericReducedCustomizedObject<T> extends IGenericMultiCustomizedObject {
	/**
	 * Obtains the class of the single custom type from this entity.
	 * 
	 * @return the class of the registered custom type
	 */
	Class<T> getSingleCustomTypeClass();

	/**
	 * Returns the field name for the single custom type. 
	 * 
	 * @return the name of the custom type field
	 */
	public default String getSingleCustomTypeFieldName() {
		// This is the default field name, and getCTFieldNames() reports it. Implementations whose
		// field has another name override this.
		return "customType";
	}

	/**
	 * Obtains the custom type object of the <code>T</code> class.
	 * 
	 * @return the {@link CustomType} instance associated with this field
	 */
	CustomType<T> getCustomType();

	/**
	 * Sets the custom type in the associated field in this entity.
	 * 
	 * @param customType
	 *            a type of the custom object
	 */
	void setCustomType(CustomType<T> customType);

	@Override
	default Class<?>[] getCTClasses() {
		// A single-element array keeps the multi-type contract: index 0 pairs with index 0 of
		// getCTFieldNames().
		return new Class<?>[] { getSingleCustomTypeClass() };
	}

	@Override
	default String[] getCTFieldNames() {
		return new String[] { getSingleCustomTypeFieldName() };
	}

	@Override
	default <D> CustomType<D> getCustomType(java.lang.Class<D> ctClass) {
		// ctClass is ignored and the single custom type is always returned. The cast is unchecked,
		// so callers should pass getSingleCustomTypeClass().
		return (CustomType<D>) getCustomType();
	}

	@Override
	default CustomType<?> getCustomType(String fieldName) {
		// fieldName is ignored, so no reflective lookup happens, unlike the inherited default.
		return getCustomType();
	}

	@Override
	default <D> void setCustomType(CustomType<D> customType, java.lang.Class<D> ctClass) {
		// ctClass is ignored, and the value is always stored in the single custom type field.
		setCustomType((CustomType<T>) customType);
	}

	@Override
	default CustomType<?>[] getCustomTypes() {
		// The element is null while no custom type is set. resetCustomTypes() skips it.
		return new CustomType<?>[] { getCustomType() };
	}

	// -----------------------------------------
	// GENERIC CUSTOM TYPE
	// -----------------------------------------

	/**
	 * Retrieves the customizable {@link Class} from a custom type field in this
	 * entity.
	 * 
	 * @return the class of object, specialized by custom type
	 */
	default Class<? extends T> getCustomTypeClass() {
		// These shortcuts go through the class-keyed defaults, so overriding those also changes
		// these.
		return getCustomTypeClass(getSingleCustomTypeClass());
	}

	/**
	 * Sets the custom type to a field in this entity, automatically create a
	 * {@link CustomType} for a given {@link Class} instance.
	 * 
	 * @param cls
	 *            the class of custom object
	 */
	default void setCustomTypeClass(Class<? extends T> cls) {
		setCustomTypeClass(cls, getSingleCustomTypeClass());
	}

	/**
	 * Checks whether a customizable class in the given field is not initialized
	 * yet.
	 * 
	 * @return <code>true</code> if there is no instance initialized to this
	 *         custom type yet, <code>false</code> overwise
	 */
	default boolean isCustomTypeEmpty() {
		return isCustomTypeEmpty(getSingleCustomTypeClass());
	}

	/**
	 * Retrieves the underlying instance from a {@link CustomType} for a custom
	 * type defined in this entity.
	 * 
	 * @return the instance of customizable type
	 */
	default T getCustomTypeInstance() {
		return getCustomTypeInstance(getSingleCustomTypeClass());
	}

	/**
	 * Sets the instance of a custom type.
	 * 
	 * @param customTypeInstance
	 *            the instance of customizable type
	 */
	default void setCustomTypeInstance(T customTypeInstance) {
		setCustomTypeInstance(customTypeInstance, getSingleCustomTypeClass());
	}

	/**
	 * Checks whether a customizable class in the given field is completely
	 * resolved: is not empty and its class is resolved, if necessary.
	 * 
	 * @return <code>true</code> if the custom type is completely defined,
	 *         <code>false</code> otherwise.
	 */
	default boolean isCustomTypeResolved() {
		return isCustomTypeResolved(getSingleCustomTypeClass());
	}

	/**
	 * Get a list of additional parameters for associated {@link CustomType}.
	 * 
	 * @return the associated value of {@link CustomType#getParameters()}
	 */
	default List<ParameterEntity<?>> getCustomTypeParameters() {
		return getCustomTypeParameters(getSingleCustomTypeClass());
	}

	/**
	 * Create a new instance object of customizable type, defined in this
	 * entity.
	 * 
	 * @return the instance of customizable type
	 */
	default T getCustomTypeNewInstance() {
		return getCustomTypeNewInstance(getSingleCustomTypeClass());
	}

	/**
	 * Obtain a string with a short description of the object based on one of
	 * {@link CustomType}s, assigned to class fields in this object.
	 * 
	 * @return a string with a short description of the custom type, or an
	 *         empty string if the custom type is not completely defined.
	 */
	default String getCustomTypeDescription() {
		return getCustomTypeDescription(getSingleCustomTypeClass());
	}
}
