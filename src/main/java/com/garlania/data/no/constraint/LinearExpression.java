/*
 * Represents one side of a persisted constraint whose meaning is selected by rhsType. EXPRESSION
 * is a signed sum of members. MIN and MAX take the minimum or maximum over the members. STEP and
 * PIECEWISE are lookups on the first member's variable through entries sorted by quantity.
 * LIMIT_INPUTS and LIMIT_OUTPUTS refer to one facility, and every other type is described by a
 * lower and upper bound. toString builds display text and exportString builds a more compact text,
 * and both branch on rhsType in the same order. Bounds are stored as finite values and read back
 * as infinities, so infinite limits survive persistence as plus or minus Double.MAX_VALUE.
 */
package com.garlania.data.no.constraint;

import com.garlania.data.IModelObject;
import com.garlania.data.basic.facility.AFacilityData;
import com.garlania.data.basic.facility.IFacilityData;
import com.garlania.data.util.ITableDataSource;

import jakarta.persistence.CascadeType;
import jakarta.persistence.Entity;
import jakarta.persistence.FetchType;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.OneToMany;
import jakarta.persistence.SequenceGenerator;
import jakarta.persistence.Transient;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

@Entity
public class LinearExpression implements ITableDataSource, IModelObject {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "LinearExpression")
    @SequenceGenerator(name = "LinearExpression", sequenceName = "seq_gen_sequence", allocationSize = 100)
    private Long id;

    /**
     * New expressions default to a plain linear sum.
     */
    private RhsType rhsType = RhsType.EXPRESSION;

    /**
     * Members load eagerly, and orphanRemoval deletes members that are dropped from this list.
     */
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.EAGER)
    private List<LEMember> members;

    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.EAGER)
    private List<PiecewiseEntry> piecewiseEntries;

    @ManyToOne(targetEntity = AFacilityData.class)
    private IFacilityData limitSite;

    /**
     * The upper bound is stored as Double.MAX_VALUE, so getUpperBound reports positive infinity
     * until it is set.
     */
    private double lowerBound = 0;
    private double upperBound = Double.MAX_VALUE;

    /**
     * nf is static, so this setting is applied to the one formatter shared by every instance. The
     * lists start empty so addMember and getSortedPiecewiseEntries work on a fresh object.
     */
    public LinearExpression() {
        nf.setMinimumFractionDigits(0);
        members = new ArrayList<>();
        piecewiseEntries = new ArrayList<>();
    }

    public List<LEMember> getMembers() {
        return members;
    }

    public void setMembers(List<LEMember> members) {
        this.members = members;
    }

    @Transient
    private static final NumberFormat nf = NumberFormat.getNumberInstance();

    public void addMember(LEMember member) {
        members.add(member);
    }

    public boolean removeMember(LEMember member) {
        // Removes the first member equal to the argument and reports whether one was found.
        return members.remove(member);
    }

    @Override
    public String toString() {
        // handle expression type
        if (rhsType == RhsType.EXPRESSION) {
            StringBuilder sb = new StringBuilder();
            // Sorting by each member's text makes the output independent of list order.
            members.stream().sorted(Comparator.comparing(Objects::toString)).forEach(m -> {
                // The first non-negative member is written bare, and later non-negative ones are
                // joined with " + ".
                if (sb.length() > 0 && m.getCoeff() >= 0) {
                    sb.append(" + ");
                    sb.append(m);
                } else if (m.getCoeff() < 0) {
                    String s = m.toString();
                    sb.append(" - ");
                    sb.append(s.substring(1));
                } else {
                    sb.append(m);
                }
            });
            return sb.toString();
        } else if (rhsType == RhsType.MIN) {
            // Member texts are sorted and joined with ";" inside the type's text and parentheses;
            // with no members only the wrapper remains.
            return members.stream().map(Objects::toString).sorted()
                    .collect(Collectors.joining(";", RhsType.MIN + "( ", " )"));
        } else if (rhsType == RhsType.MAX) {
            return members.stream().map(Objects::toString).sorted()
                    .collect(Collectors.joining(";", RhsType.MAX + "( ", " )"));
        } else if(rhsType == RhsType.STEP) {
            // Shows the first member's variable name, then one ";[quantity;value]" per entry in
            // ascending quantity. The first member must have a variable here.
            StringBuilder sb = new StringBuilder(RhsType.STEP  + "( ");
            if(members.isEmpty()) {
                sb.append("<n\\a>");
            } else {
                sb.append(members.get(0).getVar().getAssignedName());
            }
            getSortedPiecewiseEntries().forEach(pe -> sb.append(";[").append(pe.getQuantity()).append(";").append(pe.getValue()).append("]"));
            sb.append(" )");
            return sb.toString();
        } else if (rhsType == RhsType.PIECEWISE) {
            StringBuilder sb = new StringBuilder(RhsType.PIECEWISE + "( ");
            // Unlike STEP, this tolerates a null member list and a member without a variable,
            // writing no name in that case.
            if (members == null || members.isEmpty()) {
                sb.append("<n\\a>");
            } else {
                IPossiblyLinearExpression expression = members.get(0).getVar();
                if (expression != null) {
                    sb.append(expression.getAssignedName());
                }
            }
            getSortedPiecewiseEntries().forEach(pe -> sb.append(";[").append(pe.getQuantity()).append(";").append(pe.getValue()).append("]"));
            sb.append(" )");
            return sb.toString();
        } else if(rhsType == RhsType.LIMIT_INPUTS || rhsType == RhsType.LIMIT_OUTPUTS) {
            // Shows the facility name, or "<n\a>" when no site is set.
            StringBuilder sb = new StringBuilder(rhsType == RhsType.LIMIT_INPUTS ? rhsType  + "( " : rhsType  + "( ");
            if(getLimitSite() == null) {
                sb.append("<n\\a>");
            } else {
                sb.append(getLimitSite().getName());
            }
            sb.append(" )");
            return sb.toString();
        }

        // handle constraint rhs types
        return this.rhsType == null ? null : this.rhsType + (this.rhsType == RhsType.BOOL_VAR ? "" : "( " + nf.format(this.getLowerBound()) + ";" + nf.format(this.getUpperBound()) + " )");
    }

    public String exportString() {
        if(rhsType == RhsType.EXPRESSION) {
            StringBuilder sb = new StringBuilder();
            members.forEach(m -> sb.append(m.exportString()).append(";"));
            // Members keep list order and are separated by ";", with the trailing separator cut.
            // For example, exports "a" and "b" give "a;b", and no members give "".
            return sb.length() > 0 ? sb.substring(0, sb.lastIndexOf(";")) : "";
        } else if (rhsType == RhsType.MIN || rhsType == RhsType.MAX) {
            StringBuilder sb = new StringBuilder();
            sb.append(rhsType);
            sb.append("(");
            if (!members.isEmpty()) {
                members.forEach(m -> sb.append(m.exportString()).append(";"));
                // Drops the trailing ";" only when at least one member was written.
                sb.deleteCharAt(sb.length() - 1);
            }
            sb.append(")");
            return sb.toString();
        } else if (rhsType == RhsType.STEP || rhsType == RhsType.PIECEWISE) {
            StringBuilder sb = new StringBuilder();
            sb.append(rhsType);
            sb.append("(");
            if(!members.isEmpty()) {
                sb.append(members.get(0).getVar().getAssignedName());
            }
            getSortedPiecewiseEntries().forEach(pe -> sb.append(";[").append(pe.getQuantity()).append(";").append(pe.getValue()).append("]"));
            sb.append(")");
            return sb.toString();
        } else if(rhsType == RhsType.LIMIT_INPUTS || rhsType == RhsType.LIMIT_OUTPUTS) {
            StringBuilder sb = new StringBuilder();
            sb.append(rhsType);
            sb.append("( ");
            if(getLimitSite() == null) {
                sb.append("<n\\a>");
            } else {
                sb.append(getLimitSite().getName());
            }
            sb.append(" )");
            return sb.toString();
        }
        // Here rhsType must be non-null. Bounds are concatenated as plain doubles, so an infinite
        // bound appears as "Infinity" rather than in nf format.
        return rhsType.toString() + (rhsType == RhsType.BOOL_VAR ? "" : " (" + getLowerBound() + ";" + getUpperBound() + ")");
    }

    public RhsType getRhsType() {
        return rhsType;
    }

    public void setRhsType(RhsType rhsType) {
        this.rhsType = rhsType;
    }

    public List<PiecewiseEntry> getPiecewiseEntries() {
        return piecewiseEntries;
    }

    public List<PiecewiseEntry> getSortedPiecewiseEntries() {
        // Returns a new sorted list and leaves the stored order unchanged; entries with equal
        // quantities keep their list order.
        return piecewiseEntries.stream().sorted(Comparator.comparingDouble(PiecewiseEntry::getQuantity)).collect(Collectors.toList());
    }

    public void setPiecewiseEntries(ArrayList<PiecewiseEntry> piecewiseEntries) {
        this.piecewiseEntries = piecewiseEntries;
    }

    /**
     * The step or piecewise variable is the first member's variable, or null when there are no
     * members.
     */
    public IPossiblyLinearExpression getStepIPLE() {
        return (members != null && !members.isEmpty()) ? members.get(0).getVar() : null;
    }

    public void setStepIPLE(IPossiblyLinearExpression stepIPLE) {
        // Passing null removes all members; otherwise every existing member is replaced by a
        // single member holding the variable.
        if(stepIPLE == null) {
            members.clear();
        } else {
            LEMember m = new LEMember();
            m.setVar(stepIPLE);
            // keep the list mutable so it can be cleared or extended later
            members = new ArrayList<>(Collections.singletonList(m));
        }
    }

    public double getLowerBound() {
        return converToInfinite(lowerBound);
    }

    public void setLowerBound(double lowerBound) {
        this.lowerBound = convertToFinite(lowerBound);
    }

    public double getUpperBound() {
        return converToInfinite(upperBound);
    }

    public void setUpperBound(double upperBound) {
        this.upperBound = convertToFinite(upperBound);
    }

    /**
     * For example, POSITIVE_INFINITY is stored as Double.MAX_VALUE and NaN is stored as 0. An
     * explicit Double.MAX_VALUE is kept, but it reads back as infinity.
     */
    private static double convertToFinite(double value) {
        if (value == Double.NEGATIVE_INFINITY) {
            return -Double.MAX_VALUE;
        } else if (value == Double.POSITIVE_INFINITY) {
            return Double.MAX_VALUE;
        } else if (Double.isNaN(value)) {
            return 0;
        } else {
            return value;
        }
    }

    /**
     * Reverses convertToFinite for the two extreme values only; all other values pass through
     * unchanged.
     */
    private static double converToInfinite(double value) {
        if (value == -Double.MAX_VALUE) {
            return Double.NEGATIVE_INFINITY;
        } else if (value == Double.MAX_VALUE) {
            return Double.POSITIVE_INFINITY;
        } else {
            return value;
        }
    }

    /**
     * Used only by the LIMIT_INPUTS and LIMIT_OUTPUTS forms; it is mapped through AFacilityData
     * because the field's type is an interface.
     */
    public IFacilityData getLimitSite() {
        return limitSite;
    }

    public void setLimitSite(IFacilityData limitSite) {
        this.limitSite = limitSite;
    }

    @Override
    public Long getId() {
        return id;
    }
}
