/*
 * Holds the ordered list of key-value pairs a grouping template filters on; it is serializable,
 * and Lombok generates its accessors and constructors.
 */
package com.garlania.data.statistics.template.grouping;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@AllArgsConstructor
@NoArgsConstructor
public class GroupingFilter implements Serializable
{
  private List<PropertyValue> propertiesList = new ArrayList<>();

  @Getter
  @Setter
  @AllArgsConstructor
  @NoArgsConstructor
  public static class PropertyValue implements Serializable
  {
    private String key;
    private String value;

    /**
     * Two pairs are equal when both key and value match, with null matching null; GroupingTemplate
     * compares filters pair by pair through this method.
     */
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
      PropertyValue that = (PropertyValue) o;
      return Objects.equals(key, that.key) && Objects.equals(value, that.value);
    }

    /**
     * Hashes the same two fields, so equal pairs hash alike.
     */
    @Override
    public int hashCode()
    {
      return Objects.hash(key, value);
    }
  }
}
