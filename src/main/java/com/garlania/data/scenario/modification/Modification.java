/*
 * Base entity for a reversible change to one named property of a persisted object. apply saves the
 * property's current value in oldValue and then writes getValue into it. reverse writes oldValue
 * back and clears it, so calls must come in apply-then-reverse order on the same in-memory
 * instance. The write goes either through reflection on a declared field or through PropertyUtil,
 * depending on fieldAccess. Subclasses supply the value and how it is persisted by overriding
 * getValue and setValue.
 */
package com.garlania.data.scenario.modification;

import com.garlania.data.IPersistable;
import com.garlania.data.PersistableWrapper;
import com.garlania.data.property.PropertyUtil;

import jakarta.persistence.CascadeType;
import jakarta.persistence.DiscriminatorColumn;
import jakarta.persistence.DiscriminatorValue;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.Inheritance;
import jakarta.persistence.InheritanceType;
import jakarta.persistence.OneToOne;
import jakarta.persistence.SequenceGenerator;
import jakarta.persistence.Transient;

import java.lang.reflect.Field;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Modification of a property of an object.
 *
 * @param <T> type of the value
 */
@Entity
@Inheritance(strategy = InheritanceType.TABLE_PER_CLASS)
@DiscriminatorColumn(name = "Type")
@DiscriminatorValue("Basic")
public class Modification<T> {

    private static final Logger LOGGER = LoggerFactory.getLogger(Modification.class);

    /**
     * Ids come from a shared sequence; with allocationSize 100 the provider may reserve them in
     * blocks of 100.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE,
            generator = "Modification")
    @SequenceGenerator(name = "Modification",
            sequenceName = "seq_gen_sequence",
            allocationSize = 100)
    private Long id;
    
    /**
     * The target object is kept in a wrapper that is persisted and removed together with this
     * modification.
     */
    @OneToOne(cascade = {CascadeType.ALL})
    private PersistableWrapper<IPersistable> object;
    private String fieldName;
    
    private boolean fieldAccess;

    /**
     * Transient, so the saved value exists only in memory and is lost once the entity is reloaded.
     */
    @Transient
    private T oldValue;

    protected Modification() {}

    protected Modification(IPersistable object, String fieldName, T value) {
        // Defaults to property access through PropertyUtil instead of direct field access.
        this(object, fieldName, value, false);
    }

    protected Modification(IPersistable object, String fieldName, T value, boolean fieldAccess) {
        this.object = new PersistableWrapper<>();
        this.object.setPersistable(object);
        this.fieldName = fieldName;
        // Calls the subclass's overridden setValue during construction, so subclasses store the
        // value in their own field.
        setValue(value);
        this.fieldAccess = fieldAccess;
    }

    /**
     * Apply modification to the object.
     */
    public void apply() {
        IPersistable object = getObject();
        if (fieldAccess) {
            try {
                // getDeclaredField only finds fields declared on the runtime class itself, not
                // inherited ones. A missing field is caught below, and the object is left
                // unchanged.
                Field f = object.getClass().getDeclaredField(fieldName);
                // The accessibility flag is recorded so it can be restored after the write.
                boolean wasAccessible = f.isAccessible();
                if (!wasAccessible) {
                    f.setAccessible(true);
                }
                oldValue = (T) f.get(object);
                f.set(object, getValue());
                if (!wasAccessible) {
                    f.setAccessible(false);
                }
            } catch (Exception e) {
                // Failures are logged as warnings and not rethrown, so callers cannot tell that
                // apply did nothing.
                LOGGER.warn("Exception", e);
            }
        } else {
            // The current value is read before the write so that reverse can restore it.
            oldValue = PropertyUtil.getPropertyValue(object, fieldName);
            PropertyUtil.setPropertyValue(object, fieldName, getValue());
        }
    }

    /**
     * Reverse modification: set back the old value to the field of object.
     */
    public void reverse() {
        IPersistable object = getObject();
        // Calling reverse without a preceding apply writes a null oldValue into the property.
        if (fieldAccess) {
            try {
                Field f = getObject().getClass().getDeclaredField(fieldName);
                boolean wasAccessible = f.isAccessible();
                if (!wasAccessible) {
                    f.setAccessible(true);
                }
                f.set(object, oldValue);
                // Cleared after restoring, so a second reverse would write null.
                oldValue = null;
                if (!wasAccessible) {
                    f.setAccessible(false);
                }
            } catch (Exception e) {
                LOGGER.warn("Exception", e);
            }
        } else {
            PropertyUtil.setPropertyValue(object, fieldName, oldValue);
            oldValue = null;
        }
    }

    /**
     * Value to set to the field of the object.
     */
    public T getValue() {
        // Returns null here; each subclass overrides this and setValue to hold a typed,
        // persistable value.
        return null;
    }

    public void setValue(T value) {}

    public IPersistable getObject() {
        return object.getPersistable();
    }

    protected void setObject(IPersistable object) {
        // Reuses the existing wrapper, so it requires the object to have been built with a
        // wrapper.
        this.object.setPersistable(object);
    }

    public String getFieldName() {
        return fieldName;
    }

    public T getOldValue() {
        return oldValue;
    }

    public boolean isFieldAccess() {
        return fieldAccess;
    }

    public void setFieldAccess(boolean fieldAccess) {
        this.fieldAccess = fieldAccess;
    }
}
