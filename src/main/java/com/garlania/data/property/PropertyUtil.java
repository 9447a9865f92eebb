package com.garlania.data.property;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Reads and writes properties by name through the cached getter and setter maps of the object's
 * class.
 */
public class PropertyUtil {
    private static final Logger LOGGER = LoggerFactory.getLogger(PropertyUtil.class);

    private PropertyUtil() {
        // not instantiable
    }

    /**
     * Get a property value for the given Object.
     * @param o the Object from which a property is to be read
     * @param propertyName the property to be read
     * @param <V> type of the property
     * @return the property's value for the given Object
     */
    @SuppressWarnings("unchecked")
    public static <V> V getPropertyValue(Object o, String propertyName) {
        // The object's class is looked up first, so a null object throws NullPointerException.
        InvocationResult invocationResult = invokeGetForField(o, propertyName);
        Object propertyValue = invocationResult.getResult();
        // The fallback runs only when no getter exists. A getter that exists but fails yields null
        // without trying the fallback.
        if (!invocationResult.isStatus()) {
            propertyValue = getCustomPropertyValue(o, propertyName);
        }
        // The cast is unchecked, so a wrong V fails later at the caller's use of the value, not
        // here.
        return (V) propertyValue;
    }

    /**
     * Fallback for properties without a getter; currently always returns null.
     * @param o the Object with the property to be read
     * @param propertyName the property to be read
     * @return the property's value
     */
    private static Object getCustomPropertyValue(Object o, String propertyName) {
        return null;
    }

    /**
     * Set the property value for the given Object.
     * @param o the Object for which a property is to be set
     * @param propertyName the property to be set
     * @param value the value to be set
     */
    public static void setPropertyValue(Object o, String propertyName, Object value) {
        // The custom hook is tried before any setter.
        boolean b = setCustomPropertyValue(o, propertyName, value);
        if(!b) {
            // The setter path reports true as soon as a setter is found, even if the call then
            // fails. The error below therefore means only that no setter exists.
            if(!invokeSetForField(o, propertyName, value)) {
                LOGGER.error("Set function for field \"{}\" is not found for element type {}", propertyName, o.getClass());
            }
        }
    }

    /**
     * Hook for setting properties without a setter; currently handles none.
     * @param o the Object for which a property is to be set
     * @param propertyName the property to be set
     * @param value the value to be set
     * @return whether the property was set
     */
    private static boolean setCustomPropertyValue(Object o, String propertyName, Object value) {
        return false;
    }

    private static InvocationResult invokeGetForField(Object o, String propertyName){
        // Keys are derived names, for example "name" for getName, and the lookup is
        // case-sensitive.
        Entry entry = MetaInformation.getMetaInformation(o.getClass()).getAccessorMap().get(propertyName);
        if(entry != null){
            return new InvocationResult(
                    entry.invokeGetMethodOnObject(o),
                    true
            );
        }
        return new InvocationResult(null, false);
    }

    private static boolean invokeSetForField(Object o, String propertyName, Object value){
        Entry entry = MetaInformation.getMetaInformation(o.getClass()).getMutatorMap().get(propertyName);
        if(entry != null){
            entry.invokeSetMethodOnObject(o, value);
            return true;
        }
        return false;
    }


    /**
     * status tells whether a getter was found, not whether the call succeeded.
     */
    private static final class InvocationResult{
        private final Object result;
        private final boolean status;

        private InvocationResult(Object result, boolean status) {
            this.result = result;
            this.status = status;
        }

        public Object getResult() {
            return result;
        }

        public boolean isStatus() {
            return status;
        }
    }
}
