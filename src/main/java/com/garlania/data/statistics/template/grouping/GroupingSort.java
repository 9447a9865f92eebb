/*
 * Pairs a property name with a sort order for a grouping template; it is serializable, and Lombok
 * generates its accessors and constructors.
 */
package com.garlania.data.statistics.template.grouping;

import com.garlania.data.project.table.SortOrder;

import java.io.Serializable;
import java.util.Objects;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@AllArgsConstructor
@NoArgsConstructor
public class GroupingSort implements Serializable
{
  private String property;
  private SortOrder order;

  @Override
  public boolean equals(Object o)
  {
    if (this == o)
    {
      return true;
    }
    if (o == null || getClass() != o.getClass())
    {
      return false;
    }
    GroupingSort that = (GroupingSort) o;
    // The property is compared null-safely and the order by reference; hashCode uses the same two
    // fields.
    return Objects.equals(property, that.property) && order == that.order;
  }

  @Override
  public int hashCode()
  {
    return Objects.hash(property, order);
  }
}
