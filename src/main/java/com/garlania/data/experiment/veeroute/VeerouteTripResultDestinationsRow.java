/*
 * Stores the ordered stops of one row of a trip's destinations, wrapping each FacilityData in a
 * VeerouteTripStop. getDestinations maps the stops back to their facilities, so a trip result can
 * render them by name.
 */
package com.garlania.data.experiment.veeroute;

import com.garlania.data.basic.facility.FacilityData;
import com.garlania.data.basic.facility.IFacilityData;

import jakarta.persistence.CascadeType;
import jakarta.persistence.Entity;
import jakarta.persistence.FetchType;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.OneToMany;
import jakarta.persistence.OrderColumn;
import jakarta.persistence.SequenceGenerator;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

@Entity public class VeerouteTripResultDestinationsRow
{

    /**
     * Ids come from seq_gen_sequence, the same sequence used by VeerouteTripResult.
     */
    @Id @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "VeerouteTripResultDestinationsRow") @SequenceGenerator(name = "VeerouteTripResultDestinationsRow", sequenceName = "seq_gen_sequence", allocationSize = 100)  private long    id;
    /**
     * Stops are cascaded, loaded eagerly, and kept in insertion order.
     */
    @OrderColumn
    @OneToMany(cascade = CascadeType.ALL, fetch = FetchType.EAGER) private List<VeerouteTripStop> stopsList = new ArrayList <VeerouteTripStop> ();

    public VeerouteTripResultDestinationsRow()
    {
        super();
    }

    public VeerouteTripResultDestinationsRow(List<FacilityData> destinations)
    {
        this();
        setDestinations(destinations);
    }

    public long getId()
    {
        return id;
    }


    public List<VeerouteTripStop> getStopsList() {
        return stopsList;
    }

    public List<IFacilityData> getDestinations()
    {
        // Builds a new list on each call, so changing it does not affect the stored stops.
        return stopsList.stream().map(d -> d.getFacility()).collect(Collectors.toList());
    }

    public void setDestinations(List<FacilityData> destinations)
    {
        // Replaces the list instead of clearing it, and keeps duplicates as separate stops. A null
        // argument throws a NullPointerException.
        stopsList = new ArrayList <VeerouteTripStop>();
        destinations.forEach(d ->
        {
            stopsList.add(new VeerouteTripStop(d));
        });
    }

}
