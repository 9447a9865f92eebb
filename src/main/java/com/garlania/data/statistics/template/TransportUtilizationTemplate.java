/*
 * Computes a transport utilization ratio: internal products shipped divided by the capacity of the
 * vehicles shipped, for one period or summed up to a period. A map from vehicle type to volume is
 * filled on first use from the vehicle volumes statistic and kept until clear() empties it. For
 * each cached type, both value methods look up shipped vehicles and shipped products keyed only by
 * that type, multiply the vehicle count by the type's volume, and divide total volume by total
 * capacity.
 */
package com.garlania.data.statistics.template;

import com.garlania.data.statistics.StatisticsKey;
import com.garlania.data.statistics.StatisticsKeys;
import com.garlania.data.statistics.annotation.ValueType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TransportUtilizationTemplate extends ATemplate
{
  private static final List<String> underlyingStatisticsNames = new ArrayList<>();
  private static final StatisticsKey[] keys = new StatisticsKey[4];
  /**
   * Maps vehicle type to its volume; instance state shared by both value methods and reset by
   * clear().
   */
  private final Map<String, Double> vehicleVolumes = new HashMap<>();

  static
  {
    underlyingStatisticsNames.add("i18n-StatisticsNames_DAILY_PRODUCTS_SHIPPED_INTERNAL");
    underlyingStatisticsNames.add("i18n-StatisticsNames_VehiclesShipped");
    underlyingStatisticsNames.add("i18n-StatisticsNames_VEHICLE_VOLUMES");
    keys[0] = StatisticsKeys.OBJECT_TYPE;
    keys[1] = StatisticsKeys.OBJECT;
    keys[2] = StatisticsKeys.VEHICLE_TYPE;
    keys[3] = StatisticsKeys.PERIOD;
  }

  @Override
  public List<String> getUnderlyingStatisticsNames()
  {
    return underlyingStatisticsNames;
  }

  @Override
  public String getName()
  {
    return "i18n-StatisticsNames_TransportUtilization";
  }

  @Override
  public ValueType getValueType()
  {
    return ValueType.Ratio;
  }

  @Override
  public StatisticsKey[] getStatisticsKeys()
  {
    return keys;
  }

  @Override
  public StatisticsKey[] getMinKeys()
  {
    return new StatisticsKey[] { StatisticsKeys.VEHICLE_TYPE };
  }

  @Override
  public double getValue(int period)
  {
    // The map is filled only while empty, so if the source yields nothing the fill is retried on
    // each call, the loop never runs, and the result is 0.
    if (vehicleVolumes.isEmpty())
    {
      fillStatsValuesMap(vehicleVolumes, "i18n-StatisticsNames_VEHICLE_VOLUMES", StatisticsKeys.VEHICLE_TYPE);
    }
    Map<StatisticsKey, String> keyValueMap = new HashMap<>();
    double vehiclesShipped;
    double volume = 0;
    double totalCapacity = 0;
    for (String vehicleName : vehicleVolumes.keySet())
    {
      // The same key map is reused, and put overwrites the vehicle type, so each lookup carries
      // exactly that one key.
      keyValueMap.put(StatisticsKeys.VEHICLE_TYPE, vehicleName);
      vehiclesShipped = getValue("i18n-StatisticsNames_VehiclesShipped", period, keyValueMap);
      volume += getValue("i18n-StatisticsNames_DAILY_PRODUCTS_SHIPPED_INTERNAL", period, keyValueMap);
      // Example: types with volumes 10 and 20, shipped 3 and 1, products 25 and 15 give capacity
      // 3*10+1*20=50 and volume 40, so 0.8.
      totalCapacity += vehiclesShipped * vehicleVolumes.get(vehicleName);
    }
    // A capacity under 1e-6, including zero or negative, returns 0 instead of dividing.
    return totalCapacity < 0.000001?0:volume / totalCapacity;
  }

  @Override
  public double getAccumulativeValue(int period)
  {
    if (vehicleVolumes.isEmpty())
    {
      fillStatsValuesMap(vehicleVolumes, "i18n-StatisticsNames_VEHICLE_VOLUMES", StatisticsKeys.VEHICLE_TYPE);
    }
    Map<StatisticsKey, String> keyValueMap = new HashMap<>();
    double vehiclesShipped;
    double volume = 0;
    double totalCapacity = 0;
    for (String vehicleName : vehicleVolumes.keySet())
    {
      keyValueMap.put(StatisticsKeys.VEHICLE_TYPE, vehicleName);
      // Sums periods 0 through period inclusive and divides the totals once, a ratio of sums
      // rather than a mean of per-period ratios.
      for (int i = 0; i <= period; i++)
      {
        vehiclesShipped = getValue("i18n-StatisticsNames_VehiclesShipped", i, keyValueMap);
        totalCapacity += vehiclesShipped * vehicleVolumes.get(vehicleName);
        volume += getValue("i18n-StatisticsNames_DAILY_PRODUCTS_SHIPPED_INTERNAL", i, keyValueMap);
      }
    }
    return totalCapacity < 0.000001?0:volume / totalCapacity;
  }

  @Override
  public void clear()
  {
    super.clear();
    vehicleVolumes.clear();
  }
}
