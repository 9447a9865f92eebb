/*
 * Persistent pairing of an accessor, which reads and writes one field of a model object, with a
 * variator, which supplies a numbered list of candidate values. apply(i) writes value i through
 * the accessor and remembers the field's original value on the first apply; revert writes that
 * original back and expects a preceding apply. The applied index and saved value are transient, so
 * a freshly loaded variation counts as not applied.
 */
package com.garlania.data.experiment.variation;

import com.garlania.data.IModelObject;
import com.garlania.data.experiment.variation.accessor.AbstractAccessor;
import com.garlania.data.experiment.variation.variator.AbstractVariator;
import com.garlania.data.resource.Messages;
import com.garlania.data.validation.ValidationClass;
import com.garlania.data.validation.ValidationClassRuleEnum;
import com.garlania.data.validation.ValidationClasses;
import com.garlania.data.validation.ValidationField;
import com.garlania.data.validation.ValidationFieldRuleEnum;
import com.garlania.data.validation.ValidationFields;

import jakarta.persistence.CascadeType;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.OneToOne;
import jakarta.persistence.SequenceGenerator;
import jakarta.persistence.Transient;

import java.text.MessageFormat;

import org.eclipse.persistence.annotations.PrivateOwned;

@Entity
@ValidationClasses(
	{
		@ValidationClass(rule = ValidationClassRuleEnum.VARIATION_EXPERIMENT_BOUNDS_ERROR),
		@ValidationClass(rule = ValidationClassRuleEnum.VARIATION_SCENARIOS_VALIDATION)
	}
)
public class Variation<V>
		implements IModelObject
{
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "variation")
	@SequenceGenerator(name = "variation", sequenceName = "seq_gen_sequence", allocationSize = 100) // NOSONAR
	private Long id;

	// Holds the value seen before the first apply; it is not persisted.
	@Transient
	private V initialValue;

	@Transient
	private int appliedVariation = -1;

	@OneToOne(
			targetEntity = AbstractAccessor.class,
			orphanRemoval = true,
			cascade = CascadeType.ALL
	)
	@PrivateOwned
	@ValidationField(rule = ValidationFieldRuleEnum.VARIATION_CUSTOM_TYPE_PARAMETER_VALIDATION)
	private IAccessor<V> accessor;

	@OneToOne(
			targetEntity = AbstractVariator.class,
			orphanRemoval = true,
			cascade = CascadeType.ALL
	)
	@PrivateOwned
	@ValidationFields({
			@ValidationField(rule = ValidationFieldRuleEnum.VARIATION_MULTIPLE_LINK_LIST_VALIDATION),
			@ValidationField(rule = ValidationFieldRuleEnum.VARIATION_LINKED_LIST_VALIDATION)
	})
	private IVariator<V> variator;

	@SuppressWarnings("unused")
	protected Variation()
	{
	}

	public Variation(IAccessor<V> accessor, IVariator<V> variatior)
	{
		this.accessor = accessor;
		this.variator = variatior;
	}

	public IAccessor<V> getAccessor()
	{
		return accessor;
	}

	public void setAccessor(IAccessor<V> accessor)
	{
		this.accessor = accessor;
	}

	public IVariator<V> getVariator()
	{
		return variator;
	}

	public void setVariator(IVariator<V> variator)
	{
		this.variator = variator;
	}

	public void apply(int i)
	{
		// Checked only when assertions are enabled; otherwise an out-of-range i goes straight to
		// the variator.
		assert i < size();
		// Saving only while nothing is applied keeps the true original across repeated applies:
		// with a field at 10, apply(0), apply(1) and then revert leave it at 10 again.
		if (appliedVariation < 0)
		{
			saveInitialValue();
		}
		accessor.setValue(getValue(i));
		appliedVariation = i;
	}

	protected void saveInitialValue()
	{
		initialValue = accessor.getValue();
	}

	protected void restoreInitialValue()
	{
		accessor.setValue(initialValue);
	}

	public void revert()
	{
		assert appliedVariation >= 0;
		restoreInitialValue();
		appliedVariation = -1;
	}

	public int currentVariation()
	{
		return appliedVariation;
	}

	public int size()
	{
		return variator.size();
	}

	public boolean check()
	{
		return variator.check();
	}

	public V getValue(int i)
	{
		return variator.getValue(i);
	}

	@Override
	public Long getId()
	{
		return id;
	}

	@Override
	public String toString()
	{
		// Formats as simple class name, object text and field name, falling back to a message when
		// the accessor or its object is missing.
		return accessor != null && accessor.getObject() != null
				? MessageFormat.format("{0}:{1}, {2}",
						accessor.getObject().getClass().getSimpleName(),
						accessor.getObject().toString(),
						accessor.getFieldName()
				)
				: Messages.Variation_Error_while_reading_data;
	}
}
