/*
 * Contract for anything usable as a variable in a linear expression: it supplies an assigned name,
 * a flag for whether it is an expression, and a preview text.
 */
package com.garlania.data.no.constraint;

import com.garlania.data.IPersistable;

public interface IPossiblyLinearExpression extends IPersistable {

  public String getAssignedName();

  public boolean isExpression();

  public String getExpressionPreview();
  
  /**
   * Sorts by assigned name.
   */
  default public int compareTo(IPersistable o) {
    // Null names sort first: null against "a" gives -1, "a" against null gives 1, and two nulls
    // give 0; other IPersistable types use the inherited ordering.
    if (o instanceof IPossiblyLinearExpression) {
      if (this.getAssignedName() == null && ((IPossiblyLinearExpression) o).getAssignedName() == null) {
        return 0;
      } else if (this.getAssignedName() == null && ((IPossiblyLinearExpression) o).getAssignedName() != null) {
        return -1;
      } else if (((IPossiblyLinearExpression) o).getAssignedName() == null) {
        return 1;
      } else {
        return this.getAssignedName().compareTo(((IPossiblyLinearExpression) o).getAssignedName());
      }
    } else {
      return IPersistable.super.compareTo(o);
    }
  }
}
