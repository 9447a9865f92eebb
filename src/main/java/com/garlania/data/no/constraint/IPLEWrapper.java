/*
 * Persistent holder for one IPossiblyLinearExpression. It stores the value in one of five nullable
 * many-to-one references, one per supported concrete type, and caches it as the interface in a
 * transient field. The setter fills the matching reference and clears the rest. After loading, the
 * cache is empty, so the getter rebuilds it from whichever reference is set. An
 * InternalVariableType tag is stored alongside.
 */
package com.garlania.data.no.constraint;

import com.garlania.data.simulation.production.ProductionPolicy;

import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.SequenceGenerator;
import jakarta.persistence.Transient;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Entity
public class IPLEWrapper {

  private static final Logger LOGGER = LoggerFactory.getLogger(IPLEWrapper.class);

  @Id
  @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "IPLEWrapper")
  @SequenceGenerator(name = "IPLEWrapper", sequenceName = "seq_gen_sequence", allocationSize = 100)
  private Long         id;

  @ManyToOne
  private LinearFlowConstraint   lfc;

  @ManyToOne
  private LinearSiteConstraint   lsc;

  @ManyToOne
  private LinearCustomConstraint lcc;

  @ManyToOne
  private DefaultCost      dc;

  @ManyToOne
  private ProductionPolicy pp;

  /**
   * Not persisted, so it is null after every load until getPossiblyLinearExpression fills it
   * again.
   */
  @Transient
  private IPossiblyLinearExpression iple;
  
  private InternalVariableType internalVariableType;
  
  /**
   * Null clears every reference. An unsupported type only logs a warning and leaves the earlier
   * references and cache unchanged.
   */
  public void setPossiblyLinearExpression(IPossiblyLinearExpression iple) {

    if (iple == null) {
      lfc = null;
      lsc = null;
      lcc = null;
      dc = null;
      pp = null;
      this.iple = null;
    } else if (iple instanceof LinearFlowConstraint) {
      this.lfc = (LinearFlowConstraint) iple;
      lsc = null;
      dc = null;
      lcc = null;
      pp = null;
      this.iple = iple;
    } else if (iple instanceof LinearSiteConstraint) {
      lfc = null;
      this.lsc = (LinearSiteConstraint) iple;
      dc = null;
      lcc = null;
      pp = null;
      this.iple = iple;
    } else if (iple instanceof LinearCustomConstraint) {
      lfc = null;
      lsc = null;
      dc = null;
      this.lcc = (LinearCustomConstraint) iple;
      pp = null;
      this.iple = iple;
    } else if (iple instanceof ProductionPolicy) {
      lfc = null;
      lsc = null;
      lcc = null;
      dc = null;
      this.pp = (ProductionPolicy) iple;
      this.iple = iple;
    } else if (iple instanceof DefaultCost) {
      lfc = null;
      lsc = null;
      lcc = null;
      this.dc = (DefaultCost) iple;
      pp = null;
      this.iple = iple;
    } else {
      LOGGER.warn("Unsupported type {}", iple.getClass().getName());
    }

  }

  /**
   * Checks lfc, lsc, lcc, pp and then dc, and caches the first non-null one. Because the setter
   * keeps at most one reference set, this order only matters for rows where several columns hold
   * values. Returns null when none is set.
   */
  public IPossiblyLinearExpression getPossiblyLinearExpression() {
    if (iple != null)
      return iple;

    if (lfc != null) {
      iple = lfc;
    } else if (lsc != null) {
      iple = lsc;
    } else if (lcc != null) {
      iple = lcc;
    } else if (pp != null) {
      iple = pp;
    } else if (dc != null) {
      iple = dc;
    }

    return iple;
  }
  
  public String getAssignedName() {
    return getPossiblyLinearExpression().getAssignedName();
  }

public InternalVariableType getInternalVariableType() {
	return internalVariableType;
}

public void setInternalVariableType(InternalVariableType internalVariableType) {
	this.internalVariableType = internalVariableType;
}
}
