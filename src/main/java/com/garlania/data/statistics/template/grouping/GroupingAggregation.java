/*
 * A serializable pair of a property name and the name of the function that aggregates it within a
 * group. Lombok supplies the accessors, both constructors and equality over both strings.
 */
package com.garlania.data.statistics.template.grouping;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * A property aggregated within each group and the function that aggregates it. Two aggregations
 * are equal when both fields match, null included.
 */
@Getter
@Setter
@AllArgsConstructor
@NoArgsConstructor
@EqualsAndHashCode
public class GroupingAggregation implements Serializable
{
  private String property;
  private String function;
}
