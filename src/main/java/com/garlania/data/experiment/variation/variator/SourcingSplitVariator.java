/*
 * Variator whose variants are every combination of ratios over a set of sources: each entry
 * samples its source's ratio from min to max at a fixed step, and the variants form the cartesian
 * product of those samples. The product is built lazily into a transient cache on the first size
 * or getValue call and reused afterwards. Nothing in the class resets that cache, so entry changes
 * made after the first call do not alter the variants.
 */
package com.garlania.data.experiment.variation.variator;

import com.garlania.data.simulation.sourcing.SiteNumberEntry;

import jakarta.persistence.CascadeType;
import jakarta.persistence.DiscriminatorValue;
import jakarta.persistence.Entity;
import jakarta.persistence.FetchType;
import jakarta.persistence.OneToMany;
import jakarta.persistence.Transient;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.persistence.annotations.PrivateOwned;

@Entity
@DiscriminatorValue("SourcingSplitVariator")
public class SourcingSplitVariator extends AbstractVariator<List<SiteNumberEntry>> {

    @OneToMany(cascade = CascadeType.ALL, fetch = FetchType.EAGER)
    @PrivateOwned
    private List<SourcingSplitVariatorEntry> entries = new ArrayList<>();
    /**
     * Not persisted; null until generateRatios runs, then one array per variant holding a ratio
     * per entry, in entry order.
     */
    @Transient
    private List<double[]> generatedRatios;

    public SourcingSplitVariator() {
    }

    public void setEntries(List<SourcingSplitVariatorEntry> entries) {
        this.entries = entries;
    }

    public List<SourcingSplitVariatorEntry> getEntries() {
        return entries;
    }

    @Override
    public int size() {
        // A step near zero would make the sampling loop practically unbounded, so invalid entries
        // report zero variants instead.
        if (!check()) {
            return 0;
        }
        generateRatios();
        return generatedRatios.size();
    }

    @Override
    public boolean check() {
        for (SourcingSplitVariatorEntry e : entries) {
            // An empty entry list passes and yields exactly one variant with no ratios.
            if (e.getStep() < 1E-12 || e.getMax() < e.getMin()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public List<SiteNumberEntry> getValue(int i) {
        generateRatios();
        List<SiteNumberEntry> value = new ArrayList<>();
        // Pairs each entry's source with the value at that entry's position in the i-th ratio
        // array.
        for (int j = 0; j < entries.size(); j++) {
            value.add(new SiteNumberEntry(entries.get(j).getSource(), generatedRatios.get(i)[j]));
        }
        return value;
    }

    private void generateRatios() {
        if (generatedRatios != null) {
            // Already generated
            return;
        }
        // Keyed by entry instance; the entry class defines no equals, so each instance is its own
        // key.
        Map<SourcingSplitVariatorEntry, List<Double>> allValues = new HashMap<>();
        for (SourcingSplitVariatorEntry entry : entries) {
            List<Double> values = new ArrayList<>();
            // The k-th value is min + k * step, kept within max and the allowance of NumberRangeVariator.
            for (int k = 0; k <= (entry.getMax() - entry.getMin()) / entry.getStep() + 1E-9; k++) {
                // E.g. min 0.2, max 0.5, step 0.1: the division lands just under 3, the 1E-9 lifts
                // it past 3, so k runs 0..3 and 0.5 is kept.
                values.add(entry.getMin() + k * entry.getStep());
            }
            allValues.put(entry, values);
        }
        // Generate the cartesian product of the values of all entries
        generatedRatios = new ArrayList<>();
        // Seeds the product with one zeroed array that the first entry expands; with no entries it
        // stays the only variant.
        generatedRatios.add(new double[entries.size()]);
        // Each pass multiplies the count by that entry's value count, later entries varying
        // fastest; entries with 2 and 3 values give 2 then 6 arrays.
        for (int i = 0; i < entries.size(); i++) {
            SourcingSplitVariatorEntry entry = entries.get(i);
            List<double[]> newRatios = new ArrayList<>();
            for (double[] ratios : generatedRatios) {
                for (double value : allValues.get(entry)) {
                    // One new ratio per possible value of this entry
                    double[] newRatio = Arrays.copyOf(ratios, ratios.length);
                    newRatio[i] = value;
                    newRatios.add(newRatio);
                }
            }
            generatedRatios = newRatios;
        }
    }
}
