/*
 * Provides accessors that reach a named field on a persistable object. The object is kept inside a
 * cascading one-to-one wrapper, which lets the accessor persist a reference to any persistable
 * type. Subclasses supply getValue and setValue on top of getObject and getFieldName.
 */
package com.garlania.data.experiment.variation.accessor;

import com.garlania.data.IPersistable;
import com.garlania.data.PersistableWrapper;

import jakarta.persistence.CascadeType;
import jakarta.persistence.MappedSuperclass;
import jakarta.persistence.OneToOne;

import java.text.MessageFormat;

@MappedSuperclass
public abstract class AbstractPersistableAccessor<V, P extends IPersistable> extends AbstractAccessor<V> {

	@OneToOne(cascade=CascadeType.ALL)
	private PersistableWrapper<P> wrapper;
	
	private String fieldName;
	
	protected AbstractPersistableAccessor() { // JPA
		
	}
	
	/**
	 * Uses the given wrapper as is, with no null check, unlike the object constructor below.
	 */
	public AbstractPersistableAccessor(PersistableWrapper<P> wrapper, String fieldName) {
		this.wrapper = wrapper;
		this.fieldName = fieldName;
	}
	
	@SuppressWarnings("unchecked")
	protected AbstractPersistableAccessor(P object, String fieldName) {
		if(object == null) {
			throw new IllegalArgumentException();
		}
		
		this.wrapper = new PersistableWrapper<P>();
		this.wrapper.setPersistable(object);
		this.fieldName = fieldName;
	}
	
	@Override
	public String getFieldName() {
		return fieldName;
	}
	
	@Override
	public P getObject() {
		return wrapper.getPersistable();
	}
	
	public void setFieldName(String fieldName) {
		this.fieldName = fieldName;
	}
	
	@SuppressWarnings("unchecked")
	public void setObject(IPersistable object) {
		this.wrapper.setPersistable((P) object);
	}
	
	@Override
	public String toString() {
		
		Object o = getObject();
		
		return MessageFormat.format("{0}[{1}:{2}, {3}]", 
				getClass().getSimpleName(),
				o == null ? "null" : o.getClass().getSimpleName(),
				o,
				fieldName);
	}
}
