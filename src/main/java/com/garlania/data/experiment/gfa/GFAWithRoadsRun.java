/*
 * Records one run of an experiment on GFAWithRoadsData as a JPA entity. It holds the experiment
 * data one-to-one, plus lists of sourcing results, sites, locations, structure nodes and structure
 * connections, each stored through its own join table. The public constructor passes the data and
 * statistics container to the superclass and starts every list empty. The add methods append to
 * whatever list is current, so they rely on the public constructor, a setter or loading to have
 * supplied it.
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
public class GFAWithRoadsRun extends AGFARun<GFAWithRoadsData> {

	/**
	 * The sourcing results, sites and locations are fetched eagerly with the run, each join table
	 * keyed by GFAres_id, and cascade ALL carries persist and remove through to their rows.
	 */
	@OneToMany(cascade = CascadeType.ALL, fetch = FetchType.EAGER)
	@JoinTable(name = "GFAWRres_SDSourcing", joinColumns = @JoinColumn(name = "GFAres_id"))
	private List<SourceDestinationSourcing> sdsList;
	@OneToMany(cascade = CascadeType.ALL, fetch = FetchType.EAGER)
	@JoinTable(name = "GFAWRres_sites", joinColumns = @JoinColumn(name = "GFAres_id"))
	private List<SiteData> sites;
	@OneToMany(cascade = CascadeType.ALL, fetch = FetchType.EAGER)
	@JoinTable(name = "GFAWRres_locs", joinColumns = @JoinColumn(name = "GFAres_id"))
	private List<Location> locations;

	/**
	 * The structure lists use the default lazy fetch, and orphanRemoval deletes a node or
	 * connection as soon as it is dropped from its list.
	 */
	@OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
	@JoinTable(name = "GFAWRRun_structureNodes")
	private List<Node> structureNodes;

	@OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
	@JoinTable(name = "GFAWRRun_structureConnections")
	private List<Connection> structureConnections;

	/**
	 * Kept here as well as passed to the superclass; cascade ALL saves and removes the data
	 * together with the run.
	 */
	@OneToOne(cascade = CascadeType.ALL)
	private GFAWithRoadsData experimentData;

	/**
	 * The persistence provider uses this constructor and fills the eager lists on load; only the
	 * two structure lists are created here.
	 */
	private GFAWithRoadsRun() {
		this.structureNodes = new ArrayList<>();
		this.structureConnections = new ArrayList<>();
	}

	public GFAWithRoadsRun(GFAWithRoadsData experimentData, Container statisticsContainer) {
		super(experimentData, statisticsContainer);
		this.experimentData = experimentData;
		this.structureNodes = new ArrayList<>();
		this.structureConnections = new ArrayList<>();
		this.sites = new ArrayList<>();
		this.locations = new ArrayList<>();
		this.sdsList = new ArrayList<>();
	}

	@Override
	public GFAWithRoadsData getExperimentData() {
		return this.experimentData;
	}

	@Override
	public void setExperimentData(GFAWithRoadsData experimentData) {
		this.experimentData = experimentData;
	}

	@Override
	public List<SourceDestinationSourcing> getSDSList() {
		return this.sdsList;
	}

	@Override
	public void setSDSList(List<SourceDestinationSourcing> sdsList) {
		this.sdsList = sdsList;
	}

	@Override
	public List<SiteData> getSites() {
		return this.sites;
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
	public void addLocation(Location location) {
		locations.add(location);
	}

	@Override
	public void addSite(SiteData siteData) {
		sites.add(siteData);
	}

	@Override
	public void addSDS(SourceDestinationSourcing sds) {
		this.sdsList.add(sds);

	}

	/**
	 * The flag is derived, not stored: it is true while no structure node is recorded, as in a
	 * fresh run, and turns false once a node is added, so the setter below has nothing to set.
	 */
	@Override
	public boolean isStructureChanged() {
		return this.structureNodes.isEmpty();
	}

	@Override
	public void setStructureChanged(boolean structureChanged) {
		// no-op
	}

	/**
	 * Returns an empty string for a null or empty site list. Otherwise it sorts the sites by their
	 * natural ordering (sorted() throws ClassCastException if SiteData is not Comparable) and
	 * joins the names with ", ", e.g. "North, South".
	 */
	public String getSiteNames() {
		if (this.getSites() == null || this.getSites().isEmpty())
			return "";
		return this.getSites().stream().sorted().map(AFacilityData::getName).collect(Collectors.joining(", "));
	}


}
