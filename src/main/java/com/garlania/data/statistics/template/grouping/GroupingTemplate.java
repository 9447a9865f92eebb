/*
 * Describes a grouping setup as five ordered lists: group ids, aggregations, filter pairs, sort
 * entries and statistics names, all starting empty. checkEqual compares two templates list by list
 * and stops at the first difference. Each list helper requires equal sizes and Objects.equals at
 * every index, so the same entries in another order count as different. Element equality comes
 * from each element type's own equals.
 */
package com.garlania.data.statistics.template.grouping;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class GroupingTemplate implements Serializable
{
  private List<GroupingObject> groupIdList = new ArrayList<>();
  private List<GroupingAggregation> aggregations = new ArrayList<>();
  private GroupingFilter filter = new GroupingFilter(new ArrayList<>());
  private List<GroupingSort> sortBy = new ArrayList<>();
  private List<String> statisticsNames = new ArrayList<>();

  /**
   * Each call returns a new instance, so callers never share its mutable lists.
   */
  public static GroupingTemplate empty()
  {
    return new GroupingTemplate();
  }

  /**
   * The argument must be non-null, because its fields are read directly after the identity check;
   * statistics names are compared first.
   */
  public boolean checkEqual(GroupingTemplate template)
  {
    if (this == template)
    {
      return true;
    }
    return isStatisticsNamesEquals(template)
        && isGroupIdListEquals(template)
        && isAggregationsEquals(template)
        && isFilterEquals(template)
        && isSortByEquals(template);
  }

  private boolean isGroupIdListEquals(GroupingTemplate template)
  {
    if (groupIdList.size() != template.groupIdList.size())
    {
      return false;
    } else
    {
      for (int i = 0; i < groupIdList.size(); ++i)
      {
        if (!Objects.equals(groupIdList.get(i), template.groupIdList.get(i)))
        {
          return false;
        }
      }
    }
    return true;
  }

  private boolean isAggregationsEquals(GroupingTemplate template)
  {
    if (aggregations.size() != template.aggregations.size())
    {
      return false;
    } else
    {
      for (int i = 0; i < aggregations.size(); ++i)
      {
        if (!Objects.equals(aggregations.get(i), template.aggregations.get(i)))
        {
          return false;
        }
      }
    }
    return true;
  }

  /**
   * Compares the filters' pair lists rather than the filter objects, since GroupingFilter does not
   * override equals; pairs use PropertyValue equality.
   */
  private boolean isFilterEquals(GroupingTemplate template)
  {
    if (filter.getPropertiesList().size() != template.filter.getPropertiesList().size())
    {
      return false;
    } else
    {
      for (int i = 0; i < filter.getPropertiesList().size(); ++i)
      {
        if (!Objects.equals(filter.getPropertiesList().get(i), template.filter.getPropertiesList().get(i)))
        {
          return false;
        }
      }
    }
    return true;
  }

  private boolean isSortByEquals(GroupingTemplate template)
  {
    if (sortBy.size() != template.sortBy.size())
    {
      return false;
    } else
    {
      for (int i = 0; i < sortBy.size(); ++i)
      {
        // Entries are matched by index, so [a, b] and [b, a] differ even though they hold the same
        // entries.
        if (!Objects.equals(sortBy.get(i), template.sortBy.get(i)))
        {
          return false;
        }
      }
    }
    return true;
  }

  private boolean isStatisticsNamesEquals(GroupingTemplate template)
  {
    if (statisticsNames.size() != template.statisticsNames.size())
    {
      return false;
    } else
    {
      for (int i = 0; i < statisticsNames.size(); ++i)
      {
        if (!Objects.equals(statisticsNames.get(i), template.statisticsNames.get(i)))
        {
          return false;
        }
      }
    }
    return true;
  }
}
