/*
 * A persisted entity that holds one index role in each of five slots: setIndex writes a role into
 * slot 0 to 4, and getIndexMap turns the filled slots into a map from role to position.
 */
package com.garlania.data.no.constraint.index;

import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.SequenceGenerator;

import java.util.HashMap;
import java.util.Map;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * Maps up to five linear indexes to their positions (0 to 4).
 */
@Entity
@Getter
@Setter
@EqualsAndHashCode
@ToString
public class LinearIndexArray {
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, //
	generator = "LinearIndexArray")
	@SequenceGenerator(//
	name = "LinearIndexArray", //
	sequenceName = "seq_gen_sequence", //
	allocationSize = 100)
	private Long id;

	/**
	 * Slots 0 to 4 in that order; a null slot is unused and is left out of the map.
	 */
	private LinearIndex s, f, t, p, tp;

	private int inc = 0;

	/**
	 * Positions outside 0 to 4 match no case, so nothing is stored.
	 */
	public void setIndex(LinearIndex index, int position) {
		switch (position) {
		case 0:
			s = index;
			break;
		case 1:
			f = index;
			break;
		case 2:
			t = index;
			break;
		case 3:
			p = index;
			break;
		case 4:
			tp = index;
			break;
		}
	}

	/**
	 * If one role sits in two slots, the later slot wins because put overwrites, so FROM at 1 and
	 * 3 maps to 3.
	 */
	public Map<LinearIndex, Integer> getIndexMap() {
		HashMap<LinearIndex, Integer> indexMap = new HashMap<LinearIndex, Integer>();
		if (s != null)
			indexMap.put(s, 0);
		if (f != null)
			indexMap.put(f, 1);
		if (t != null)
			indexMap.put(t, 2);
		if (p != null)
			indexMap.put(p, 3);
		if (tp != null)
			indexMap.put(tp, 4);

		return indexMap;
	}

	public void setPeriodIncrement(int inc) {
			this.inc = inc;
	}
}
