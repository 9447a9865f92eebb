/*
 * Holds one persisted trip from a Veeroute run: the facility it starts from, trip and vehicle ids,
 * cost, reward, status, start time and ordered destination rows, plus its own node and connection
 * structure. It serves as a presentation data source by sending every scenario lookup through
 * run.getScenario(), so the run must be set. getDestinationsString builds a readable route by
 * joining the destination rows with the facility name between them; toString and getDescription
 * reuse it.
 */
package com.garlania.data.experiment.veeroute;

import com.garlania.data.IPersistable;
import com.garlania.data.IPresentationDataSource;
import com.garlania.data.basic.facility.AFacilityData;
import com.garlania.data.basic.facility.AllCustomersGroup;
import com.garlania.data.basic.facility.AllSitesGroup;
import com.garlania.data.basic.facility.AllSuppliersGroup;
import com.garlania.data.basic.facility.CustomerData;
import com.garlania.data.basic.facility.FacilityGroup;
import com.garlania.data.basic.facility.FacilityType;
import com.garlania.data.basic.facility.SiteData;
import com.garlania.data.basic.facility.SupplierData;
import com.garlania.data.basic.product.AllProductsGroup;
import com.garlania.data.basic.transportation.VehicleType;
import com.garlania.data.basic.units.MeasurementUnit;
import com.garlania.data.experiment.optimization.IOptimizationResult;
import com.garlania.data.no.period.AllPeriodsGroup;
import com.garlania.data.scenario.Scenario;
import com.garlania.data.scenario.structure.Connection;
import com.garlania.data.scenario.structure.Node;

import jakarta.persistence.CascadeType;
import jakarta.persistence.Entity;
import jakarta.persistence.FetchType;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.OneToMany;
import jakarta.persistence.OrderColumn;
import jakarta.persistence.SequenceGenerator;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

@Entity public class VeerouteTripResult implements IOptimizationResult, IPresentationDataSource
{
    /**
     * The ids come from seq_gen_sequence, the same sequence that VeerouteTripResultDestinationsRow
     * uses, with blocks of 100 values allocated at a time.
     */
    @Id @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "VeerouteTripResult") @SequenceGenerator(name = "VeerouteTripResult", sequenceName = "seq_gen_sequence", allocationSize = 100)  private Long      id;
    /**
     * Exposed through getIndex; no method here assigns it.
     */
    private int               resultIndex;
    private VeerouteRun run;
    private AFacilityData     facility;
    private String            tripID;
    private String            vehicleID;
    private Double              cost;
    private Double             reward;
    /**
     * Shows "-" until a status is set.
     */
    private String              solutionStatus    = "-";
    private LocalDateTime startTime;
    /**
     * Rows are loaded eagerly, kept in order, and removed from the database when dropped from this
     * list. The field is null until setDestinationsLists is called, which getDestinationsString
     * and toString need.
     */
    @OneToMany(cascade = CascadeType.ALL, fetch = FetchType.EAGER, orphanRemoval = true) @OrderColumn private List<VeerouteTripResultDestinationsRow>      destinationsLists;

    private VehicleType           vehicleType;

    /**
     * Nodes and connections belong to this result: cascade ALL plus orphanRemoval delete them once
     * they leave the list. An empty node list is what isStructureChanged reports.
     */
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true) private List<Node>       structureNodes = new ArrayList<>();
    @OneToMany(cascade =  CascadeType.ALL, orphanRemoval = true) private List<Connection> structureConnections = new ArrayList<>();

    /**
     * For JPA. It leaves run null until loading fills it.
     */
    private VeerouteTripResult()
    {
        super();
    }

    /**
     * The run given here backs getFinancesUnit and every scenario delegate below.
     */
    public VeerouteTripResult(VeerouteRun run)
    {
        this();
        this.run = run;
    }

    @Override
    public Long getId()
    {
        return id;
    }

    @Override
    public int getIndex()
    {
        return resultIndex;
    }

    public VeerouteRun getRun()
    {
        return run;
    }

    public AFacilityData getFacility()
    {
        return facility;
    }

    public String getFacilityName()
    {
        // Requires facility to be set, since getDestinationsString calls this.
        return facility.getName();
    }

    public void setFacility(AFacilityData facility)
    {
        this.facility = facility;
    }

    public String getTripID()
    {
        return tripID;
    }

    public void setTripID(String tripID)
    {
        this.tripID = tripID;
    }

    public String getVehicleID()
    {
        return vehicleID;
    }

    public void setVehicleID(String vehicle)
    {
        this.vehicleID = vehicle;
    }

    public MeasurementUnit getFinancesUnit()
    {
        return run.getExperimentData().getFinancesUnit();
    }

    public LocalDateTime getStartTime() {
        return startTime;
    }

    public void setStartTime(LocalDateTime startTime) {
        this.startTime = startTime;
    }

    /**
     * Each row's names are joined with ", ", and the rows are joined with the facility name
     * between them. For example, rows [A, B] and [C] with facility D give "A, B, D, C". One row
     * never shows D, and an empty list gives "".
     */
    public String getDestinationsString()
    {
        List<String> rowsList = destinationsLists.stream()
                .map(dl -> String.join(", ", dl.getDestinations().stream().map(f->f.getName()).collect(Collectors.toList())))
                .collect(Collectors.toList());
        String joiningString = ", "+getFacilityName()+", ";
        String result =  String.join(joiningString, rowsList);
        return result;
    }

    public List<VeerouteTripResultDestinationsRow> getDestinationsLists() {
        return destinationsLists;
    }

    public void setDestinationsLists(List<VeerouteTripResultDestinationsRow> destinationsLists) {
        this.destinationsLists = destinationsLists;
    }

    public Double getCost()
    {
        return cost;
    }

    public void setCost(Double cost)
    {
        this.cost = cost;
    }

    public Double getReward()
    {
        return reward;
    }

    public void setReward(Double transportFacility)
    {
        this.reward = transportFacility;
    }

    public VehicleType getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(VehicleType vehicleType) {
        this.vehicleType = vehicleType;
    }

    public String getSolutionStatus() {
        return solutionStatus;
    }

    public void setSolutionStatus(String solutionStatus) {
        this.solutionStatus = solutionStatus;
    }

    @Override
    public List<Node> getStructureNodes() {
        return structureNodes;
    }

    @Override
    public void setStructureNodes(List<Node> structureNodes) {
        this.structureNodes = structureNodes;
    }

    @Override
    public List<Connection> getStructureConnections() {
        return structureConnections;
    }

    @Override
    public void setStructureConnections(List<Connection> structureConnections) {
        this.structureConnections = structureConnections;
    }

    /**
     * Every persistable lookup goes to the run's scenario and includes the parent while excluding
     * filters, as the delegate's name says.
     */
    @Override
    public <T extends IPersistable> List<T> getPersistables(Class<T> cls) {
        return getPersistablesInclParentFilterExcluded(cls);
    }

    private <T extends IPersistable> List<T> getPersistablesInclParentFilterExcluded(Class<T> cls)
    {
        return getScenario().getPersistablesInclParentFilterExcluded(cls);
    }

    @Override
    public AllCustomersGroup getAllCustomersGroup() {
        return getScenario().getAllCustomersGroup();
    }

    @Override
    public AllSitesGroup getAllSitesGroup() {
        return getScenario().getAllSitesGroup();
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

    private Scenario getScenario()
    {
        return run.getScenario();
    }

    @Override
    public String toString() {
        // vehicleType must be non-null, because its name is read directly. destinationsLists must
        // also be set.
        return "TOVeerouteTripResult [facility=" + facility + ", tripID=" + tripID + ", vehicleType=" + vehicleType.getName() + ", vehicleID=" + vehicleID + ", destinations=" + getDestinationsString() + ", cost=" + cost + ", reward=" + reward + ", solutionStatus=" + solutionStatus
                + "]";
    }

    @Override
    public String getDescription()
    {
        return this.toString();
    }

    /**
     * Derived, not stored: this is true while structureNodes is empty.
     */
    @Override
    public boolean isStructureChanged() {
        return structureNodes.isEmpty();
    }

    @Override
    public void setStructureChanged(boolean structureChanged) {
    }

    /**
     * The result lists the "all" group for the type first, then the groups with at least one
     * member of that kind, then the single facilities. DC and FACTORY both use sites. For
     * CUSTOMER, with a group G1 of 2 customers and a group G2 of 0, the result is [all customers,
     * G1, each customer]. Any other type gives an empty list.
     */
    @Override
    public List<AFacilityData> getFacilitiesWithGroups(FacilityType facilityType) {
        List<AFacilityData> result = new ArrayList<>();
        // The groups are fetched once before the switch, even for types that end up in the default
        // branch.
        List<FacilityGroup> groups = getPersistablesInclParentFilterExcluded(FacilityGroup.class);
        switch (facilityType)
        {
            case DC:
                result.add(getAllSitesGroup());
                result.addAll(groups.stream().filter(g -> g.getSites().size()>0).collect(Collectors.toList()));
                result.addAll(getPersistablesInclParentFilterExcluded(SiteData.class));
                break;
            case FACTORY:
                result.add(getAllSitesGroup());
                result.addAll(groups.stream().filter(g -> g.getSites().size()>0).collect(Collectors.toList()));
                result.addAll(getPersistablesInclParentFilterExcluded(SiteData.class));
                break;
            case CUSTOMER:
                result.add(getAllCustomersGroup());
                result.addAll(groups.stream().filter(g -> g.getCustomers().size()>0).collect(Collectors.toList()));
                result.addAll(getPersistablesInclParentFilterExcluded(CustomerData.class));
                break;
            case SUPPLIER:
                result.add(getAllSuppliersGroup());
                result.addAll(groups.stream().filter(g -> g.getSuppliers().size()>0).collect(Collectors.toList()));
                result.addAll(getPersistablesInclParentFilterExcluded(SupplierData.class));
                break;
            default:
                break;
        }
        return result;
    }
}
