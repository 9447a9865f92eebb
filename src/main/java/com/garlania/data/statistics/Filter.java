/*
 * A persisted filter that pairs one statistics key with the values it accepts. Each check method
 * finds where the filter's key sits in a caller-supplied key sequence and tests whether the value
 * at that same position is accepted. A filter whose key is absent from the sequence accepts
 * everything.
 */
package com.garlania.data.statistics;

import com.garlania.data.util.StringUtilities;

import jakarta.persistence.Column;
import jakarta.persistence.ElementCollection;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.SequenceGenerator;
import jakarta.persistence.Table;

import java.util.ArrayList;
import java.util.List;

@Entity
@Table(name = "ST_FILTERS")
public class Filter {
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "Filter")
	@SequenceGenerator(name = "Filter", sequenceName = "seq_gen_sequence", allocationSize = 100)
	private Long id;
	@Column(name = "Stat_Key")
	private StatisticsKey key;
	@ElementCollection
	private List<String> keyValues;

	/**
	 * Starts with no key and an empty, mutable value list; the two-argument constructor stores the
	 * caller's list itself, so later changes to that list change the filter.
	 */
	public Filter() {
		key = null;
		keyValues = new ArrayList<String>();
	}

	public Filter(StatisticsKey key, List<String> keyValues) {
		this.key = key;
		this.keyValues = keyValues;
	}

	public StatisticsKey getKey() {
		return key;
	}
	public void setKey(StatisticsKey key) {
		this.key = key;
	}

	public List<String> getValues() {
		return keyValues;
	}
	public void setValues(List<String> values) {
		keyValues = values;
	}

	/**
	 * The position found in filteredKeys is used to index item.getKeyValues(), so both must be in
	 * the same order. Example: filteredKeys [A, B] with key B gives index 1, and the item passes
	 * only if its second key value is accepted.
	 */
	public boolean itemFitsFilter(IStatisticValue item, List<StatisticsKey> filteredKeys) {
		int index = -1;
		for (int i = 0; i < filteredKeys.size(); i++) {
			if (filteredKeys.get(i).equals(key)) {
				index = i;
				break;
			}
		}
		if (index == -1)
			return true;
		else
			return keyValues.contains(item.getKeyValues()[index]);
	}

	public boolean check(List<StatisticsKey> keys, List<String> values) {
		int index = -1;
		for (int i = 0; i < keys.size(); i++) {
			if (keys.get(i).equals(key)) {
				index = i;
				break;
			}
		}
		if (index == -1)
			return true;
		else
			return keyValues.contains(values.get(index));
	}

	/**
	 * The parameter keyValues shadows the field, which is why the accepted values are read through
	 * this.keyValues.
	 */
	public boolean check(IStatistics statistics, String[] keyValues) {
		int index = -1;
		for (int i = 0; i < statistics.getStatisticsKeys().length; i++) {
			if (statistics.getStatisticsKeys()[i].equals(key)) {
				index = i;
				break;
			}
		}
		if (index == -1)
			return true;
		else
			return this.keyValues.contains(keyValues[index]);
	}

	/**
	 * Only an OBJECT filter can pass here, by matching the table's owner name; every other key
	 * rejects the table, and a null key throws.
	 */
	public boolean check(CustomTableData item) {
		if (key.equals(StatisticsKeys.OBJECT)) {
			return getValues().contains(item.getOwnerName());
		}
		return false;
	}

	/**
	 * The clone shares the key but gets its own copy of the values, so editing one filter's values
	 * leaves the other unchanged.
	 */
	public Filter copy() {
		Filter clone = new Filter();
		clone.key = key;
		clone.keyValues = new ArrayList<>(keyValues);
		return clone;
	}

	public Long getId() {
		return id;
	}

	public String toString() {
		return getKey() + ": " + StringUtilities.toString(getValues());
	}

}
