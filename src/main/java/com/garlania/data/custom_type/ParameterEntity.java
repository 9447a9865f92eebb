package com.garlania.data.custom_type;

import com.garlania.data.IModelObject;
import com.garlania.data.resource.Messages;
import com.garlania.data.util.ReflectionUtil;
import com.garlania.data.util.StringUtilities;

import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.Inheritance;
import jakarta.persistence.InheritanceType;
import jakarta.persistence.SequenceGenerator;
import jakarta.persistence.Table;
import jakarta.persistence.Transient;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.text.MessageFormat;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Entity for all parameters.
 * 
 *
 * @param <T>
 */
@Entity
@Inheritance(strategy = InheritanceType.SINGLE_TABLE)
@Table(name = "ParamEnt")
public class ParameterEntity<T> implements IModelObject {

    private static final Logger LOGGER = LoggerFactory.getLogger(ParameterEntity.class);

    /**
     * All subclasses take ids from one shared sequence. An allocationSize of 10000 lets the
     * provider hand out up to 10000 ids per sequence call.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "parameterentity")
    @SequenceGenerator(name = "parameterentity", sequenceName = "parameterentity_seq", allocationSize = 10000)
    private Long id;

    /**
     * Name of java parameter field in model.
     */
    protected String fieldName;

    /**
     * Value.
     */
    @Transient
    protected T value;

    /**
     * Type of {@link ParameterEntity}.
     *
     * @see ValueType
     */
    @Transient
    private ValueType valueType = ValueType.String;

    /**
     * Type of editor.
     *
     * @see EditorType
     */
    @Transient
    private EditorType editorType = EditorType.None;

    /**
     * True, if user can edit this parameter. False, if only program can create
     * and edit parameter.
     */
    @Transient
    private boolean editable = true;

    /**
     * Name of {@link ParameterEntity}.
     */
    @Transient
    private String name;

    /**
     * Name of {@link ParameterEntity} on Russian language.
     */
    @Transient
    private String name_ru = "";

    /**
     * Name of {@link ParameterEntity} on English language.
     */
    @Transient
    private String name_en = "";

    /**
     * Java field from model.
     */
    @Transient
    private Field field;

    /**
     * Default constructor for ORM.
     */
    protected ParameterEntity() {
        super();
    }

    /**
     * Gets identifier.
     */
    @Override
    public Long getId() {
        return id;
    }

    /**
     * Gets name of java field in model.
     */
    public String getFieldName() {
        return fieldName;
    }

    /**
     * Gets value of this object.
     *
     * @return value
     */
    public T getValue() {
        return value;
    }

    /**
     * Sets value for this object.
     *
     * @param value
     */
    public void setValue(T value) {
        this.value = value;
    }

    /**
     * Gets {@link ValueType} of {@link ParameterEntity}.
     *
     * @return {@link ValueType}
     */
    public ValueType getValueType() {
        return valueType;
    }

    /**
     * Gets {@link EditorType} of {@link ParameterEntity}.
     *
     * @return {@link EditorType}
     */
    public EditorType getEditorType() {
        return editorType;
    }

    /**
     * True, if user can edit this parameter. False, if only program can create
     * or edit parameter.
     *
     * @return true, if user can edit this parameter
     */
    public boolean isEditable() {
        return editable;
    }

    /**
     * Gets name of {@link ParameterEntity}.
     *
     * @return name
     */
    public String getName() {
        return name;
    }

    /**
     * Gets name of {@link ParameterEntity} on Russian language.
     *
     * @return Russian name
     */
    public String getName_ru() {
        return name_ru;
    }

    /**
     * Gets name of {@link ParameterEntity} on English language.
     *
     * @return English name
     */
    public String getName_en() {
        return name_en;
    }

    /**
     * Gets java field in model, made accessible.
     *
     * @return java field or null
     */
    public Field getField() {
        // Access is granted on every call so callers can reach private model fields. Returns null
        // while the parameter is unresolved.
        if (field != null)
            field.setAccessible(true);
        return field;
    }

    /**
     * Sets java field in model.
     *
     * @param field
     */
    public void setField(Field field) {
        this.field = field;
    }

    /**
     * Sets properties like valueType and name from {@link Parameter}.
     *
     * @param annotation
     */
    public void setPropertiesFromAnnotation(Parameter annotation) {
        // Copies display and editing metadata only; id, value, fieldName and field stay as they
        // are.
        this.valueType = annotation.valueType();
        this.editorType = annotation.type();
        this.editable = annotation.editable();
        this.name = annotation.name();
        this.name_en = annotation.name_en();
        this.name_ru = annotation.name_ru();
    }

    /**
     * Sets properties like valueType and name from {@link ParameterEntity}.
     *
     * @param parameterEntity
     */
    public void setPropertiesFromParameterEntity(ParameterEntity<?> parameterEntity) {
        // Same metadata as setPropertiesFromAnnotation; id, value, fieldName and field are not
        // copied.
        this.valueType = parameterEntity.getValueType();
        this.editorType = parameterEntity.getEditorType();
        this.editable = parameterEntity.isEditable();
        this.name = parameterEntity.getName();
        this.name_en = parameterEntity.getName_en();
        this.name_ru = parameterEntity.getName_ru();
    }

    /**
     * Sets current value to given object java field.
     *
     * @param o
     */
    public void setValueToField(Object o) {
        setValueToField(o, value);
    }

    /**
     * Sets given value to given object java field.
     *
     * @param o
     * @param value
     */
    public void setValueToField(Object o, T value) {
        try {
            // Needs a resolved field and a non-null o, since locking on null throws
            // NullPointerException, which is not caught here. Locks are always taken field first,
            // then object.
            synchronized (this.getField()) {
                synchronized (o) {
                    ReflectionUtil.setFieldValue(this.getField(), o, value);
                }
            }
        } catch (IllegalArgumentException e) {
            // Only IllegalArgumentException is logged and swallowed here, so the caller gets no
            // signal that the write failed.
            LOGGER.warn("Exception", e);
        }
    }

    /**
     * Return true, if java field name is empty.
     *
     * @return true, if java field name is empty
     */
    public boolean isEmpty() {
        return StringUtilities.isEmpty(fieldName);
    }

    /**
     * Return true, if class contains such field.
     *
     * @return true, if class contains such field
     */
    public boolean isResolved() {
        // Resolved needs both a non-empty field name and a bound Field object.
        return !isEmpty() && field != null;
    }

    /**
     * Returns a copy of this object. The value is copied through
     * {@link #clonedValue()}, so mutable values get new objects.
     */
    public ParameterEntity<T> copy() {
        try {
            // The runtime subclass needs a public no-arg constructor; otherwise the error is
            // logged and copy returns null. Any default value that constructor sets is overwritten
            // below.
            @SuppressWarnings("unchecked") ParameterEntity<T> clone = (ParameterEntity<T>) getClass().getConstructor().newInstance();
            // id is not copied, so the clone is a new entity without an identifier.
            clone.fieldName = fieldName;
            // The Field object is shared by both instances, not duplicated.
            clone.field = field;
            // Subclasses holding mutable values override clonedValue, so the copy gets its own
            // objects.
            clone.value = clonedValue();
            clone.valueType = valueType;
            clone.editorType = editorType;
            clone.editable = editable;
            clone.name = name;
            clone.name_en = name_en;
            clone.name_ru = name_ru;
            return clone;
        } catch (InstantiationException | IllegalAccessException | NoSuchMethodException | InvocationTargetException e) {
            LOGGER.warn("Exception", e);
        }
        return null;
    }

    @Override
    public String toString() {
        // Empty parameters give a fixed message, and resolved ones give their display name.
        // Unresolved ones show fieldName and value.
        return isEmpty() ? Messages.ParameterEntity_empty_parameter : isResolved() ? getName()
                : MessageFormat.format(Messages.ParameterEntity_unresolved_parameter_toString, fieldName, value);
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    /**
     * Returns the same reference. That is enough for immutable values such as Integer, Double or
     * String, but list-valued subclasses override it.
     */
    public T clonedValue() {
        return value;
    }

}
