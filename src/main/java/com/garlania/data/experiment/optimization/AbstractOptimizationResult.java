/*
 * Base persistent record for an optimization result that stores a generated id, a name and a
 * result index fixed at construction. Subclasses share this table through joined inheritance, and
 * the "Type" discriminator column tells the rows apart. getIndex exposes the stored index.
 * getReadabledName turns it into a one-based iteration label. getDescription gives null at this
 * level.
 */
package com.garlania.data.experiment.optimization;

import com.garlania.data.experiment.IExperimentData;
import com.garlania.data.resource.Messages;

import jakarta.persistence.DiscriminatorColumn;
import jakarta.persistence.DiscriminatorValue;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.Inheritance;
import jakarta.persistence.InheritanceType;
import jakarta.persistence.SequenceGenerator;
import jakarta.persistence.Table;

import lombok.Getter;
import lombok.Setter;

@Entity
@Inheritance(strategy = InheritanceType.JOINED)
@DiscriminatorColumn(name="Type")
@DiscriminatorValue("AbstractOptRes")
@Table(name = "AbsOptRes")
/**
 * generic root optimization model. May be used for single object optimization and multi objective optimization.
 * 
 *
 */
@SuppressWarnings("ucd")
public class  AbstractOptimizationResult <E extends IExperimentData> implements IOptimizationResult
{
    /**
     * Ids come from the shared sequence with an allocation size of 100, so the provider can hand
     * out ids from a reserved block and stored ids need not be consecutive.
     */
    @Getter
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "abstractoptimizationresult")
    @SequenceGenerator(name = "abstractoptimizationresult", sequenceName = "seq_gen_sequence", allocationSize=100)
    private Long id;
    @Setter@Getter
    private String name;
    
    /**
     * Zero-based position among several results for the same optimization data; the no-argument
     * constructor leaves it at 0.
     */
    private int resultIndex;
    
    
    //default constructor for hibernate
    protected AbstractOptimizationResult()
    {

    }
    
    protected AbstractOptimizationResult(int index)
    {
        this();
        this.resultIndex = index;
    }

    @Override
    public int getIndex()
    {
        return resultIndex;
    }


    @Override
    public String getDescription()
    {
        // Always null here, so callers that show descriptions must handle a missing value.
        return null;
    }

  
    public String getReadabledName()
    {
      // The zero-based index is shifted to one-based, e.g. index 0 reads as the iteration message
      // followed by " 1".
      return Messages.ResultOptions_Iteration + " " + (getIndex() + 1);
    }
}
