/*
 * Collects statistic values per statistics template and key values, and is stored as a JPA entity
 * together with its custom table rows and settings. Incoming values pass through
 * getCollectingKeys, which picks the key positions to keep and caches them in the settings. The
 * calculator then finds or, after the filter checks, creates the matching item, and listeners are
 * told about it. The items list is shared and locked on, listeners sit in a copy-on-write list,
 * and time is advanced by timeStep. Settings must be set before any value or key call, since
 * getCollectingKeys and checkFilters use it without a null check.
 */
package com.garlania.data.statistics;

import com.garlania.data.statistics.annotation.CollectingType;
import com.garlania.data.statistics.drawable.IDrawable;

import jakarta.persistence.CascadeType;
import jakarta.persistence.CollectionTable;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.OneToMany;
import jakarta.persistence.OneToOne;
import jakarta.persistence.SequenceGenerator;
import jakarta.persistence.Table;
import jakarta.persistence.Transient;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

import lombok.Getter;

import org.eclipse.persistence.annotations.PrivateOwned;

@Entity
@Table(name = "ST_CONTAINER")
public class Container implements IContainer {

    /**
     * Ids come from the shared sequence in blocks of 100.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator= "Container")
    @SequenceGenerator(name = "Container", sequenceName = "seq_gen_sequence", allocationSize = 100)
    private Long id;

    /**
     * Not persisted by this mapping. addItem, addStatisticsListener and clear lock on this list,
     * and setItems replaces the reference, so later locks use the new list.
     */
    @Transient
    private List<IStatisticValue> items = new ArrayList<>();

    /**
     * Private ownership means a row dropped from this list is deleted with it, not just unlinked.
     */
    @OneToMany(cascade = CascadeType.ALL)
    @PrivateOwned
    @CollectionTable(name = "ST_CONT_CustTD")
    private final List<CustomTableData> customTableItems = new ArrayList<>();

    @OneToOne(cascade = CascadeType.REMOVE, targetEntity = Settings.class)
    private Settings settings;

    /**
     * Copy-on-write lets notification loops run while listeners are added or removed.
     */
    @Transient
    protected final CopyOnWriteArrayList<IStatisticsListener> listeners = new CopyOnWriteArrayList<>();

    /**
     * Set only by changeSetToAdd and not reset here; once set, setValue delegates to addValue.
     */
    @Transient
    private boolean callAddInsteadOfSet;

    @Getter
    @Transient
    private final Calculator calculator = new Calculator(this);

    /**
     * Integer step counter, persisted, incremented by timeStep and independent of the double times
     * passed with values.
     */
    public int time = 0;

    @Transient
    private double timeShift;

    /**
     * Keeps only the key values whose position holds a collecting key, so statistics keys [A,B,C],
     * collecting [A,C] and keys ["x","y","z"] give ["x","z"]. Unlike getKeyValuesFiltered,
     * trailing extra values are not appended, and keys shorter than the statistics' keys throw.
     */
    @Override
    public void addValue(IStatistics statistics, double time, double value, String[] keys) {
        List<StatisticsKey> collectingKeys = getCollectingKeys(statistics);
        String[] keyValuesFiltered = new String[collectingKeys.size()];
        int index = 0;
        for (int i = 0; i < statistics.getStatisticsKeys().length; i++) {
            if (collectingKeys.contains(statistics.getStatisticsKeys()[i])) {
                String keyValue = keys[i];
                keyValuesFiltered[index++] = keyValue;
            }
        }
        // Filters are checked only when a new item would be created, so an existing item accepts
        // values regardless of the current filters.
        IStatisticValue item = calculator.getItem(statistics, keyValuesFiltered);
        if (item == null) {
            if (!checkFilters(statistics, keys)) {
                return;
            }
            item = addItem(statistics, keyValuesFiltered);
        }
        // The shift applies only to positive times, so 0 and negatives pass unchanged, while time
        // 3 with shift 0.5 becomes 3.5. Listeners receive the shifted time.
        if(time>0) {
            time+=timeShift;
        }
        item.addValue(time, value);
        for(IStatisticsListener listener : listeners) {
            listener.valueAdded(item, time, value);
        }
    }

    @Override
    public IStatisticValue getItem(IStatistics statistics, String ... keys) {
        List<StatisticsKey> collectingKeys = getCollectingKeys(statistics);
        String[] keyValuesFiltered = new String[collectingKeys.size()];
        int index = 0;
        for (int i = 0; i < statistics.getStatisticsKeys().length; i++) {
            if (collectingKeys.contains(statistics.getStatisticsKeys()[i])) {
                String keyValue = keys[i];
                keyValuesFiltered[index++] = keyValue;
            }
        }
        return calculator.getItem(statistics, keyValuesFiltered);
    }

    /**
     * Returns true as soon as any filter of the statistics, or of a directly collectable dependent
     * template, passes. A dependent's filters are applied to this statistics and keys. With no
     * filters anywhere the result is true. Otherwise it is the value left by the last list
     * examined, so a later dependent whose filters all fail yields false even if an earlier
     * dependent had none.
     */
    @Override
    public boolean checkFilters(IStatistics statistics, String[] keys) {
        boolean check = true;
        for(Filter filter : settings.getFilters(statistics)) {
            if(filter.check(statistics, keys)) {
                return true;
            }
            check = false;
        }
        for(IStatistics dependentStat : statistics.getDependentTemplates()) {
            if(settings.isDirectCollectable(dependentStat)) {
                check = true;
                for (Filter filter : settings.getFilters(dependentStat)) {
                    if (filter.check(statistics, keys)) {
                        return true;
                    }
                    check = false;
                }
            }
        }
        return check;
    }

    /**
     * Same lookup and creation path as addValue but uses getKeyValuesFiltered, which also appends
     * extra trailing key values. It replaces the value instead of adding to it, yet listeners are
     * still notified through valueAdded.
     */
    @Override
    public void setValue(IStatistics statistics, double time, double value, String[] keys) {
        if(callAddInsteadOfSet) {
            addValue(statistics, time, value, keys);
            return;
        }
        String[] keyValuesFiltered = getKeyValuesFiltered(statistics, keys);
        IStatisticValue item = calculator.getItem(statistics, keyValuesFiltered);
        if (item == null) {
            if (!checkFilters(statistics, keys)) {
                return;
            }
            item = addItem(statistics, keyValuesFiltered);
        }

        if(time > 0) {
            time +=timeShift;
        }
        item.setValue(time, value);
        for(IStatisticsListener listener : listeners) {
            listener.valueAdded(item, time, value);
        }
    }

    @Override
    public int time() {
        return time;
    }

    /**
     * Returns 0 when no item matches, so a missing item reads the same as a stored zero.
     */
    @Override
    public double getValue(IStatistics statistics, String ... keys) {
        IStatisticValue item = calculator.getItem(statistics, getKeyValuesFiltered(statistics, keys));
        if(item != null) {
            return item.getLastValue();
        }
        return 0;
    }

    @Override
    public double getValue(int index, IStatistics statistics, String ... keys) {
        IStatisticValue item = calculator.getItem(statistics, getKeyValuesFiltered(statistics, keys));
        if(item != null) {
            return item.getValue(index);
        }
        return 0;
    }

    /**
     * Values past the statistics' own keys fill the remaining slots, which exist only when the
     * collecting keys include keys the statistics lacks. For statistics keys [A,B], collecting
     * [B,X] and keys ["a","b","x"], the result is ["b","x"]. More extras than free slots throw.
     */
    private String[] getKeyValuesFiltered(IStatistics statistics, String[] keys) {
        List<StatisticsKey> collectingKeys = getCollectingKeys(statistics);
        String[] keyValuesFiltered = new String[collectingKeys.size()];
        int index = 0;
        for (int i = 0; i < statistics.getStatisticsKeys().length; i++) {
            if (collectingKeys.contains(statistics.getStatisticsKeys()[i])) {
                String keyValue = keys[i];
                keyValuesFiltered[index++] = keyValue;
            }
        }
        // key values beyond the statistics' own keys are appended unchanged
        for (int i = statistics.getStatisticsKeys().length; i < keys.length; i++) {
            keyValuesFiltered[index++] = keys[i];
        }
        return keyValuesFiltered;
    }

    /**
     * The collecting type picks the value class, and any type other than Detailed or Single falls
     * back to StatisticsValue. The list and the calculator are updated under one lock so they
     * register the item together. Listeners are called after the lock is released.
     */
    private IStatisticValue addItem(IStatistics statistics, String ... keyValues) {
        IStatisticValue item;
        switch(statistics.getCollectingType()) {
            case Detailed -> item = new DetailedStatisticsValue(statistics, keyValues);
            case Single -> item = new SingleStatisticsValue(statistics, keyValues);
            default -> item = new StatisticsValue(statistics, keyValues);
        }
        synchronized (items) {
            items.add(item);
            calculator.addItem(item);
        }
        for(IStatisticsListener listener : listeners) {
            listener.itemAdded(item);
        }
        return item;
    }

    @Override
    public List<IStatisticValue> getItems() {
        return items;
    }

    @Override
    public void setItems(List<IStatisticValue> items) {
        this.items = items;
    }

    /**
     * Builds a new list each call, and unresolved items are left out.
     */
    @Override
    public List<IStatisticValue> getResolvedItems() {
        return items.stream().filter(IStatisticValue::isResolved).collect(Collectors.toList());
    }

    @Override
    public List<IStatisticValue> getItems(IStatistics statistics) {
        return items.stream().filter(s -> s.getStatistics().equals(statistics)).collect(Collectors.toList());
    }

    @Override
    public List<IStatisticValue> getItems(IDrawable drawable) {
        // Matches items whose statistics the drawable's statistics is based on, not only equal
        // ones.
        return items.stream().filter(s -> drawable.getStatistics().isBasedOn(s.getStatistics()))
                .collect(Collectors.toList());
    }

    @Override
    public Settings getSettings() {
        return settings;
    }

    @Override
    public void setSettings(Settings settings) {
        this.settings = settings;
    }

    @Override
    public void addCustomTable(CustomTableData data) {
        synchronized (customTableItems) {
            customTableItems.add(data);
        }
        for(IStatisticsListener l : listeners) {
            l.tableDataAdded(data);
        }
    }

    /**
     * The listener is added first, then receives every resolved item and table that already
     * exists. Unresolved items are not replayed.
     */
    @Override
    public void addStatisticsListener(IStatisticsListener listener) {
        listeners.add(listener);
        synchronized (items) {
            for (IStatisticValue value : getResolvedItems()) {
                listener.itemAdded(value);
            }
        }
        synchronized (customTableItems) {
            for(CustomTableData value : getCustomTableData()) {
                listener.tableDataAdded(value);
            }
        }
    }

    @Override
    public void removeStatisticsListener(IStatisticsListener listener) {
        listeners.remove(listener);
    }

    @Override
    public List<CustomTableData> getCustomTableData() {
        return customTableItems;
    }

    @Override
    public List<CustomTableData> getCustomTableData(String statisticsName) {
        return customTableItems.stream().filter(item -> item.getName().equals(statisticsName))
        .collect(Collectors.toList());
    }

    @Override
    public int getTime() {
        return time;
    }

    @Override
    public void timeStep() {
        time++;
        listeners.forEach(l -> l.timeStep());
    }

    /**
     * The first call computes the keys and stores them in the settings' actual details. Later
     * calls return that same stored list, so a caller that changes it also changes the cache.
     */
    @Override
    public List<StatisticsKey> getCollectingKeys(IStatistics statistics) {
        List<StatisticsKey> result = settings.getActualDetails().get(statistics);
        if(result == null) {
            result = findMinKeys(statistics);
            settings.getActualDetails().put(statistics, result);
        }
        return result;
    }

    /**
     * Unions the statistics' own minimal keys with those of each collectable dependent, keeping
     * dependent keys only if this statistics has them, then orders by key position. For keys
     * [A,B,C], own [C] and a dependent with [A,D], D is skipped and [C,A] sorts to [A,C].
     */
    private List<StatisticsKey> findMinKeys(IStatistics statistics) {
        List<StatisticsKey> result = findMinKeysDirect(statistics);
        List<StatisticsKey> allKeys = Arrays.asList(statistics.getStatisticsKeys());

        for(IStatistics dependentStat : statistics.getDependentTemplates()) {
            if(settings.isCollectable(dependentStat)) {
                List<StatisticsKey> dependKeys = findMinKeysDirect(dependentStat);
                for(StatisticsKey key : dependKeys) {
                    if(allKeys.contains(key) && !result.contains(key)) {
                        result.add(key);
                    }
                }
            }
        }
        result.sort(Comparator.comparingInt(allKeys::indexOf));
        return result;
    }

    /**
     * Detailed collection keeps every key. Otherwise a key is kept only if it equals a
     * StatisticsKeys constant enabled in the settings' collecting details, and the statistics' min
     * keys are appended if missing.
     */
    private List<StatisticsKey> findMinKeysDirect(IStatistics statistics) {
        List<StatisticsKey> result;
        if(statistics.getCollectingType() == CollectingType.Detailed) {
            result = new ArrayList<>(Arrays.asList(statistics.getStatisticsKeys()));
        } else {
            result = new ArrayList<>();

            StatisticsKeys[] allKeys = StatisticsKeys.values();
            StatisticsKey[] statisticsKeys = statistics.getStatisticsKeys();
            Set<StatisticsKeys> details = settings.getCollectingDetails(statistics);

            for (StatisticsKey statisticsKey : statisticsKeys) {
                for (StatisticsKeys candidate : allKeys) {
                    if (statisticsKey.equals(candidate)) {
                        if (details.contains(candidate)) {
                            result.add(statisticsKey);
                        }
                        break;
                    }
                }
            }
            for(StatisticsKey minKey : statistics.getMinKeys()) {
                if(!result.contains(minKey)) {
                    result.add(minKey);
                }
            }
        }
        return result;
    }

    public void setTime(int i) {
        this.time = i;
    }

    public void changeSetToAdd() {
        callAddInsteadOfSet = true;
    }

    @Override
    public Long getId() {
        return id;
    }

    @Override
    public List<StatisticsKey> getAddKeys() {
        return new ArrayList<>();
    }

    public void setTimeShift(double timeShift) {
        this.timeShift = timeShift;
    }

    @Override
    public double getTimeShift() {
        return timeShift;
    }

    /**
     * Item key values follow collecting-key order, so the PERIOD position is taken from the
     * collecting keys. The index advances only when nothing is removed, so no item is skipped.
     * Items without a PERIOD key stay. Every custom table is emptied whatever its period, and the
     * calculator is cleared with the same periods.
     */
    public void clear(Set<String> periodsToRemove) {
        synchronized (items) {
            for(int i = 0; i < getItems().size(); ) {
                int periodIndex = getCollectingKeys(getItems().get(i).getStatistics()).indexOf(StatisticsKeys.PERIOD);
                if(periodIndex < 0) {
                    i++;
                    continue;
                }
                if(periodsToRemove.contains(getItems().get(i).getKeyValues()[periodIndex])) {
                    getItems().remove(i);
                } else {
                    i++;
                }
            }
        }
        customTableItems.forEach(cti -> cti.setValues(new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), new ArrayList<>()));
        calculator.clear(periodsToRemove);
    }

    @Override
    public String toString() {
        return items.stream().map(item -> "[" + item.getStatistics().getName() + "] "
                + Arrays.toString(item.getStatistics().getStatisticsKeys()) + " "
                + Arrays.toString(item.getKeyValues()) + " "
                + item.getDetailedValues().stream().map(Arrays::toString)
                .collect(Collectors.toList())).collect(Collectors.joining(", "));
    }
}
