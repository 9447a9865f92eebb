/*
 * Flattens a product, a vehicle type, a source facility and a time period into one set of scalar
 * fields with short JSON names, and rebuilds nested snapshot objects from those fields. The init
 * methods copy values from domain objects into the fields, and the to...Snapshot methods read them
 * back into ProductSnapshot, VehicleTypeSnapshot, FacilitySnapshot and PeriodSnapshot. The two
 * sides share state only through these fields, so a to method reflects whatever an init call or
 * JSON deserialization last wrote. An init call given null returns at once and leaves earlier
 * values in place.
 */
package com.garlania.data.experiment.snapshot;

import com.garlania.data.InclusionType;
import com.garlania.data.basic.facility.IFacilityData;
import com.garlania.data.basic.facility.ISourceData;
import com.garlania.data.basic.location.Location;
import com.garlania.data.basic.product.Product;
import com.garlania.data.basic.transportation.VehicleType;
import com.garlania.data.basic.units.MeasurementUnitType;
import com.garlania.data.no.period.ATimePeriod;
import com.garlania.data.no.period.TimePeriod;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.time.LocalDate;
import java.util.List;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@NoArgsConstructor
public abstract class AAdditionalParameters {
    @JsonProperty("sId")
    private Long sourceId;

    @JsonProperty("sName")
    private String sourceName;

    /**
     * A primitive long, so it holds 0 rather than null when the source has no icon (see
     * initSource).
     */
    @JsonProperty("sIcnId")
    private long sourceIconId;

    @JsonProperty("sType")
    private String sourceType;

    @JsonProperty("sLocId")
    private Long sourceLocationId;

    @JsonProperty("sLocScId")
    private Long sourceLocationScenarioId;

    @JsonProperty("sLocName")
    private String sourceLocationName;

    @JsonProperty("sLocDescr")
    private String sourceLocationDescription;

    /**
     * The coordinates are primitives that default to 0, and buildSourceLocation treats 0/0 with a
     * null location id as "no location".
     */
    @JsonProperty("sLocLat")
    private double sourceLocationLat;

    @JsonProperty("sLocLon")
    private double sourceLocationLon;

    @JsonProperty("sLocAfc")
    private boolean sourceLocationAutoFindCoordinates;

    @JsonProperty("sLocCntry")
    private String sourceLocationCountry;

    @JsonProperty("sLocRgn")
    private String sourceLocationRegion;

    @JsonProperty("sLocCode")
    private String sourceLocationCode;

    @JsonProperty("sLocCity")
    private String sourceLocationCityName;

    @JsonProperty("sLocAddr")
    private String sourceLocationAddress;

    @JsonProperty("sInclT")
    private InclusionType sourceInclusionType;

    @JsonProperty("sLocInclT")
    private InclusionType sourceLocationInclusionType;

    /**
     * These four values are filled only for sources that implement ISourceData, so for other
     * facilities they stay 0 unless set earlier.
     */
    @JsonProperty("sMinThr")
    private double sourceMinThroughput;

    @JsonProperty("sMaxThr")
    private double sourceMaxThroughput;

    @JsonProperty("sDwnPen")
    private double sourceDownPenalty;

    @JsonProperty("sUpPen")
    private double sourceUpPenalty;

    @JsonProperty("sGrItems")
    private List<NameIdSnapshot> sourceGroupItems;

    @JsonProperty("prdctId")
    private Long productId;

    @JsonProperty("prdctName")
    private String productName;

    @JsonProperty("prdctUnit")
    private String productUnit;

    @JsonProperty("prdctUnitId")
    private Long productUnitId;

    @JsonProperty("prdctUnitType")
    private MeasurementUnitType productUnitType;

    @JsonProperty("prdctDescr")
    private String productDescription;

    @JsonProperty("prdctInclT")
    private InclusionType productInclusionType;

    @JsonProperty("prdctPrice")
    private double productPrice;

    @JsonProperty("prdctMfgPrice")
    private double productMfgPrice;

    @JsonProperty("vTypeId")
    private Long vTypeId;

    @JsonProperty("vTypeName")
    private String vTypeName;

    @JsonProperty("vTypeDescr")
    private String vTypeDescription;

    @JsonProperty("vTypeInclT")
    private InclusionType vTypeInclusionType;

    @JsonProperty("prdId")
    private Long periodId;

    @JsonProperty("prdName")
    private String periodName;

    @JsonProperty("prdDescr")
    private String periodDescription;

    @JsonProperty("prdInclT")
    private InclusionType periodInclusionType;

    /**
     * The dates and the demand coefficient come only from a TimePeriod, so for other ATimePeriod
     * kinds they keep null and 0.
     */
    @JsonProperty("prdStart")
    private LocalDate periodStartDate;

    @JsonProperty("prdEnd")
    private LocalDate periodEndDate;

    @JsonProperty("prdDmdCoef")
    private double periodDemandCoefficient;


    public void initProduct(final Product product) {
        if (product == null) return;
        productId = product.getId();
        productName = product.getName();
        productDescription = product.getDescription();
        productInclusionType = product.getInclusionType();
        productPrice = product.getPrice();
        productMfgPrice = product.getMfgPrice();
        // The unit fields are written only when a unit exists, so a product without a unit leaves
        // any previous unit values untouched.
        if (product.getUnit() != null) {
            this.productUnit = product.getUnit().getName();
            this.productUnitId = product.getUnit().getId();
            this.productUnitType = product.getUnit().getUnitType();
        }
    }

    public void initVehicleType(final VehicleType vehicleType) {
        if (vehicleType == null) return;
        vTypeId = vehicleType.getId();
        vTypeName = vehicleType.getName();
        vTypeDescription = vehicleType.getDescription();
        vTypeInclusionType = vehicleType.getInclusionType();
    }

    public ProductSnapshot toProductSnapshot() {
        // Null only when both id and name are missing, so a product known just by name still
        // yields a snapshot with a null id.
        if (productId == null && productName == null) return null;
        ProductSnapshot s = new ProductSnapshot();
        s.setId(productId);
        s.setName(productName);
        s.setDescription(productDescription);
        s.setInclusionType(productInclusionType);
        s.setPrice(productPrice);
        s.setMfgPrice(productMfgPrice);
        // The unit snapshot depends on the unit name, not the id: a unit id without a name
        // produces no unit snapshot.
        if (productUnit != null) {
            MeasurementUnitSnapshot us = new MeasurementUnitSnapshot();
            us.setId(productUnitId);
            us.setName(productUnit);
            us.setUnitType(productUnitType);
            s.setUnitSnapshot(us);
        }
        return s;
    }

    public VehicleTypeSnapshot toVehicleTypeSnapshot() {
        // As with products, a vehicle type with only a name or only an id still produces a
        // snapshot.
        if (vTypeId == null && vTypeName == null) return null;
        VehicleTypeSnapshot s = new VehicleTypeSnapshot();
        s.setId(vTypeId);
        s.setName(vTypeName);
        s.setDescription(vTypeDescription);
        s.setInclusionType(vTypeInclusionType);
        return s;
    }

    public void initSource(final IFacilityData source) {
        if (source == null) return;
        sourceId = source.getId();
        sourceName = source.getName();
        // When there is no icon, 0 is stored instead of an id.
        sourceIconId = source.getIcon() != null ? source.getIcon().getId() : 0;
        // The facility type is stored as its enum constant name. A null type leaves sourceType
        // null, which makes toSourceSnapshot return null even when id and name are set.
        sourceType = source.getFacilityType() != null ? source.getFacilityType().name() : null;
        sourceInclusionType = source.getInclusionType();

        // Throughput and penalty values exist only on ISourceData, so plain facilities skip this
        // block.
        if (source instanceof ISourceData sd) {
            sourceMinThroughput = sd.getMinThroughput();
            sourceMaxThroughput = sd.getMaxThroughput();
            sourceDownPenalty = sd.getDownPenalty();
            sourceUpPenalty = sd.getUpPenalty();
        }

        // Location fields are written only when a location is present, so they otherwise keep
        // whatever they held before.
        if (source.getLocation() != null) {
            final Location loc = source.getLocation();
            sourceLocationId = loc.getId();
            sourceLocationScenarioId = loc.getScenarioId();
            sourceLocationName = loc.getName();
            sourceLocationDescription = loc.getDescription();
            sourceLocationLat = loc.getLatitude();
            sourceLocationLon = loc.getLongitude();
            sourceLocationAutoFindCoordinates = loc.isAutoFindCoordinates();
            sourceLocationCountry = loc.getCountry();
            sourceLocationRegion = loc.getRegion();
            sourceLocationCode = loc.getCode();
            sourceLocationCityName = loc.getCityName();
            sourceLocationAddress = loc.getAddress();
            sourceLocationInclusionType = loc.getInclusionType();
        }
    }

    public void initPeriod(final ATimePeriod period) {
        if (period == null) return;
        periodId = period.getId();
        periodName = period.getName();
        periodDescription = period.getDescription();
        periodInclusionType = period.getInclusionType();

        // Dates and demand coefficient exist only on TimePeriod, so other period types skip this
        // block.
        if (period instanceof TimePeriod tp) {
            periodStartDate = tp.getStartDate();
            periodEndDate = tp.getEndDate();
            periodDemandCoefficient = tp.getDemandCoefficient();
        }
    }

    public FacilitySnapshot toSourceSnapshot() {
        // Unlike the other to methods, presence is decided by sourceType alone, so a source with
        // an id but no facility type gives null.
        if (sourceType == null) return null;
        FacilitySnapshot s = new FacilitySnapshot();
        s.setId(sourceId);
        s.setName(sourceName);
        s.setIconId(sourceIconId);
        s.setFacilityType(sourceType);
        s.setInclusionType(sourceInclusionType);
        s.setMinThroughput(sourceMinThroughput);
        s.setMaxThroughput(sourceMaxThroughput);
        s.setDownPenalty(sourceDownPenalty);
        s.setUpPenalty(sourceUpPenalty);
        // The location may be null; see buildSourceLocation for when that happens.
        s.setLocation(buildSourceLocation());
        return s;
    }

    public PeriodSnapshot toPeriodSnapshot() {
        if (periodId == null && periodName == null) return null;
        PeriodSnapshot s = new PeriodSnapshot();
        s.setId(periodId);
        s.setName(periodName);
        s.setDescription(periodDescription);
        s.setInclusionType(periodInclusionType);
        s.setStartDate(periodStartDate);
        s.setEndDate(periodEndDate);
        s.setDemandCoefficient(periodDemandCoefficient);
        return s;
    }

    private LocationSnapshot buildSourceLocation() {
        // A location counts as absent only if it has no id and both coordinates are 0. For
        // example, id null with lat 0 and lon 0 returns null, while id null with lat 0 and lon 5
        // still builds a snapshot.
        if (sourceLocationId == null && sourceLocationLat == 0 && sourceLocationLon == 0) return null;
        return buildLocation(
                sourceLocationId, sourceLocationScenarioId, sourceLocationName, sourceLocationDescription,
                sourceLocationLat, sourceLocationLon, sourceLocationAutoFindCoordinates,
                sourceLocationCountry, sourceLocationRegion, sourceLocationCode,
                sourceLocationCityName, sourceLocationAddress, sourceLocationInclusionType
        );
    }

    /**
     * Takes every location field as an argument, so subclasses can build location snapshots from
     * their own fields without going through this class's state.
     */
    protected static LocationSnapshot buildLocation(
            Long id, Long scenarioId, String name, String description,
            double lat, double lon, boolean autoFindCoordinates,
            String country, String region, String code,
            String cityName, String address, InclusionType inclusionType
    ) {
        LocationSnapshot loc = new LocationSnapshot();
        loc.setId(id);
        loc.setScenarioId(scenarioId);
        loc.setName(name);
        loc.setDescription(description);
        loc.setLat(lat);
        loc.setLon(lon);
        loc.setAutoFindCoordinates(autoFindCoordinates);
        loc.setCountry(country);
        loc.setRegion(region);
        loc.setCode(code);
        loc.setCityName(cityName);
        loc.setAddress(address);
        loc.setInclusionType(inclusionType);
        return loc;
    }
}
