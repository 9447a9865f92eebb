/*
 * Flattens a destination facility and its location into individually serialized fields, next to
 * the source, product, vehicle type and period that the inherited init methods capture, and an
 * optional path-data snapshot. The initParameters overloads run the same chain of init calls and
 * return this, so they can follow construction directly. toDestinationSnapshot later reverses the
 * flattening into a FacilitySnapshot. It uses the stored facility type name as the sign that a
 * destination was captured.
 */
package com.garlania.data.experiment.snapshot;

import com.garlania.data.InclusionType;
import com.garlania.data.basic.facility.IDestinationData;
import com.garlania.data.basic.facility.ISourceData;
import com.garlania.data.basic.location.Location;
import com.garlania.data.basic.product.Product;
import com.garlania.data.basic.transportation.VehicleType;
import com.garlania.data.no.period.TimePeriod;
import com.garlania.data.simulation.path.PathData;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter @Setter @NoArgsConstructor
public class SdsAdditionalParameters extends AAdditionalParameters {

    // ── Destination ──────────────────────────────────────────────────────────
    @JsonProperty("dId")           private Long        destinationId;
    @JsonProperty("dName")         private String      destinationName;
    /**
     * Primitive, so it reads 0 when the destination had no icon or when none was captured.
     */
    @JsonProperty("dIcnId")        private long        destinationIconId;

    // Destination location
    @JsonProperty("dLocId")        private Long    destinationLocationId;
    @JsonProperty("dLocScId")      private Long    destinationLocationScenarioId;
    /**
     * Latitude and longitude default to 0.0; with a null location id, that pair marks the location
     * as absent in buildDestinationLocation.
     */
    @JsonProperty("dLocLat")       private double  destinationLocationLat;
    @JsonProperty("dLocLon")       private double  destinationLocationLon;
    @JsonProperty("dLocAfc")       private boolean destinationLocationAutoFindCoordinates;
    @JsonProperty("dLocName")      private String  destinationLocationName;
    @JsonProperty("dLocDescr")     private String  destinationLocationDescription;
    @JsonProperty("dLocCntry")     private String  destinationLocationCountry;
    @JsonProperty("dLocRgn")       private String  destinationLocationRegion;
    @JsonProperty("dLocCode")      private String  destinationLocationCode;
    @JsonProperty("dLocCity")      private String  destinationLocationCity;
    @JsonProperty("dLocAddr")      private String  destinationLocationAddress;

    /**
     * Also gates toDestinationSnapshot: a null here gives no facility snapshot at all, even if the
     * id and name were set.
     */
    @JsonProperty("dType")         private String        destinationType; // FacilityType name
    @JsonProperty("dInclT")        private InclusionType destinationInclusionType;
    @JsonProperty("dLocInclT")     private InclusionType destinationLocationInclusionType;

    // Destination group items
    @JsonProperty("dGrItems")      private List<NameIdSnapshot> destinationGroupItems;

    // Path metadata (optional)
    @JsonProperty("pathData")      private PathDataSnapshot pathDataSnapshot;

    // Flags
    @JsonProperty("isBest")        private boolean bestSource;
    @JsonProperty("spExists")      private boolean shippingPolicyExists;
    @JsonProperty("push")          private boolean push;
    @JsonProperty("demandAtDest")  private boolean demandAtDest;

    // ── path data ────────────────────────────────────────────────────────────

    public void initPathData(PathData pathData) {
        // Replaces any earlier path snapshot with whatever PathDataSnapshot.of produces for the
        // argument.
        this.pathDataSnapshot = PathDataSnapshot.of(pathData);
    }

    /**
     * Returns the stored snapshot as is; it stays null until initPathData has run.
     */
    public PathDataSnapshot toPathDataSnapshot() {
        return this.pathDataSnapshot;
    }

    // ── initParameters overloads ─────────────────────────────────────────────

    /** Variant without vehicle type. */
    public SdsAdditionalParameters initParameters(ISourceData source, IDestinationData destination,
                                              Product product, TimePeriod period) {
        // Delegates with a null vehicle type, so the result matches the five-argument variant.
        return initParameters(source, destination, product, null, period);
    }

    /** Variant with vehicle type, no path. */
    public SdsAdditionalParameters initParameters(ISourceData source, IDestinationData destination,
                                              Product product,
                                              VehicleType vehicleType,
                                              TimePeriod period) {
        // Each step is a separate init call, so a null destination here leaves the destination
        // fields as they were.
        initSource(source);
        initDestination(destination);
        initProduct(product);
        initVehicleType(vehicleType);
        initPeriod(period);
        return this;
    }

    /** Full variant with optional path data. */
    public SdsAdditionalParameters initParameters(ISourceData source, IDestinationData destination,
                                              Product product,
                                              VehicleType vehicleType,
                                              PathData pathData, TimePeriod period) {
        initSource(source);
        initDestination(destination);
        initProduct(product);
        initVehicleType(vehicleType);
        initPeriod(period);
        // Path data is replaced only when supplied; passing null keeps any snapshot already stored
        // on a reused instance.
        if (pathData != null) initPathData(pathData);
        return this;
    }

    // ── destination init ─────────────────────────────────────────────────────

    public void initDestination(IDestinationData destination) {
        // A null destination is ignored rather than clearing fields captured earlier.
        if (destination == null) return;
        this.destinationId            = destination.getId();
        this.destinationName          = destination.getName();
        // A missing icon is stored as 0 because the field is primitive.
        this.destinationIconId        = destination.getIcon() != null ? destination.getIcon().getId() : 0L;
        // Stores the enum constant's name, so the value serializes as plain text and is restored
        // by name in toDestinationSnapshot.
        this.destinationType          = destination.getFacilityType() != null
                                            ? destination.getFacilityType().name() : null;
        this.destinationInclusionType = destination.getInclusionType();
        // Location fields are written only when a location exists; otherwise they keep their
        // current values, which on a fresh instance are null, 0.0 and false.
        if (destination.getLocation() != null) {
            Location loc = destination.getLocation();
            this.destinationLocationId               = loc.getId();
            this.destinationLocationScenarioId       = loc.getScenarioId();
            this.destinationLocationLat              = loc.getLatitude();
            this.destinationLocationLon              = loc.getLongitude();
            this.destinationLocationAutoFindCoordinates = loc.isAutoFindCoordinates();
            this.destinationLocationName             = loc.getName();
            this.destinationLocationDescription      = loc.getDescription();
            this.destinationLocationCountry          = loc.getCountry();
            this.destinationLocationRegion           = loc.getRegion();
            this.destinationLocationCode             = loc.getCode();
            this.destinationLocationCity             = loc.getCityName();
            this.destinationLocationAddress          = loc.getAddress();
            this.destinationLocationInclusionType    = loc.getInclusionType();
        }
    }

    // ── snapshot factory for destination ─────────────────────────────────────

    /** Build a fully populated {@link FacilitySnapshot} for the destination. */
    public FacilitySnapshot toDestinationSnapshot() {
        // Without a captured facility type there is nothing to rebuild, so callers get null
        // instead of a partial snapshot.
        if (destinationType == null) return null;
        FacilitySnapshot s = new FacilitySnapshot();
        s.setId(destinationId);
        s.setName(destinationName);
        s.setIconId(destinationIconId);
        s.setFacilityType(destinationType);
        s.setInclusionType(destinationInclusionType);
        s.setLocation(buildDestinationLocation());
        return s;
    }

    private LocationSnapshot buildDestinationLocation() {
        // Treats the location as missing only when it has no id and sits exactly at 0.0, 0.0; for
        // example, a null id with latitude 0.0 and longitude 12.5 still builds a LocationSnapshot.
        if (destinationLocationId == null && destinationLocationLat == 0.0 && destinationLocationLon == 0.0)
            return null;
        // Hands the flat fields positionally to the inherited buildLocation, so the argument order
        // here must follow that helper's parameter list.
        return buildLocation(destinationLocationId, destinationLocationScenarioId,
                destinationLocationName, destinationLocationDescription,
                destinationLocationLat, destinationLocationLon, destinationLocationAutoFindCoordinates,
                destinationLocationCountry, destinationLocationRegion,
                destinationLocationCode, destinationLocationCity, destinationLocationAddress,
                destinationLocationInclusionType);
    }
}
