/*
 * Persistent pair of a facility and a numeric ratio, exposed as parameters in which the site
 * cannot be edited and the ratio defaults to 1.0. The copy constructor copies site and ratio but
 * leaves id null, so a copy is stored as a new row with a fresh id.
 */
package com.garlania.data.simulation.sourcing;

import com.garlania.data.IModelObject;
import com.garlania.data.basic.facility.AFacilityData;
import com.garlania.data.basic.facility.FacilityData;
import com.garlania.data.custom_type.EditorType;
import com.garlania.data.custom_type.Parameter;
import com.garlania.data.util.ITableDataSource;
import com.garlania.service.domain.util.UserAwareFormatters;

import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.SequenceGenerator;

import java.text.MessageFormat;

@Entity
public class SiteNumberEntry implements ITableDataSource, IModelObject {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SiteNumberEntry")
    @SequenceGenerator(name = "SiteNumberEntry", sequenceName = "seq_gen_sequence", allocationSize = 100)
    private Long id;

    @Parameter(name = "i18n-Parameter-Site", type = EditorType.SourceCombo, editable = false)
    @ManyToOne(targetEntity = AFacilityData.class)
    private FacilityData site;

    @Parameter(name = "i18n-Parameter-Ratio", type = EditorType.DoubleEditor, defaultNumericValue = 1.0)
    private double ratio;

    public SiteNumberEntry() {
    }

    public SiteNumberEntry(FacilityData site, double ratio) {
        this.site = site;
        this.ratio = ratio;
    }

    public SiteNumberEntry(SiteNumberEntry other) {
        this.site = other.site;
        this.ratio = other.ratio;
    }

    @Override
    public Long getId() {
        return id;
    }

    public FacilityData getSite() {
        return site;
    }

    public void setSite(FacilityData site) {
        this.site = site;
    }

    public double getRatio() {
        return ratio;
    }

    public void setRatio(double ratio) {
        this.ratio = ratio;
    }

    @Override
    public String toString() {
        // A missing site prints the placeholder key in place of the facility; the ratio goes
        // through the user-aware formatter, so a site with ratio 0.5 prints as the site, a colon,
        // then 0.5 in the user's number format.
        return MessageFormat.format("{0}: {1}",
                null != getSite() ? getSite() : "i18n-ValidationSite_NoName",
                UserAwareFormatters.format(getRatio()));
    }
}
