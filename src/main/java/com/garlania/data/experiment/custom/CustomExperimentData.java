/*
 * Persisted input for a custom experiment. It marks itself with the CUSTOM type and, besides the
 * pre- and post-processor inherited from ExperimentData, holds a CustomType for the
 * ICustomExperiment class to run. The three arrays returned below line up by position. The
 * class-based getter and setter route any ICustomExperiment subtype to this field and everything
 * else to the superclass.
 */
package com.garlania.data.experiment.custom;

import com.garlania.data.custom_type.CustomType;
import com.garlania.data.experiment.ExperimentData;
import com.garlania.data.experiment.ExperimentType;
import com.garlania.data.experiment.processing.IExperimentPostProcessor;
import com.garlania.data.experiment.processing.IExperimentPreProcessor;
import com.garlania.data.listener.CustomizedObjectListener;

import jakarta.persistence.CascadeType;
import jakarta.persistence.Entity;
import jakarta.persistence.EntityListeners;
import jakarta.persistence.FetchType;
import jakarta.persistence.OneToOne;

/**
 * Custom experiment data implementation
 */
@Entity
@EntityListeners(CustomizedObjectListener.class)
public class CustomExperimentData extends ExperimentData
{

    /**
     * Lazily loaded; with orphanRemoval, replacing or clearing the reference makes JPA delete the
     * old CustomType row.
     */
    @OneToOne(cascade = CascadeType.ALL, fetch = FetchType.LAZY, orphanRemoval = true)
    private CustomType<ICustomExperiment> customType;

    /** Default constructor */
    public CustomExperimentData()
    {
        setType(ExperimentType.CUSTOM);
    }

    /** Constructor with custom type */
    public CustomExperimentData(final Class<? extends ICustomExperiment> experimentClass)
    {
        this();
        // Calls this() first, so the type is CUSTOM whichever constructor is used.
        setCustomTypeClass(experimentClass, ICustomExperiment.class);
    }

    @Override
    public CustomType<?>[] getCustomTypes()
    {
        // Position 2 holds the custom experiment type, matching ICustomExperiment.class and
        // "customType" at the same index in the next two methods.
        return new CustomType<?>[] { preProcessor, postProcessor, customType };
    }

    @Override
    public Class<?>[] getCTClasses()
    {
        return new Class<?>[] { IExperimentPreProcessor.class, IExperimentPostProcessor.class, ICustomExperiment.class };
    }

    @Override
    public String[] getCTFieldNames()
    {
        return new String[] { "preProcessor", "postProcessor", "customType" };
    }

    @Override
    public CustomType<?> getCustomType(final Class ctClass)
    {
        // isAssignableFrom means that an implementing class, such as a subclass of
        // ACustomExperiment, also selects this field.
        if (ICustomExperiment.class.isAssignableFrom(ctClass)) { return customType; }

        return super.getCustomType(ctClass);
    }

    @Override
    public void setCustomType(final CustomType customType, final Class ctClass)
    {
        if (ICustomExperiment.class.isAssignableFrom(ctClass))
        {
            this.customType = customType;
        }
        else
        {
            super.setCustomType(customType, ctClass);
        }
    }

    public CustomType<?> getCustomType()
    {
        return customType;
    }

    public void setCustomType(final CustomType<ICustomExperiment> customType)
    {
        this.customType = customType;
    }
}
