/*
 * Represents a custom-type value as a class-name value plus an ordered list of named parameter
 * values, each of which may itself be a nested value.
 */
package com.garlania.data.import_export.dom;

import com.garlania.data.util.Pair;

import java.util.List;
import java.util.stream.Collectors;

public class CustomTypeValue extends AValue {
    private SimpleValue clsValue;
    private List<Pair<SimpleValue, IValue>> parameterValues;

    public SimpleValue getClsValue() {
        return clsValue;
    }

    public void setClsValue(SimpleValue clsValue) {
        this.clsValue = clsValue;
    }

    public List<Pair<SimpleValue, IValue>> getParameterValues() {
        return parameterValues;
    }

    public void setParameterValues(List<Pair<SimpleValue, IValue>> parameterValues) {
        this.parameterValues = parameterValues;
    }

    @Override
    public boolean isEmpty() {
        // Empty when there is no class value and every parameter value is null or prints as empty
        // text. A null class value with an empty parameter list also counts as empty.
        return clsValue == null && (parameterValues.stream().filter(v -> v.getSecond() == null || v.getSecond().toString().isEmpty()).count() == parameterValues.size());
    }

    @Override
    public int getActualRowsSize() {
        return 0;
    }

    @Override
    public int getActualColumnsSize() {
        // One column for the class, then for each parameter one column for its name plus the
        // nested value's width. With two parameters, one a simple value one column wide and one
        // null: 1 + (1+1) + (1+0) = 4.
        return 1 + parameterValues.stream().mapToInt(pair -> 1 + (pair.getSecond() == null ? 0 : pair.getSecond().getActualColumnsSize())).sum();
    }

    @Override
    public PropertyValueType getValueType() {
        return PropertyValueType.CUSTOM_TYPE;
    }

    @Override
    public Object getSingleObjectValue() {
        throw new UnsupportedOperationException("Unexpected call");
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(getClsValue().toString());
        sb.append(": [");
        String s = parameterValues.stream().map(pair -> pair.toString()).collect(Collectors.joining(", "));
        sb.append(s).append("]");
        return sb.toString();
    }
}
