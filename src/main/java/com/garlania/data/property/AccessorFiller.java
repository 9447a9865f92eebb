/*
 * Selects public, non-static getters that take no parameters and keys each by its property name. A
 * method returning boolean or Boolean counts only with the "is" prefix, and any other method only
 * with "get", so a boolean getActive() is not mapped.
 */
package com.garlania.data.property;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public class AccessorFiller extends AbstractPropertyFiller {

    @Override
    protected  AbstractPropertyFiller.JavaBeanPrefix getJavaBeanPrefix(Field field) {
        AbstractPropertyFiller.JavaBeanPrefix javaBeanPrefix = AbstractPropertyFiller.JavaBeanPrefix.GET;
        if (field.getType() == boolean.class || field.getType() == Boolean.class) {
            javaBeanPrefix = AbstractPropertyFiller.JavaBeanPrefix.IS;
        }
        return javaBeanPrefix;
    }

    /**
     * Strips the prefix that compatible already checked and lowercases the next letter: isActive
     * gives active, and getName gives name.
     */
    @Override
    protected String getFieldName(Method method) {
        boolean b = method.getReturnType() == boolean.class || method.getReturnType() == Boolean.class;
        String name = method.getName();
        return b ?
            name.substring(2, 3).toLowerCase() + name.substring(3) :
            name.substring(3, 4).toLowerCase() + name.substring(4);
    }

    @Override
    protected boolean compatible(Method method) {
        boolean b = method.getReturnType() == boolean.class || method.getReturnType() == Boolean.class;
        // the name must be longer than the prefix so that a property name remains
        boolean matchPrefix = b? method.getName().startsWith("is" ) && method.getName().length() > 2
            : method.getName().startsWith("get") && method.getName().length() > 3;
        boolean noParameters = method.getParameterCount() == 0;
        int modifiers = method.getModifiers();
        boolean correctModifiers = Modifier.isPublic( modifiers ) && !Modifier.isStatic( modifiers );
        return matchPrefix && noParameters && correctModifiers;
    }
}
