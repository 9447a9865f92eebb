/*
 * Stores the outcome of one GFA run. The sourcings, sites and locations are kept in eagerly loaded
 * join tables that cascade every operation from the run. Structure nodes and connections are kept
 * with orphan removal, and the run's own GFAData is stored one-to-one. The add methods append to
 * these lists. Whether the structure counts as changed depends only on whether any nodes are
 * stored. getSiteNames renders the sites as a sorted, comma-separated string.
 */
package com.garlania.data.experiment.gfa;

import com.garlania.data.basic.facility.AFacilityData;
import com.garlania.data.basic.facility.SiteData;
import com.garlania.data.basic.location.Location;
import com.garlania.data.experiment.no.SourceDestinationSourcing;
import com.garlania.data.scenario.structure.Connection;
import com.garlania.data.scenario.structure.Node;
import com.garlania.data.statistics.Container;

import jakarta.persistence.CascadeType;
import jakarta.persistence.Entity;
import jakarta.persistence.FetchType;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.JoinTable;
import jakarta.persistence.OneToMany;
import jakarta.persistence.OneToOne;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

@Entity
public class GFARun extends AGFARun<GFAData> {
	/**
	 * Cascade ALL means that persisting or removing the run also persists or removes these
	 * sourcing entries; the same holds for sites and locations below.
	 */
	@OneToMany(cascade = {CascadeType.ALL}, fetch=FetchType.EAGER)
	@JoinTable(name="GFAres_SDSourcing", joinColumns=@JoinColumn(name="GFAres_id"))
	private List<SourceDestinationSourcing> sdsList;
	@OneToMany(cascade = {CascadeType.ALL}, fetch=FetchType.EAGER)
	@JoinTable(name="GFAres_sites", joinColumns=@JoinColumn(name="GFAres_id"))
	private List<SiteData> sites;
	@OneToMany(cascade = {CascadeType.ALL}, fetch=FetchType.EAGER)
	@JoinTable(name="GFAres_locs", joinColumns=@JoinColumn(name="GFAres_id"))
	private List<Location> locations;

	/**
	 * With orphan removal, taking a node out of this list deletes that node from the store; the
	 * connections list below behaves the same way.
	 */
	@OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
	@JoinTable(name = "GFARun_structureNodes")
	private List<Node> structureNodes = new ArrayList<>();
	
	@OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
	@JoinTable(name = "GFARun_structureConnections")
	private List<Connection> structureConnections = new ArrayList<>();
	
	/**
	 * The run cascades every operation to its experiment data, so deleting the run also deletes
	 * this GFAData.
	 */
	@OneToOne(cascade = CascadeType.ALL)
	private GFAData experimentData;
	

	/**
	 * This constructor leaves sdsList, sites and locations null until the persistence provider
	 * fills them, so the add methods need a loaded or publicly constructed instance.
	 */
	protected GFARun() {
		// default constructor for persistence
		super();
	}
	
	public GFARun(GFAData experimentData, Container statisticsContainer) {
		super(experimentData, statisticsContainer);
		this.sites = new ArrayList<>();
		this.locations = new ArrayList<>();
		this.sdsList = new ArrayList<>();
		// The data is kept in this field as well as passed to the superclass, and this field is
		// what getExperimentData returns.
		this.experimentData = experimentData;
	}


	@Override
	public GFAData getExperimentData() {
		return this.experimentData;
	}
	public void setExperimentData(GFAData experimentData) {
		this.experimentData = experimentData;
	}
	@Override
	public List<SourceDestinationSourcing> getSDSList() {
		return sdsList;
	}
	public void setSDSList(List<SourceDestinationSourcing> sds) {
		this.sdsList = sds;
	}


	@Override
	public List<SiteData> getSites() {
		return sites;
	}
	@Override
	public void setSites(List<SiteData> sites) {
		this.sites = sites;
	}

	@Override
	public List<Location> getLocations() {
		return this.locations;
	}
	@Override
	public void setLocations(List<Location> locations) {
		this.locations = locations;
	}


	@Override
	public List<Node> getStructureNodes() {
		return this.structureNodes;
	}
	@Override
	public void setStructureNodes(List<Node> structureNodes) {
		this.structureNodes = structureNodes;
	}

	@Override
	public List<Connection> getStructureConnections() {
		return this.structureConnections;
	}
	@Override
	public void setStructureConnections(List<Connection> structureConnections) {
		this.structureConnections = structureConnections;
	}

	@Override
	public void addLocation(Location loc) {
		this.locations.add(loc);
	}

	@Override
	public void addSite(SiteData siteData) {
		this.sites.add(siteData);
	}

	@Override
	public void addSDS(SourceDestinationSourcing sds) {
		this.sdsList.add(sds);
	}

	@Override
	public boolean isStructureChanged() {
		// The structure counts as changed while no nodes are stored. The setter below ignores its
		// argument, so only filling structureNodes changes this answer.
		return this.structureNodes.isEmpty();
	}

	@Override
	public void setStructureChanged(boolean structureChanged) {
	}

	public String getSiteNames() {
		// A null or empty site list gives "".
		if(getSites()==null || getSites().isEmpty()) {
			return "";
		}
		// Sites are sorted by their natural ordering before their names are joined; for example,
		// two sites named X and Y in that order give "X, Y".
		return getSites().stream()
				.sorted()
				.map(AFacilityData::getName)
				.collect(Collectors.joining(", "));
	}
}
