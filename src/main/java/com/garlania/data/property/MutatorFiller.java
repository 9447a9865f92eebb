/*
 * Selects public, non-static methods that start with "set" and take exactly one parameter, and
 * keys each by its property name.
 */
package com.garlania.data.property;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public class MutatorFiller extends AbstractPropertyFiller {

    @Override
    protected  AbstractPropertyFiller.JavaBeanPrefix getJavaBeanPrefix(Field field) {
        return AbstractPropertyFiller.JavaBeanPrefix.SET;
    }

    @Override
    protected String getFieldName(Method method) {
        String name = method.getName();
        return name.substring(3, 4).toLowerCase() + name.substring(4);
    }

    @Override
    protected boolean compatible(Method method ) {
        // the name must be longer than the prefix so that a property name remains
        boolean matchPrefix = method.getName().startsWith("set") && method.getName().length() > 3;
        boolean oneParameter = method.getParameterCount() == 1;
        int modifiers = method.getModifiers();
        boolean correctModifiers = Modifier.isPublic( modifiers ) && !Modifier.isStatic( modifiers );
        return matchPrefix && oneParameter && correctModifiers;
    }
}
