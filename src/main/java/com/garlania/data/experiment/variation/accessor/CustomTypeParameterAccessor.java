/*
 * Reads and writes one parameter of a customized object. It picks the custom type by the
 * accessor's field name and then, within that type's parameters, the first parameter with the same
 * field name. Writing converts Double input to fit the parameter, either by wrapping it in a Value
 * or by truncating it to an int.
 */
package com.garlania.data.experiment.variation.accessor;

import com.garlania.data.custom_type.EditorType;
import com.garlania.data.custom_type.ParameterEntity;
import com.garlania.data.custom_type.ParameterValueGeneratorEntity;
import com.garlania.data.custom_type_multi.IPersistableMultiCustomizedObject;
import com.garlania.data.distribution.Value;

import jakarta.persistence.DiscriminatorValue;
import jakarta.persistence.Entity;
import jakarta.persistence.Table;

import java.io.Serializable;

@Entity
@Table(name = "CUSTTYPE_PARAM_ACC")
@DiscriminatorValue("CustomTypeAccessor")
public class CustomTypeParameterAccessor<V extends Serializable> extends AbstractPersistableAccessor<V, IPersistableMultiCustomizedObject>{

	@SuppressWarnings("unused")
	protected CustomTypeParameterAccessor() { // JPA
		
	}
	
	public CustomTypeParameterAccessor(IPersistableMultiCustomizedObject object, String fieldName) {
		super(object, fieldName);
	}

	@SuppressWarnings("unchecked")
	@Override
	public V getValue() {
		return (V) getObject().getCustomType(getFieldName()).getParameters().stream()
				.filter(p -> p.getFieldName().equals(getFieldName()))
				.findFirst()
				.map(p -> p.getValue())
				.orElse(null);
	}

	@Override
	public void setValue(V value) {

		getObject().getCustomType(getFieldName()).getParameters().stream()
			.filter(p -> p.getFieldName().equals(getFieldName()))
			.findFirst()
			.ifPresent(p -> {
				
				if(p instanceof ParameterValueGeneratorEntity && value instanceof Double) {
					((ParameterEntity)p).setValue(new Value((double)value));
					return;
				}
				
				if(p.getEditorType() == EditorType.IntEditor && value instanceof Double) {
					((ParameterEntity)p).setValue(((Double)value).intValue());
					return;
				}

				((ParameterEntity)p).setValue(value);
			});
	}
}
