/*
 * Stores the outcome of one run of a site-finding experiment: a numeric result and the new-site
 * icon copied from the experiment data. Subclasses supply storage for the sites, locations,
 * source-destination sourcings and structure nodes and connections. As a presentation data source,
 * the run answers facility and group lookups by delegating to its scenario. The exception is the
 * all-sites group, which is built lazily and adds the run's own sites after the scenario's.
 * getFacilitiesWithGroups uses these lookups to build a per-type list that starts with the
 * matching all-group.
 */
package com.garlania.data.experiment.gfa;

import com.garlania.data.IPersistable;
import com.garlania.data.IPresentationDataSource;
import com.garlania.data.basic.facility.AFacilityData;
import com.garlania.data.basic.facility.AllCustomersGroup;
import com.garlania.data.basic.facility.AllSitesGroup;
import com.garlania.data.basic.facility.AllSuppliersGroup;
import com.garlania.data.basic.facility.CustomerData;
import com.garlania.data.basic.facility.FacilityGroup;
import com.garlania.data.basic.facility.FacilityType;
import com.garlania.data.basic.facility.Icon;
import com.garlania.data.basic.facility.SiteData;
import com.garlania.data.basic.facility.SupplierData;
import com.garlania.data.basic.location.Location;
import com.garlania.data.basic.product.AllProductsGroup;
import com.garlania.data.experiment.SingleRun;
import com.garlania.data.experiment.no.SourceDestinationSourcing;
import com.garlania.data.no.period.AllPeriodsGroup;
import com.garlania.data.scenario.structure.Connection;
import com.garlania.data.scenario.structure.Node;
import com.garlania.data.statistics.Container;

import jakarta.persistence.ManyToOne;
import jakarta.persistence.MappedSuperclass;
import jakarta.persistence.Transient;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

@MappedSuperclass
public abstract class AGFARun<D extends AGFAData> extends SingleRun<D> implements IPresentationDataSource{
	private double result;
	@ManyToOne
	private Icon newSiteIcon;
	/**
	 * This field is not persisted, so after loading it is rebuilt on the first getAllSitesGroup
	 * call. It copies the run's sites at that moment, and sites added to the run later do not
	 * appear in the cached group.
	 */
	@Transient
	private AllSitesGroupGFARun allSitesGroupGFARun;
	
	protected AGFARun() {
		// default constructor for persistence
		super();
	}

	/**
	 * The icon is copied when the run is built, so a later change to the experiment's icon does
	 * not alter an existing run.
	 */
	public AGFARun(AGFAData experimentData,
			Container statisticsContainer) {
		super(experimentData, statisticsContainer);
		this.newSiteIcon = experimentData.getNewSiteIcon();
	}

	public abstract D getExperimentData();
	public abstract void setExperimentData(D experimentData);
	
	public double getResult() {
		return result;
	}
	public void setResult(double result) {
		this.result = result;
	}

	public abstract List<SourceDestinationSourcing> getSDSList();
	public abstract void setSDSList(List<SourceDestinationSourcing> sds);
	
	public abstract List<SiteData> getSites();
	public abstract void setSites(List<SiteData> sites);
	
	public abstract List<Location> getLocations();
	public abstract void setLocations(List<Location> locations);

	public abstract void addLocation(Location loc);
	public abstract void addSite(SiteData siteData);
	public abstract void addSDS(SourceDestinationSourcing sds);
	
	public Icon getNewSiteIcon() {
		return newSiteIcon;
	}
	public void setNewSiteIcon(Icon newSiteIcon) {
		this.newSiteIcon = newSiteIcon;
	}
	
	public abstract List<Node> getStructureNodes();
	public abstract void setStructureNodes(List<Node> structureNodes);
	
	public abstract List<Connection> getStructureConnections();
	public abstract void setStructureConnections(List<Connection> structureConnections);
	
	//------------------- Presentation data source methods --------------------//
	@SuppressWarnings("unchecked")	
	@Override
	public List<AFacilityData> getFacilitiesWithGroups(FacilityType customer) {
		
		// The list is ordered as the all-group first, then scenario groups holding members of the
		// requested kind, then scenario facilities of that kind, and for DC and FACTORY finally
		// the run's own sites.
		List<AFacilityData> result = new ArrayList<>();
		
		List <FacilityGroup> groups = getPersistablesInclParentFilterExcluded(FacilityGroup.class);
		
		switch(customer) {
		case CUSTOMER:
			result.add(getAllCustomersGroup());
			
			// Only groups with at least one customer are kept, so a group containing only sites or
			// suppliers is left out of the customer list.
			result.addAll(groups.stream().filter(g -> !g.getCustomers().isEmpty()).collect(Collectors.toList()));
			
			result.addAll(getPersistablesInclParentFilterExcluded(CustomerData.class));
			
			break;
		case DC:
			result.add(getAllSitesGroup());
			
			result.addAll(groups.stream().filter(g -> !g.getSites().isEmpty()).collect(Collectors.toList()));

			result.addAll(getPersistablesInclParentFilterExcluded(SiteData.class));
			
			// The sites created by this run are appended after the scenario's sites. DC and
			// FACTORY therefore both list existing and new sites.
			getSites().stream().forEach(s -> result.add(s));
			
			break;
		case FACTORY:
			result.add(getAllSitesGroup());
			
			result.addAll(groups.stream().filter(g -> !g.getSites().isEmpty()).collect(Collectors.toList()));
			
			result.addAll(getPersistablesInclParentFilterExcluded(SiteData.class));
			
			getSites().stream().forEach(s -> result.add(s));

			break;
		case SUPPLIER:
			result.add(getAllSuppliersGroup());
			
			result.addAll(groups.stream().filter(g -> !g.getSuppliers().isEmpty()).collect(Collectors.toList()));

			result.addAll(getPersistablesInclParentFilterExcluded(SupplierData.class));
			
			break;
		// Any other facility type yields an empty list.
		default:break;
		}
		
		return result;
	}

	/**
	 * Public access to the same scenario lookup that the presentation methods use internally.
	 */
	public <T extends IPersistable> List<T> getPersistables(Class<T> cls){
		return getPersistablesInclParentFilterExcluded(cls);
	}
	
	private <T extends IPersistable> List<T> getPersistablesInclParentFilterExcluded(Class<T> cls){
		return getScenario().getPersistablesInclParentFilterExcluded(cls);
	}

	@Override
	public AllCustomersGroup getAllCustomersGroup() {
		return getScenario().getAllCustomersGroup();
	}

	@Override
	public AllSitesGroup getAllSitesGroup() {
		// The group is created on first use and then reused for the lifetime of this object.
		if(allSitesGroupGFARun==null)
			allSitesGroupGFARun = new AllSitesGroupGFARun(this); 
		
		return allSitesGroupGFARun;
	}

	@Override
	public AllSuppliersGroup getAllSuppliersGroup() {
		return getScenario().getAllSuppliersGroup();
	}

	@Override
	public AllPeriodsGroup getAllPeriodsGroup() {
		return getScenario().getAllPeriodsGroup();
	}

	@Override
	public AllProductsGroup getAllProductsGroup() {
		return getScenario().getAllProductsGroup();
	}

	/**
	 * An all-sites group that extends the scenario's sites with a snapshot of the run's sites
	 * taken at construction.
	 */
	private class AllSitesGroupGFARun extends AllSitesGroup {
		private final List<SiteData> gfaRunSites = new ArrayList<>();

		public AllSitesGroupGFARun(AGFARun<?> run) {
			super(run.getScenario());
			this.gfaRunSites.addAll(run.getSites());
		}
		
		@Override
		public List<SiteData> getSites() {
			// The scenario's sites come first and the run's sites follow, so a site present in
			// both lists appears twice.
			List<SiteData> sites = super.getSites();
			sites.addAll(gfaRunSites);
			return sites;
		}
	}
}
