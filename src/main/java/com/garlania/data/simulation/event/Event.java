package com.garlania.data.simulation.event;

import com.garlania.data.CustomTypeNameResolver;
import com.garlania.data.InclusionType;
import com.garlania.data.converter.EventOccurrenceConverter;
import com.garlania.data.custom_type.CustomType;
import com.garlania.data.custom_type.Link;
import com.garlania.data.custom_type.Parameter;
import com.garlania.data.custom_type.ValueType;
import com.garlania.data.custom_type_multi.IPersistableReducedCustomizedObject;
import com.garlania.data.distribution.DistributionValueGenerator;
import com.garlania.data.distribution.Value;
import com.garlania.data.scenario.Scenario;
import com.garlania.data.validation.ValidationField;
import com.garlania.data.validation.ValidationFieldRuleEnum;
import com.garlania.data.validation.ValidationFields;

import jakarta.persistence.CascadeType;
import jakarta.persistence.Column;
import jakarta.persistence.Convert;
import jakarta.persistence.DiscriminatorValue;
import jakarta.persistence.Entity;
import jakarta.persistence.FetchType;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.Lob;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.OneToOne;
import jakarta.persistence.SequenceGenerator;

import java.io.Serializable;
import java.text.MessageFormat;
import java.time.LocalDate;
import java.time.LocalDateTime;

import org.apache.commons.lang3.StringUtils;
import org.eclipse.persistence.annotations.BatchFetch;
import org.eclipse.persistence.annotations.BatchFetchType;

/**
 * The Class Event.
 */
@Entity
@DiscriminatorValue(value="Event")
public class Event implements IPersistableReducedCustomizedObject<IEventType> {

	/** The id. */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "Event")
    @SequenceGenerator(name = "Event", sequenceName = "seq_gen_sequence", allocationSize = 100)
    private Long id;
    
	/** The scenario in which the entity is used. */    
    @ManyToOne
    private Scenario scenario;
    
 	/** The name used for identification in the interface. */
    private String name;
    
    /**
     * Free text mapped as a large object, so its length is not limited by an ordinary string
     * column.
     */
    @Lob
    private String description;

	/** The inclusion type: whether this entity is taken into account in the simulation. */    
	private InclusionType inclusionType = InclusionType.Include;

	/** The event type. */
	@Column(name = "EventType")
    @ValidationField(rule = ValidationFieldRuleEnum.EMPTY_VALUE_ALLOWED)
    private EventType type;
	
	/**
	 * Each Occurrence subtype (RandomDelayInDays, Date, BetweenDates) is persisted through the
	 * converter into a single column.
	 */
	@Column(columnDefinition = "json")
	@Convert(converter = EventOccurrenceConverter.class)
	@ValidationField(rule = ValidationFieldRuleEnum.EVENT_START_END_DATES_VALIDATION)
    private Occurrence occurrence;
	
    /** The probability of the event. */
	@ValidationField(rule = ValidationFieldRuleEnum.VALUE_BETWEEN_ZERO_AND_ONE_ERROR)
	@Parameter(name = "i18n-Parameter-Probability", valueType = ValueType.Number)
    private double probability;
	
    /** The trigger event that activates the Event */
	@ManyToOne
	@ValidationFields({
		 // The trigger may be empty. When one is set, it must also pass the trigger bounds rule.
		 @ValidationField(rule = ValidationFieldRuleEnum.EMPTY_VALUE_ALLOWED)	
		,@ValidationField(rule = ValidationFieldRuleEnum.EVENT_TRIGGER_BOUNDS_VALIDATION)
	})
   	@Parameter(name = "i18n-Parameter-Trigger", valueType = ValueType.Link)
   	@Link(linkType = Event.class)
    private Event trigger;
    
    /**
     * The event owns its custom type. Because of cascade ALL and orphanRemoval, replacing or
     * clearing it deletes the old row. It loads lazily, with batch fetching by join.
     */
    @OneToOne(cascade = CascadeType.ALL, fetch = FetchType.LAZY, orphanRemoval = true)
    @BatchFetch(value=BatchFetchType.JOIN)
    private CustomType<IEventType> customType;    
    
    /**
     * Instantiates a new event.
     */
    private Event() {
    	// Private so that JPA can instantiate the entity, while application code must go through
    	// the constructor that takes a scenario.
    	super();
    }
    
    /**
     * Instantiates a new event.
     *
     * @param scenario the scenario
     */
    public Event(Scenario scenario) {
    	this();
    	this.scenario = scenario;
    }
 
 	/**
 	 * Gets the id.
 	 *
 	 * @return the id
 	 */
 	@Override
 	public Long getId() {
 		return id;
 	}

    /**
	 * Gets the scenario.
	 *
	 * @return the scenario
	 */
	@Override
	public Scenario getScenario() {
		return scenario;
	}

	/**
	 * Sets the scenario.
	 *
	 * @param scenario the new scenario
	 */
	public void setScenario(Scenario scenario) {
		this.scenario = scenario;
	}

	/**
	 * Gets the name.
	 *
	 * @return the name
	 */
	@Override
	public String getName() {
		return name;
	}

	/**
	 * Sets the name.
	 *
	 * @param name the new name
	 */
	@Override
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Gets the inclusion type.
	 *
	 * @return the inclusion type
	 */
	@Override
	public InclusionType getInclusionType() {
		return inclusionType;
	}

	/**
	 * Sets the inclusion type.
	 *
	 * @param inclusionType the new inclusion type
	 */
	@Override
	public void setInclusionType(InclusionType inclusionType) {
		this.inclusionType = inclusionType;
	}
	
	/**
	 * Gets the description.
	 *
	 * @return the description
	 */
	@Override
	public String getDescription() {
		return description;
	}

	/**
	 * Sets the description.
	 *
	 * @param description the new description
	 */
	@Override
	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * Gets the type.
	 *
	 * @return the type
	 */
	public EventType getType() {
		return type;
	}

	/**
	 * Sets the type.
	 *
	 * @param type
	 *            the new type
	 */
	public void setType(EventType type) {
		this.type = type;
	}

	/**
	 * Gets the occurrence.
	 *
	 * @return the occurrence
	 */
	public Occurrence getOccurrence() {
		return occurrence;
	}

	/**
	 * Sets the occurrence.
	 *
	 * @param occurrence
	 *            the new occurrence
	 */
	public void setOccurrence(Occurrence occurrence) {
		this.occurrence = occurrence;
	}

	/**
	 * Returns null when no occurrence is set.
	 */
	public OccurrenceType getOccurrenceType() {
		return this.occurrence == null ? null : this.occurrence.getType();
	}
	
	/**
	 * Always builds a fresh occurrence with default times, discarding the current ones even when
	 * the type is unchanged. Delay gets a zero delay, Date gets the current moment, and Random
	 * gets today to today. A null type clears the occurrence.
	 */
	public void setOccurrenceType(OccurrenceType occurrenceType) {
		Occurrence newOcc ;
		if (null == occurrenceType)
			newOcc = null;
		else
			switch (occurrenceType) {
			case Delay : newOcc = new Occurrence.RandomDelayInDays( new Value(0.)) ; break;
			case Date : newOcc = new Occurrence.Date(LocalDateTime.now()); break; 
			case Random : newOcc = new Occurrence.BetweenDates(LocalDate.now(), LocalDate.now()); break;
			// Any other type falls back to a zero delay, as for Delay.
			default: newOcc = new Occurrence.RandomDelayInDays( new Value(0.)); break;
			}
		setOccurrence(newOcc);
	}

	/**
	 * The return type depends on the subtype: a distribution for RandomDelayInDays, a DatePair for
	 * BetweenDates, a LocalDateTime for Date. It returns an empty string when no occurrence is
	 * set.
	 */
	public Serializable getOccurrenceTime() {
		if (this.occurrence instanceof Occurrence.RandomDelayInDays)
			return  ((Occurrence.RandomDelayInDays) this.occurrence).getDistribution();
		else
			if (this.occurrence instanceof Occurrence.BetweenDates)
				return new DatePair( ((Occurrence.BetweenDates) this.occurrence).getStart(),  ((Occurrence.BetweenDates) this.occurrence).getEnd());
			else 
				if (this.occurrence instanceof Occurrence.Date)
					return ((Occurrence.Date) this.occurrence).getDateTime();
		return "";
	}

	/**
	 * The argument must match the current subtype, otherwise the cast throws ClassCastException.
	 * Set the occurrence type first.
	 */
	public void setOccurrenceTime(Serializable trigObj ) {
		Occurrence newOcc = null;
		if (this.occurrence instanceof Occurrence.RandomDelayInDays)
			newOcc = new Occurrence.RandomDelayInDays( (DistributionValueGenerator) trigObj) ;
		else
			if (this.occurrence instanceof Occurrence.BetweenDates) {
				// A null argument makes the next line throw NullPointerException.
				DatePair dp = (DatePair) trigObj;
				newOcc = new Occurrence.BetweenDates( dp.getStart(), dp.getEnd());
			}
			else 
				if (this.occurrence instanceof Occurrence.Date) {
					newOcc = new Occurrence.Date((LocalDateTime) trigObj);
				}
		
		// Runs on every path. With no occurrence set, or an unhandled subtype, it sets the
		// occurrence to null.
		setOccurrence(newOcc);
	}

	/**
	 * Gets the trigger.
	 *
	 * @return the trigger
	 */
	public Event getTrigger() {
		return trigger;
	}

	/**
	 * Sets the trigger.
	 *
	 * @param trigger the new trigger
	 */
	public void setTrigger(Event trigger) {
		this.trigger = trigger;
	}

	/**
	 * Gets the probability.
	 *
	 * @return the probability
	 */
	public double getProbability() {
		return probability;
	}

	/**
	 * Sets the probability.
	 *
	 * @param probability the new probability
	 */
	public void setProbability(double probability) {
		this.probability = probability;
	}

	/**
	 * Uses the name when it has one. Otherwise it shows the custom type's resolved name, or an
	 * empty string, followed by an i18n key.
	 */
	@Override
	public String toString() {
		if (!StringUtils.isEmpty(getName())) {
			return getName();
		} else {
			return MessageFormat.format("{0} {1}", null != getCustomType() ? CustomTypeNameResolver.getName(getCustomType()) : "", "i18n-ValidationEvent_toString");
		}
	}

    /**
     * Gets the custom type.
     *
     * @return the custom type
     */
	@Override
	public CustomType<IEventType> getCustomType() {
        return customType;
    }
   
    /**
     * Sets the custom type.
     *
     * @param customType the new custom type
     */
    @Override
    public void setCustomType(CustomType<IEventType> customType) {
        this.customType = customType;
    }


	/**
	 * Events allow only one custom type class, IEventType.
	 */
	@Override
	public Class<IEventType> getSingleCustomTypeClass() {
		return IEventType.class;
	}
}
