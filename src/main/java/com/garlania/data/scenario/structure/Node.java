/*
 * Groups facilities into a persisted map node with integer coordinates and a display description.
 * Each constructor or method that adds facilities rebuilds the description, which toString
 * returns, as either per-type counts or a short sorted name list. Membership helpers test a
 * caller's collection against the node's list, and getFlatFacilities expands nested facilities.
 * Equality depends only on the facility list, in its order.
 */
package com.garlania.data.scenario.structure;

import com.garlania.data.IModelObject;
import com.garlania.data.IPersistable;
import com.garlania.data.PersistableUtilities;
import com.garlania.data.basic.facility.AFacilityData;
import com.garlania.data.basic.facility.CustomerData;
import com.garlania.data.basic.facility.FacilityData;
import com.garlania.data.basic.facility.FacilityType;
import com.garlania.data.basic.facility.IFacilityData;
import com.garlania.data.basic.facility.SiteData;
import com.garlania.data.basic.facility.SupplierData;
import com.garlania.data.resource.Messages;

import jakarta.persistence.Entity;
import jakarta.persistence.FetchType;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.JoinTable;
import jakarta.persistence.Lob;
import jakarta.persistence.OneToMany;
import jakarta.persistence.SequenceGenerator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import lombok.AccessLevel;
import lombok.Getter;
import lombok.Setter;

import org.apache.commons.lang3.StringUtils;

@Entity
public class Node implements IModelObject {
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "Node")
	@SequenceGenerator(name = "Node", sequenceName = "seq_gen_sequence", allocationSize = 100)
	private Long id;

	/**
	 * The getter returns the live list, and adding to it directly skips createDescription;
	 * addFacility or addAll keep the description current.
	 */
	@Getter
	@OneToMany(targetEntity = AFacilityData.class, fetch = FetchType.EAGER)
	@JoinTable(name = "NodeFacilities")
	private final List<IFacilityData> facilities;

	@Setter
	@Getter
	private int x;
	@Getter
	@Setter
	private int y;
	@Getter
	@Setter
	private String name;

	@Setter
	@Getter
	@Lob
	private String description;

	@Setter
	@Getter(AccessLevel.NONE)
	private int cachedZoom;

	/**
	 * Leaves description null, so toString returns null until facilities are added.
	 */
	public Node() {
		facilities = new ArrayList<IFacilityData>();
	}

	/**
	 * The set's iteration order becomes the list order that equals and hashCode depend on.
	 */
	public Node(Set<IFacilityData> facilities) {
		this();
		this.facilities.addAll(facilities);
		createDescription();
	}

	public void setXY(int x, int y) {
		setX(x);
		setY(y);
	}

	public void addFacility(IFacilityData facilityData) {
		facilities.add(facilityData);
		createDescription();
	}

	public void addAll(List<IFacilityData> facilities) {
		this.facilities.addAll(facilities);
		createDescription();
	}

	/**
	 * Ignores order, but duplicates aren't matched one for one: a node holding A and B has the
	 * same content as the collection A, A.
	 */
	public boolean sameContent(Collection<IFacilityData> facilities) {
		return sameSize(facilities) && containsAll(facilities);
	}

	public boolean containsAll(Collection<IFacilityData> facilities) {
		return new HashSet<>(this.facilities).containsAll(facilities);
	}

	public boolean containsAny(Collection<IFacilityData> facilities) {
		return facilities.stream().anyMatch(this.facilities::contains);
	}

	public boolean sameSize(Collection<IFacilityData> facilities) {
		return (this.facilities.size() == facilities.size());
	}

	public Set<IFacilityData> intersection(Collection<IFacilityData> facilities) {
		return facilities.stream().filter(this.facilities::contains).collect(Collectors.toSet());
	}

	/**
	 * 
	 * @return Original nodes list of facilities PLUS nested (children) facilities
	 */
	public Set<IFacilityData> getFlatFacilities() {
		Set<IFacilityData> flatSet = new HashSet<>();
		for (IFacilityData f : facilities) {
			flatSet.addAll(PersistableUtilities.getFlatFacilitiesList(f));
		}
		return flatSet;
	}

	private void createDescription() {
		StringBuilder sb = new StringBuilder();
		// The threshold checks the direct list, while the counts come from the flattened nested
		// facilities; classes other than the three tested aren't counted.
		if (this.facilities.size() > 5) {
			// counts per type: customers, DC sites, other sites, suppliers
			int[] nFacilitiesByType = new int[4];
			Set<FacilityData> flatFacilities = facilities.stream()
					.flatMap(f -> PersistableUtilities.getFlatFacilitiesList(f).stream()).collect(Collectors.toSet());
			for (FacilityData fd : flatFacilities) {
				if (fd instanceof CustomerData) {
					nFacilitiesByType[0]++;
				} else if (fd instanceof SiteData) {
					// DC sites take the site label, and every other site type takes the factory
					// label at index 2.
					if (fd.getFacilityType() == FacilityType.DC)
						nFacilitiesByType[1]++;
					else
						nFacilitiesByType[2]++;
				} else if (fd instanceof SupplierData)
					nFacilitiesByType[3]++;

			}

			// Writes only non-zero counts, comma-separated: counts 3, 0, 2, 1 give three parts,
			// for customers, factories and suppliers.
			boolean hasText = false;
			String[] types = { Messages.Node_customer_s, Messages.Node_site_s, Messages.Node_factory_s,
					Messages.Node_supplier_s };
			for (int i = 0; i < 4; i++) {
				if (nFacilitiesByType[i] > 0) {
					if (hasText)
						sb.append(", ");
					sb.append(nFacilitiesByType[i]).append(" ").append(types[i]);
					hasText = true;
				}
			}
		} else {
			// Sorts by natural order, so elements must be Comparable. The loop writes at most four
			// names, each with a separator, and the final check adds one more: three facilities
			// give "A, B, C", five give all five, and none gives an empty string.
			Iterator<IFacilityData> iter = facilities.stream().sorted().iterator();
			for (int i = 0; i < Math.min(4, facilities.size() - 1); i++) {
				IFacilityData next = iter.next();
				sb.append(getFacilityName(next)).append(", ");
			}
			if (iter.hasNext())
				sb.append(getFacilityName(iter.next()));
		}
		this.description = sb.toString();
	}

	private String getFacilityName(IFacilityData facilityData) {
		if (!StringUtils.isEmpty(facilityData.getName())) {
			return facilityData.getName();
		} else {
			return facilityData.toString();
		}
	}

	@Override
	public String toString() {
		return description;
	}

	@Override
	public Long getId() {
		return id;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Hashes the ordered list, so adding facilities or calling compositeName changes the hash
		// of a node already held in a hash set.
		result = prime * result + ((facilities == null) ? 0 : facilities.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		Node other = (Node) obj;
		if (facilities == null) {
			if (other.facilities != null)
				return false;
		} else if (!facilities.equals(other.facilities))
			return false;
		return true;
	}

	public String compositeName() {
		StringBuffer sb = new StringBuffer();
		// Reorders the node's own list by name, which changes what equals and hashCode see; a null
		// name makes the comparator throw, and names are joined without separators.
		facilities.sort(Comparator.comparing(IPersistable::getName));
		facilities.forEach(f -> sb.append(f.getName()));
		return sb.toString();
	}

}
