/*
 * Extends the container with extra keys that are appended to every statistics' collecting keys, so
 * callers can pass key arrays with trailing values such as run identifiers. It can also take
 * prebuilt items and tables directly and notify listeners about them. It persists these extra keys
 * and a list of result names.
 */
package com.garlania.data.statistics;

import com.garlania.data.converter.StatisticsKeyAttributeConverter;
import com.garlania.data.converter.StringListConverter;

import jakarta.persistence.Column;
import jakarta.persistence.Convert;
import jakarta.persistence.ElementCollection;
import jakarta.persistence.Entity;

import java.util.ArrayList;
import java.util.List;

@Entity
public class ContainerMultirun extends Container {

    @ElementCollection
    @Convert(converter =  StatisticsKeyAttributeConverter.class)
    private final List<StatisticsKey> addKeys = new ArrayList<>();

    @Column(columnDefinition = "text[]")
    @Convert(converter = StringListConverter.class)
    private List<String> resultNames;

    public void addKey(StatisticsKey key) {
        addKeys.add(key);
    }

    public void removeKey(StatisticsKey key) {
        addKeys.remove(key);
    }

    @Override
    public List<StatisticsKey> getAddKeys() {
        return addKeys;
    }

    /**
     * Copies the list so the base's cached list is not altered, and base [A,C] with added [RUN]
     * gives [A,C,RUN].
     */
    @Override
    public List<StatisticsKey> getCollectingKeys(IStatistics statistics) {
        List<StatisticsKey> result = new ArrayList<>(super.getCollectingKeys(statistics));
        result.addAll(addKeys);
        return result;
    }

    /**
     * Adds straight to the items list without the calculator or the item lock that the base's own
     * addItem uses.
     */
    public void addItem(IStatisticValue item) {
        getItems().add(item);
        synchronized (listeners) {
            for (IStatisticsListener listener : listeners) {
                listener.itemAdded(item);
            }
        }
    }

    public void addTable(CustomTableData data) {
        getCustomTableData().add(data);
        synchronized (listeners) {
            for (IStatisticsListener listener : listeners) {
                listener.tableDataAdded(data);
            }
        }
    }

    public List<String> getResultNames() {
        return resultNames;
    }

    public void setResultNames(List<String> resultNames) {
        this.resultNames = resultNames;
    }
}
