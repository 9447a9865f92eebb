/*
 * Abstract entity base for concrete facilities that carry a custom type. It adds a location link
 * and an icon, and keeps the location's facility registry in step both when the location is set
 * and after the entity is loaded. Facility type and single custom-type class are null here, and
 * the concrete subclasses override both.
 */
package com.garlania.data.basic.facility;

import com.garlania.data.basic.location.Location;
import com.garlania.data.custom_type.IParameterizedType;
import com.garlania.data.custom_type.Link;
import com.garlania.data.custom_type.Parameter;
import com.garlania.data.custom_type.ValueType;
import com.garlania.data.custom_type_multi.IPersistableReducedCustomizedObject;
import com.garlania.data.listener.CustomizedObjectListener;
import com.garlania.data.resource.Messages;

import jakarta.persistence.DiscriminatorValue;
import jakarta.persistence.Entity;
import jakarta.persistence.EntityListeners;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.PostLoad;

import java.text.MessageFormat;

import lombok.Getter;
import lombok.Setter;

import org.eclipse.persistence.annotations.BatchFetch;
import org.eclipse.persistence.annotations.BatchFetchType;

/**
 * Abstract entity for network facilities.
 */
@Entity
@DiscriminatorValue(value = "FacilityData")
@EntityListeners({CustomizedObjectListener.class})
public abstract class FacilityData<T extends IParameterizedType> extends AFacilityData implements IPersistableReducedCustomizedObject<T> {

    // Shown as a parameter that links to a Location, and loaded by join when batch fetching.
    @ManyToOne
    @Parameter(name = "i18n-Parameter-Location", valueType = ValueType.Link)
    @Link(linkType = Location.class)
    @BatchFetch(BatchFetchType.JOIN)
    private Location location;

    @ManyToOne
    @Getter
    @Setter
    @BatchFetch(BatchFetchType.JOIN)
    private Icon icon;

    protected FacilityData() {
	super();
    }

    /**
     * Moves this facility from its previous location to the given one.
     *
     * @param location new location, may be null
     */
    public void setLocation(Location location) {
	// Removes the facility from its old location before switching, so it is never registered at
	// two locations; passing null just detaches it.
	if (this.location != null) {
	    this.location.removeFacility(this);
	}
	this.location = location;
	if (this.location != null) {
	    this.location.addFacility(this);
	}
    }

    @Override
    public Location getLocation() {
	return location;
    }

    /**
     * Registers this facility at its location after loading.
     */
    @PostLoad
    private void addToLocation() {
	// The id is mapped on a field, so JPA fills fields directly and never calls setLocation; this
	// hook re-registers the facility with its location on every load.
	if (location != null) {
	    location.addFacility(this);
	}
    }

    @Override
    public FacilityType getFacilityType() {
	return null;
    }

    @Override
    public Class<T> getSingleCustomTypeClass() {
	return null;
    }

    @Override
    public String getCustomTypeDescription(Class<?> ctClass) {
        // Returns "" when checkCustomType rejects the class. Otherwise it formats the number of
        // custom-type parameters, using "0" when the parameter collection is null; for example, 3
        // parameters yield a count of 3.
        if(!checkCustomType(ctClass)) {
            return "";
        }
        return MessageFormat.format(Messages.FacilityData_customTypeDescription, Messages.FacilityData_AdditionalParameters, (getCustomTypeParameters(ctClass) != null ? getCustomTypeParameters(ctClass).size() : "0"));
    }

    // Always true here; subclasses can override it.
    public boolean isInitiallyOpened() {
        // For extensions over this in case of some custom needs
        return true;
    }
}
