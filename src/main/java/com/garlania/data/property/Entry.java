/*
 * Wraps one reflected getter or setter and invokes it on a given object. Any exception is logged
 * and swallowed instead of being passed on.
 */
package com.garlania.data.property;

import java.lang.reflect.Method;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Entry {
    private static final Logger LOGGER = LoggerFactory.getLogger(Entry.class);

    private final Method method;

    public Entry(Method method){
        this.method = method;
    }

    /**
     * Returns null both when the getter itself returns null and when the call fails, so callers
     * cannot tell the two apart.
     */
    public Object invokeGetMethodOnObject(Object obj){
        try {
            return method.invoke(obj);
        } catch (Exception e) {
            LOGGER.warn("Exception occurred during get method invocation on corresponding method reference: "
                + obj.getClass().getSimpleName()
                + "."
                + method.getName()
                + "()", e);
        }
        return null;
    }

    /**
     * A failed call, for example one with a value of the wrong type, is only logged, and the
     * caller sees no error.
     */
    public void invokeSetMethodOnObject(Object obj, Object value){
        try {
            method.invoke(obj, value);
        } catch (Exception e) {
            LOGGER.warn("Exception occurred during set method invocation on corresponding method reference: "
                + obj.getClass().getSimpleName()
                + "."
                + method.getName()
                + "("+(value!= null ?value.getClass().getSimpleName() :null)+")", e);
        }
    }

    public Method getMethod() {
        return method;
    }
}
