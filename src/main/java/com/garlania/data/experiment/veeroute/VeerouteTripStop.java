/*
 * JPA entity for a stop that holds one facility reference, with a sequence-generated id and
 * accessors for both.
 */
package com.garlania.data.experiment.veeroute;

import com.garlania.data.basic.facility.AFacilityData;

import jakarta.persistence.Entity;
import jakarta.persistence.FetchType;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.SequenceGenerator;

@Entity
public class VeerouteTripStop {
    /**
     * Ids come from the shared sequence "seq_gen_sequence" with an allocation size of 100, so the
     * provider can hand out up to 100 ids per sequence round trip.
     */
    @Id
    @GeneratedValue(
            strategy = GenerationType.SEQUENCE,
            generator = "VeerouteTripStop")
    @SequenceGenerator(
            name = "VeerouteTripStop",
            sequenceName = "seq_gen_sequence",
            allocationSize = 100)
    private long id;
    /**
     * Eager fetching loads the facility together with the stop, so toString can use it after the
     * loading session has closed.
     */
    @ManyToOne(fetch = FetchType.EAGER)
    private AFacilityData facility;

    /**
     * No-argument constructor for JPA instantiation; a stop built this way has a null facility
     * until setFacility is called.
     */
    public VeerouteTripStop(){}

    public VeerouteTripStop(AFacilityData facility) {
        this.facility =facility;
    }

    public long getId() {
        return id;
    }
    public void setId(long id) {
        this.id = id;
    }
    public AFacilityData getFacility() {
        return facility;
    }
    public void setFacility(AFacilityData facility) {
        this.facility = facility;
    }

    @Override
    public String toString() {
        // Delegates to the facility, so calling it while facility is null throws
        // NullPointerException.
        return facility.toString();
    }
}
