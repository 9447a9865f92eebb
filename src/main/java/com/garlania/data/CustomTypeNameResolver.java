/*
 * Turns a CustomType into a display name. A null type yields the not-found message, as does a
 * class that is neither set nor loadable by its stored name; in that case the
 * ClassNotFoundException is swallowed. Otherwise the CustomTypeClass annotation name wins. Next,
 * four fixed simple names map to message texts, and any other class returns its own simple name.
 */
package com.garlania.data;

import com.garlania.data.custom_type.CustomType;
import com.garlania.data.custom_type.CustomTypeClass;
import com.garlania.data.resource.Messages;

public class CustomTypeNameResolver {
	
	public static String getName (CustomType<?> customType) {
		
		if (null == customType) return Messages.CustomTypeManager_Type_not_found;
		
		Class<?> cls = customType.getCls();
		
		if (null == cls) {
			try {
				cls = Class.forName(customType.getClsName());
			} catch (ClassNotFoundException e) {
			}
		}
		
		if (null == cls) return Messages.CustomTypeManager_Type_not_found;
		
		final CustomTypeClass customTypeAnnotation = cls.getAnnotation(CustomTypeClass.class);
		
		if (null != customTypeAnnotation) {
			return customTypeAnnotation.name();
		}
		
		if ("DC".equals(cls.getSimpleName())) {
			return Messages.Text_DC;
		}

		if ("Factory".equals(cls.getSimpleName())) {
			return Messages.Text_Factory;
		}

		if ("Customer".equals(cls.getSimpleName())) {
			return Messages.Text_Customer;
		}

		if ("Supplier".equals(cls.getSimpleName())) {
			return Messages.Text_Supplier;
		}

		return cls.getSimpleName();
	}
	
}
