/*
 * Holds a row of simple values for one property and works out how many rows and columns they span,
 * trimming trailing empty values from the width.
 */
package com.garlania.data.import_export.dom;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class MultiValue extends AValue {
	private List<SimpleValue> values = new ArrayList<>();
	@Deprecated
	private final boolean horizontal = true;

	public List<SimpleValue> getValues() {
		return values;
	}

	public void setValues(List<SimpleValue> values) {
		this.values = values;
	}

	public void addValue(SimpleValue v) {
		this.values.add(v);
	}

	private int rowsCountForHorizontal() {
		// The tallest value sets the row count; an empty list throws IllegalStateException.
		return values.stream().mapToInt(v -> v.getActualRowsSize()).max()
				.orElseThrow(() -> new IllegalStateException());
	}

	private int columnsCountForHorizontal() {
		return values.stream().mapToInt(v -> v.getActualColumnsSize()).max()
				.orElseThrow(() -> new IllegalStateException());
	}

	@Override
	public int getActualRowsSize() {
		return rowsCountForHorizontal();
	}

	@Override
	public int getActualColumnsSize() {
		/*
		 * Add special handle for empty cells to avoid additional empty values (tab
		 * characters) if everything right of some existing value is empty.
		 */
		int actualSize = 0;
		// Stops at the first index from which every remaining value is empty. For a, empty, b,
		// empty, empty the loop breaks at index 3, giving a width of 3; an empty list gives 1.
		for (actualSize = 0; actualSize < values.size(); actualSize++) {
			if (values.get(actualSize).isEmpty()) {
				List<SimpleValue> remainingValues = values.subList(actualSize, values.size());
				if (remainingValues.stream().filter(v -> v.isEmpty()).count() == remainingValues.size()) {
					break;
				}
			}
		}
		return Math.max(1, actualSize);
	}

	@Override
	public PropertyValueType getValueType() {
		return PropertyValueType.MULTI_VALUE;
	}

	@Override
	public Object getSingleObjectValue() {
		// Takes the first value's object, so it needs at least one value.
		return values.get(0).getObject();
	}

	@Override
	public boolean isEmpty() {
		// True when every entry is null or prints as empty; an empty list counts as empty.
		return (values.stream().filter(v -> v == null || v.toString().isEmpty()).count() == values.size());
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("[");
		String s = values.stream().map(es -> es.toString()).collect(Collectors.joining(", "));
		sb.append(s).append("]");
		return sb.toString();
	}
}
