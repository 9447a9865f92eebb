/*
 * Variator whose variants are subsets of a stored item list: each variant takes between minValues
 * and maxValues of the items, chosen through the index combinations from Commutation. Items are
 * kept wrapped in privately owned PersistableWrapper entities. Both size and getValue rebuild the
 * full combination list on each call, so cost grows with the number of combinations.
 */
package com.garlania.data.experiment.variation.variator;

import com.garlania.data.IPersistable;
import com.garlania.data.PersistableWrapper;

import jakarta.persistence.CascadeType;
import jakarta.persistence.DiscriminatorValue;
import jakarta.persistence.Entity;
import jakarta.persistence.FetchType;
import jakarta.persistence.OneToMany;
import jakarta.persistence.Table;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import org.eclipse.persistence.annotations.PrivateOwned;

/**
 * A variator of table containing items or list of items with a minimum and maximum number of element in each row. The
 * rows contains all the possible combinaison of the elements, ordered by size and then lexicographically.
 */
@Entity
@DiscriminatorValue("MultiLinkListVariator")
@Table(name = "Mult_LL_Var")
public class MultipleLinkListVariator extends AbstractVariator<List<IPersistable>> {

    @OneToMany(cascade = CascadeType.ALL, fetch = FetchType.EAGER)
    @PrivateOwned
    private final List<PersistableWrapper<IPersistable>> values;

    /**
     * Smallest subset size; sizes run from here to maxValues inclusive, and 0 adds one empty
     * variant.
     */
    private int minValues;

    private int maxValues;

    public MultipleLinkListVariator() {
        this.values = new ArrayList<>();
    }

    public int getMinValues() {
        return minValues;
    }

    public void setMinValues(int minValues) {
        this.minValues = minValues;
    }

    public int getMaxValues() {
        return maxValues;
    }

    public void setMaxValues(int maxValues) {
        this.maxValues = maxValues;
    }

    public void addValue(IPersistable value) {
        PersistableWrapper<IPersistable> wrapper = new PersistableWrapper<>();
        wrapper.setPersistable(value);
        values.add(wrapper);
    }

    public void setValues(List<IPersistable> values) {
        clear();
        values.forEach(this::addValue);
    }

    public void removeValue(int index) {
        values.remove(index);
    }

    public void clear() {
        values.clear();
    }

    @Override
    public boolean check() {
        // Valid when neither bound exceeds the item count; min above max still passes but then
        // yields no variants, because Commutation's size loop never runs.
        return minValues <= values.size() && maxValues <= values.size();
    }

    @Override
    public int size() {
        // E.g. 4 items, min 1, max 2: 4 singletons plus 6 pairs give 10 variants.
        return  Commutation.commutation(values.size(), minValues, maxValues).size();
    }

    @Override
    public List<IPersistable> getValue(int i) {
        // Sizes come first: with 3 items, min 1, max 2, indices 0 to 2 are single items and index
        // 3 is items 0 and 1; an index past the end throws from List.get.
        return IntStream
                .of(Commutation.commutation(values.size(), minValues, maxValues).get(i))
                        .mapToObj(valueIndex -> values.get(valueIndex).getPersistable())
                        .collect(Collectors.toList());
    }

    public List<IPersistable> getValues() {
        return values.stream().map(PersistableWrapper::getPersistable).collect(Collectors.toList());
    }
}
