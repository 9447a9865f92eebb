package com.garlania.data.custom_type_multi;

import com.garlania.data.IPersistable;
import com.garlania.data.custom_type.IParameterizedType;

/**
 * Interface for entities, which provide additional functionality for
 * {@link IGenericMultiCustomizedObject}, like getting the description string,
 * depending on internal parameters to distinguish the generic object,
 * representing the same type by similar instances, by additional information.
 * 
 *
 */
public interface IPersistableMultiCustomizedObject extends IGenericMultiCustomizedObject, IPersistable {
	@SuppressWarnings("unchecked")
	@Override
	default String getCustomTypeDescription(java.lang.Class<?> ctClass) {
		// Uses the instance's own description instead of the parameter count. The instance must
		// implement IParameterizedType, otherwise the cast throws ClassCastException. Empty or
		// unresolved types give "".
		return (!isCustomTypeEmpty(ctClass) && isCustomTypeResolved(ctClass))
				? ((IParameterizedType) getCustomTypeInstance(ctClass)).getDescription() : "";
	}
}
