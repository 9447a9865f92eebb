/*
 * Captures a facility's common fields, icon id, type name and location in a flat object with short
 * JSON keys, and rebuilds a facility of the matching concrete class from it. `of` reads any
 * IFacilityData and fills the throughput and penalty values only when the source is an
 * ISourceData. `toFacility` picks the class from the stored type name and passes a new instance to
 * `restore`, which writes the fields back. The location is rebuilt through LocationSnapshot with
 * the same scenario.
 */
package com.garlania.data.experiment.snapshot;

import com.garlania.data.InclusionType;
import com.garlania.data.basic.facility.AFacilityData;
import com.garlania.data.basic.facility.CustomerData;
import com.garlania.data.basic.facility.DCData;
import com.garlania.data.basic.facility.FacilityData;
import com.garlania.data.basic.facility.FacilityType;
import com.garlania.data.basic.facility.FactoryData;
import com.garlania.data.basic.facility.IFacilityData;
import com.garlania.data.basic.facility.ISourceData;
import com.garlania.data.basic.facility.Icon;
import com.garlania.data.basic.facility.SiteData;
import com.garlania.data.basic.facility.SupplierData;
import com.garlania.data.scenario.Scenario;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@NoArgsConstructor
public class FacilitySnapshot {

    @JsonProperty("id")
    private Long id;
    @JsonProperty("name")
    private String name;
    @JsonProperty("descr")
    private String description;
    @JsonProperty("inclT")
    private InclusionType inclusionType;
    @JsonProperty("icnId")
    private long iconId;
    @JsonProperty("type")
    private String facilityType;
    @JsonProperty("loc")
    private LocationSnapshot location;

    @JsonProperty("minThr")
    private double minThroughput;
    @JsonProperty("maxThr")
    private double maxThroughput;
    @JsonProperty("dwnPen")
    private double downPenalty;
    @JsonProperty("upPen")
    private double upPenalty;

    @JsonProperty("grNames")
    private List<String> groupNames;

    public static FacilitySnapshot of(IFacilityData facility) {
        if (facility == null) return null;
        FacilitySnapshot s = new FacilitySnapshot();
        s.id = facility.getId();
        s.name = facility.getName();
        s.description = facility.getDescription();
        s.inclusionType = facility.getInclusionType();
        // A missing icon is stored as 0, so `restore` later gives such a facility an Icon whose id
        // is 0 rather than no icon.
        s.iconId = facility.getIcon() != null ? facility.getIcon().getId() : 0L;
        // The enum constant's name is stored so that `toFacility` can turn it back with
        // `FacilityType.valueOf`.
        s.facilityType = facility.getFacilityType() != null ? facility.getFacilityType().name() : null;
        s.location = LocationSnapshot.of(facility.getLocation());
        // Facilities that are not ISourceData leave all four numbers at 0.0.
        if (facility instanceof ISourceData sd) {
            s.minThroughput = sd.getMinThroughput();
            s.maxThroughput = sd.getMaxThroughput();
            s.downPenalty = sd.getDownPenalty();
            s.upPenalty = sd.getUpPenalty();
        }
        return s;
    }

    /**
     * Fills the given instance in place and returns it typed as passed in. The location is set
     * only when the snapshot has one. Throughput and penalties are written only for SiteData or
     * SupplierData; other classes keep what their constructor set.
     */
    public <T extends AFacilityData> T restore(T facility, Scenario scenario) {
        facility.setId(this.id);
        facility.setName(this.name);
        facility.setDescription(this.description);
        facility.setInclusionType(this.inclusionType);
        if (facility instanceof FacilityData<?> fd) {
            if (this.location != null) {
                fd.setLocation(this.location.toLocation(scenario));
            }
            // The icon is replaced on every FacilityData, even when the stored id is 0.
            Icon icon = new Icon();
            icon.setId(this.iconId);
            fd.setIcon(icon);
        }
        // A SiteData takes this branch and never reaches the SupplierData check.
        if (facility instanceof SiteData sd) {
            sd.setMinThroughput(this.minThroughput);
            sd.setMaxThroughput(this.maxThroughput);
            sd.setDownPenalty(this.downPenalty);
            sd.setUpPenalty(this.upPenalty);
        } else if (facility instanceof SupplierData spp) {
            spp.setMinThroughput(this.minThroughput);
            spp.setMaxThroughput(this.maxThroughput);
            spp.setDownPenalty(this.downPenalty);
            spp.setUpPenalty(this.upPenalty);
        }
        return facility;
    }

    public IFacilityData toFacility(Scenario scenario) {
        if (this.facilityType == null) return null;
        // A null type returns null above. A name that matches no constant makes `valueOf` throw
        // IllegalArgumentException. Constants without a case here return null.
        return switch (FacilityType.valueOf(this.facilityType)) {
            case DC -> restore(new DCData(scenario), scenario);
            case FACTORY -> restore(new FactoryData(scenario), scenario);
            case SUPPLIER -> restore(new SupplierData(scenario), scenario);
            case CUSTOMER -> restore(new CustomerData(scenario), scenario);
            default -> null;
        };
    }
}
