/*
 * A serializable holder for the name of the property that rows are grouped by. Lombok supplies the
 * accessors, both constructors and equality on that name.
 */
package com.garlania.data.statistics.template.grouping;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * A property that rows are grouped by. Two grouping objects are equal when their properties match,
 * null included.
 */
@Getter
@Setter
@AllArgsConstructor
@NoArgsConstructor
@EqualsAndHashCode
public class GroupingObject implements Serializable
{
  private String property;
}
