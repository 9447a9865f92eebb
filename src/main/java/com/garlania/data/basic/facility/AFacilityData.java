/*
 * Root JPA entity for every facility kind and facility group, all stored in one table and told
 * apart by a discriminator column, with "Abstract" for this base class. It holds the id, owning
 * scenario, name, description and inclusion type that the subclasses share. toString returns the
 * name, and getLocation returns null unless a subclass overrides it.
 */
package com.garlania.data.basic.facility;

import com.garlania.data.InclusionType;
import com.garlania.data.basic.location.Location;
import com.garlania.data.scenario.Scenario;

import jakarta.persistence.DiscriminatorValue;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.Inheritance;
import jakarta.persistence.InheritanceType;
import jakarta.persistence.Lob;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.SequenceGenerator;

import lombok.Getter;
import lombok.Setter;

@Entity
@Inheritance(strategy = InheritanceType.SINGLE_TABLE)
@DiscriminatorValue("Abstract")
@SuppressWarnings({ "rawtypes" })
public class AFacilityData implements IFacilityData {

    // Ids come from "seq_gen_sequence", the same sequence name AFacilityExpense uses, and the
    // provider reserves them in blocks of 100.
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "afacilitydata")
    @SequenceGenerator(name = "afacilitydata", sequenceName = "seq_gen_sequence", allocationSize = 100)
    @Getter
    @Setter
    private Long id;

    @ManyToOne
    @Getter
    @Setter
    protected Scenario scenario;

    @Getter
    @Setter
    private String name;

    @Lob
    @Getter
    @Setter
    private String description;

    // New instances start as Include until a caller changes the setting.
    @Getter
    @Setter
    private InclusionType inclusionType = InclusionType.Include;

    /**
     * @return raw name
     */
    @Override
    public String toString() {
        // Returns null when no name has been set.
        return this.getName();
    }

    @Override
    public Location getLocation() {
        // FacilityData returns its stored location instead, and AFacilityGroup also returns null.
        return null;
    }
}
