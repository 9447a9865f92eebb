package com.garlania.data.custom_type_multi;

import com.garlania.data.custom_type.IParameterizedType;

/**
 * Interface for entities, which provide additional functionality for
 * {@link IPersistableMultiCustomizedObject}, which can be serialized to
 * database.
 * 
 * @param <T>
 *            the class of custom type of the object
 * 
 */
public interface IPersistableReducedCustomizedObject<T extends IParameterizedType>
		extends IGenericReducedCustomizedObject<T>, IPersistableMultiCustomizedObject {
	@Override
	default String getCustomTypeDescription(Class<?> ctClass) {
		// Names the persistable implementation explicitly, so the instance's description is used,
		// not the parameter-count text.
		return IPersistableMultiCustomizedObject.super.getCustomTypeDescription(ctClass);
	}
}
