/*
 * Reads and writes a named property of a persistable object through PropertyUtil. Before writing,
 * it reads the current property value and uses its runtime type to decide how to convert a Double
 * argument.
 */
package com.garlania.data.experiment.variation.accessor;

import com.garlania.data.IPersistable;
import com.garlania.data.PersistableWrapper;
import com.garlania.data.distribution.DistributionValueGenerator;
import com.garlania.data.distribution.Value;
import com.garlania.data.property.PropertyUtil;

import jakarta.persistence.DiscriminatorValue;
import jakarta.persistence.Entity;

@Entity
@DiscriminatorValue("FieldAccessor")
public class FieldAccessor<V> extends AbstractPersistableAccessor<V, IPersistable> {

	protected FieldAccessor() {
		super();
	}

	public FieldAccessor(IPersistable object, String fieldName) {
		super(object, fieldName);
	}

	public FieldAccessor(PersistableWrapper<IPersistable> wrapper, String fieldName) {
		super(wrapper, fieldName);
	}

	@SuppressWarnings("unchecked")
	@Override
	public V getValue() {
		return (V) PropertyUtil.getPropertyValue(getObject(), getFieldName());
	}

	@Override
	@SuppressWarnings("java:S5411")
	public void setValue(V value) {
		
		Object o = PropertyUtil.getPropertyValue(getObject(), getFieldName());
		
		if(o instanceof DistributionValueGenerator && value instanceof Double) {
			PropertyUtil.setPropertyValue(getObject(), getFieldName(), new Value((double)value));
			return;
		}

		if(o instanceof Integer && value instanceof Double) {
			PropertyUtil.setPropertyValue(getObject(), getFieldName(), (int) (double) value);
			return;
		}
		
		PropertyUtil.setPropertyValue(getObject(), getFieldName(), value);
	}
}
