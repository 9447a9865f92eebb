/*
 * Persists a group that gathers sites, customers, suppliers and nested groups, each in its own
 * eagerly loaded join-table list. Callers add or remove members either through the typed overloads
 * or through the interface-typed ones, which route through addFacility and removeObj by runtime
 * type. A group created for a scenario gets its GroupLocation at once, and toString falls back
 * from name to description to a summary of its members.
 */
package com.garlania.data.basic.facility;

import com.garlania.data.basic.IGroup;
import com.garlania.data.basic.location.GroupLocation;
import com.garlania.data.scenario.Scenario;
import com.garlania.data.validation.ValidationField;
import com.garlania.data.validation.ValidationFieldRuleEnum;

import jakarta.persistence.DiscriminatorValue;
import jakarta.persistence.Entity;
import jakarta.persistence.FetchType;
import jakarta.persistence.JoinTable;
import jakarta.persistence.OneToMany;
import jakarta.persistence.OneToOne;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Group of facilities which can be a source or destination.   
 *
 */
@Entity
@DiscriminatorValue("Group")
public class FacilityGroup extends AFacilityGroup implements IGroup {
	private static final Logger LOGGER = LoggerFactory.getLogger(FacilityGroup.class);

	@OneToMany(fetch=FetchType.EAGER)
	@JoinTable(name="FacilityGroupSites")
	private List<SiteData> sites = new ArrayList<>();
	
	@OneToMany(fetch=FetchType.EAGER)
	@JoinTable(name="FacilityGroupCustomer")
	private List<CustomerData> customers = new ArrayList<>();
	
	@OneToMany(fetch=FetchType.EAGER)
	@JoinTable(name="FacilityGroupSuppliers")
	private List<SupplierData> suppliers = new ArrayList<>();

	@OneToMany(fetch=FetchType.EAGER)
	@JoinTable(name="FacilityGroupGroups")
	private List<FacilityGroup> groups = new ArrayList<>();
	
	
	@OneToOne(mappedBy="group")
	@ValidationField(rule=ValidationFieldRuleEnum.EMPTY_VALUE_ALLOWED)
	private GroupLocation groupLocation;

	
	/**
	 * Protected default constructor for JPA.
	 */
	protected FacilityGroup() {
		super();
	}
	
	/**
	 * Constructor.
	 * @param scenario Scenario owning this object.
	 */
	public FacilityGroup(Scenario scenario) {
		this();
		this.scenario = scenario;
		// GroupLocation owns the relation through its group field, so it is built pointing back at
		// this group.
		this.groupLocation = new GroupLocation(this);
	}

	
	public void add(SiteData e) {
		sites.add(e);
	}
	public void add(CustomerData e) {
		customers.add(e);
	}
	public void add(SupplierData e) {
		suppliers.add(e);
	}
	public void add(FacilityGroup e) {
		groups.add(e);
	}
	
	public void remove(SiteData e) {
		sites.remove(e);
	}
	public void remove(CustomerData e) {
		customers.remove(e);
	}
	public void remove(SupplierData e) {
		suppliers.remove(e);		
	}
	public void remove(FacilityGroup e) {
		groups.remove(e);		
	}
	
	
	
	
	/**
	 * Getters hand out the live lists, so edits by callers change the group's membership directly.
	 */
	@Override
	public List<SiteData> getSites() {
		return sites;
	}

	@Override
	public List<CustomerData> getCustomers() {
		return customers;
	}

	@Override
	public List<SupplierData> getSuppliers() {
		return suppliers;
	}

	@Override
	public List<FacilityGroup> getGroups() {
		return groups;
	}

	public void setSites(List<SiteData> sites) {
		this.sites = sites;
	}

	public void setCustomers(List<CustomerData> customers) {
		this.customers = customers;
	}

	public void setSuppliers(List<SupplierData> suppliers) {
		this.suppliers = suppliers;
	}

	/**
	 * Drops this group from the given list before storing it, so a group cannot list itself
	 * directly; the caller's list is changed and then kept, not copied.
	 */
	public void setGroups(List<FacilityGroup> groups) {
        groups.remove(this);
        this.groups = groups;
    }
	

	public void add(IDestinationData data) {
		addFacility(data);
	}
	

	public void add(ISourceData data) {
		addFacility(data);
	}
	

	public void remove(IDestinationData data) {
		removeObj(data);
	}
	
	
	public void remove(ISourceData data) {
		removeObj(data);
	}
	
	
	
	/**
	 * Checks concrete classes in order, so a FactoryData, being a SiteData, lands in sites;
	 * anything else flagged by isGroup is cast to FacilityGroup, and remaining types are only
	 * logged as a warning and not stored.
	 */
	public <T extends IFacilityData> void addFacility(T data) {
		if (data instanceof CustomerData) {
			this.add((CustomerData) data);
		} else if (data instanceof SiteData) {
			this.add((SiteData) data);
		} else if (data instanceof SupplierData) {
			this.add((SupplierData) data);
		} else if (data.isGroup()) {
			this.add((FacilityGroup) data);
		} else {
			LOGGER.warn( "Wrong object type for adding in group: {}", data.getClass().getSimpleName());
		}
	}
	
	
	/**
	 * Unlike addFacility, this tests FacilityGroup by class rather than by isGroup, and an
	 * unmatched type is ignored without a log entry.
	 */
	private void removeObj(Object data) {
		if (data instanceof CustomerData) {
			this.remove((CustomerData) data);
		} else if (data instanceof SiteData) {
			this.remove((SiteData) data);
		} else if (data instanceof SupplierData) {
			this.remove((SupplierData) data);
		} else if (data instanceof FacilityGroup) {
			this.remove((FacilityGroup) data);
		}
	}

	
	
	

	public GroupLocation getGroupLocation() {
		return groupLocation;
	}

	public void setGroupLocation(GroupLocation groupLocation) {
		this.groupLocation = groupLocation;
	}

	

	@Override
	public String toString() {
		if (!StringUtils.isEmpty(getName())) {
			return getName();
		}
		if (!StringUtils.isEmpty(getDescription())) {
			return getDescription();
		}
        // Each kind becomes a bracketed list, or null when empty, and the nulls are dropped; for
        // one customer C1 and one supplier S1 with no name or description this yields
        // i18n-ValidationGroup_toString: [C1], [S1].
        String groupDescription = Stream.of(listToString(getCustomers()),
                listToString(getSites()),
                listToString(getSuppliers()),
                listToString(getGroups()))
                .filter(Objects::nonNull)
                .collect(Collectors.joining(", "));
        // With no members at all, only the key itself is returned, without the colon.
        return MessageFormat.format("{0}{1}", "i18n-ValidationGroup_toString", groupDescription.length() > 0 ? ": " + groupDescription : "");
	}

	private String listToString(List<?> objects) {
		return (null != objects && objects.size() > 0) ? objects.stream().map(Object::toString).collect(Collectors.joining(", ", "[", "]")) : null;
	}
}
