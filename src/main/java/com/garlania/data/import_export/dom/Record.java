/*
 * One table row: values keyed by column name, plus a list of additional keys that keep the row
 * non-empty even when all its values are empty.
 */
package com.garlania.data.import_export.dom;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class Record {
    private Map<String, IValue> values = new HashMap<>();
    private List<String> additionalKeys = new ArrayList<>();

    public Map<String, IValue> getValues() {
        return values;
    }

    public void setValues(Map<String, IValue> values) {
        this.values = values;
    }


    public IValue getValueByKey(String key) {
        return values.get(key);
    }

    /**
     * Returns the value previously stored under the key, or null.
     */
    public IValue setValueByKey(String key, IValue value) {
        return values.put(key, value);
    }

    public void setAdditionalKeys(List<String> additionalRecordKeys) {
        // Copies into a fresh list, so later changes to the argument do not reach the record.
        this.additionalKeys = new ArrayList<>();
        this.additionalKeys.addAll(additionalRecordKeys);
    }

    public void addAdditionalKey(String additionalKey) {
        this.additionalKeys.add(additionalKey);
    }

    public List<String> getAdditionalKeys() {
        return additionalKeys;
    }

    public boolean isEmpty() {
        // A record is empty when it has no additional keys and every value is empty, so one with
        // no values and no keys is empty. Stored values must be non-null.
        return additionalKeys.size() == 0 && (values.values().stream().filter(v -> v.isEmpty()).count() == values.size());
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("Record: add keys ").append(additionalKeys.toString()).append(" values: {");
        String s = values.entrySet().stream().map(es -> es.toString()).collect(Collectors.joining("; "));
        sb.append(s).append("}");
        return sb.toString();
    }
}
