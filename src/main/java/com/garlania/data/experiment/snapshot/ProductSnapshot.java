package com.garlania.data.experiment.snapshot;

import com.garlania.data.InclusionType;
import com.garlania.data.basic.product.Product;
import com.garlania.data.scenario.Scenario;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * Minimal value-type snapshot of a {@link Product} for experiment use.
 */
@Getter @Setter @NoArgsConstructor
public class ProductSnapshot {

    @JsonProperty("id")           private Long          id;
    @JsonProperty("name")         private String        name;
    @JsonProperty("descr")        private String        description;
    @JsonProperty("inclT")        private InclusionType inclusionType;
    /** Name of the product's unit, used when no unit snapshot is present. */
    @JsonProperty("unit")         private String        unit;
    /** Full unit definition. */
    @JsonProperty("unitSnapshot") private MeasurementUnitSnapshot unitSnapshot;
    @JsonProperty("price")        private double price;
    @JsonProperty("mfgPrice")     private double mfgPrice;

    // ── static snapshot factory ───────────────────────────────────────────────

    public static ProductSnapshot of(Product p) {
        // A null product gives a null snapshot, so callers can pass an absent product straight
        // through.
        if (p == null) return null;
        ProductSnapshot s  = new ProductSnapshot();
        s.id                = p.getId();
        s.name              = p.getName();
        s.description       = p.getDescription();
        s.inclusionType     = p.getInclusionType();
        // Only the full unit definition is captured here; the name-only unit field is never filled
        // by this factory and is set only through deserialization or the setter.
        s.unitSnapshot      = MeasurementUnitSnapshot.of(p.getUnit());
        s.price             = p.getPrice();
        s.mfgPrice          = p.getMfgPrice();
        return s;
    }

    // ── restore to a plain Product ────────────────────────────────────────────

    /** Copy captured values onto the given (pre-allocated) {@link Product} instance. */
    public void restore(Product product, Scenario scenario) {
        product.setId(id);
        // A missing name is restored as an empty string, while a missing description stays null.
        product.setName(name != null ? name : "");
        product.setDescription(description);
        product.setInclusionType(inclusionType);
        product.setPrice(price);
        product.setMfgPrice(mfgPrice);
        // Prefer the captured unit definition; otherwise look the unit up by name in the scenario.
        if (unitSnapshot != null) {
            product.setUnit(unitSnapshot.toMeasurementUnit(scenario));
        } else if (unit != null && scenario != null) {
            // The first unit whose name matches wins; no match or no unit list sets the unit to
            // null. Without a unit snapshot, unit name or scenario, the product's existing unit is
            // left as it was.
            product.setUnit(scenario.getMeasurementUnits() != null
                    ? scenario.getMeasurementUnits().stream()
                              .filter(u -> unit.equals(u.getName()))
                              .findFirst().orElse(null)
                    : null);
        }
    }
}
