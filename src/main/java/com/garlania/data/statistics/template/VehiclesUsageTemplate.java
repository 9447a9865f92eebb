/*
 * Reports vehicle usage from the daily vehicles usage statistic, either for one period or as the
 * average over periods 1 to period. Both methods take that statistic's integral per period and
 * divide period 1 by (1 - container.getTimeShift()), so period 1 is scaled the same way in both.
 */
package com.garlania.data.statistics.template;

import com.garlania.data.statistics.StatisticsKey;
import com.garlania.data.statistics.StatisticsKeys;
import com.garlania.data.statistics.annotation.ValueType;

import java.util.ArrayList;
import java.util.List;

public class VehiclesUsageTemplate extends ATemplate
{
  private static final List<String> underlyingStatisticsNames = new ArrayList<>();
  private static final StatisticsKey[] keys = new StatisticsKey[3];

  static
  {
    underlyingStatisticsNames.add("i18n-StatisticsNames_DailyVehiclesUsage");
    keys[0] = StatisticsKeys.OBJECT;
    keys[1] = StatisticsKeys.VEHICLE_TYPE;
    keys[2] = StatisticsKeys.PERIOD;
  }

  @Override
  public List<String> getUnderlyingStatisticsNames()
  {
    return underlyingStatisticsNames;
  }

  @Override
  public String getName()
  {
    return "i18n-StatisticsNames_VehiclesUsage";
  }

  @Override
  public ValueType getValueType()
  {
    return ValueType.Vehicles;
  }

  @Override
  public StatisticsKey[] getStatisticsKeys()
  {
    return keys;
  }

  @Override
  public StatisticsKey[] getMinKeys()
  {
    return new StatisticsKey[0];
  }

  @Override
  public double getValue(int period)
  {
    double v = getIntegralValue(period, "i18n-StatisticsNames_DailyVehiclesUsage");
    if (period == 1)
    {
      // Example: an integral of 30 with a time shift of 0.25 becomes 30 / 0.75 = 40.
      v = v / (1.0 - container.getTimeShift());
    }
    return v;
  }

  @Override
  public double getAccumulativeValue(int period)
  {
    double vehiclesUsage = 0;
    // Period 0 returns 0 before the final division by period could divide by zero.
    if (period == 0)
    {
      return 0;
    }
    double v;
    for (int i = 1; i <= period; i++)
    {
      v = getIntegralValue(i, "i18n-StatisticsNames_DailyVehiclesUsage");
      if (i == 1)
      {
        v = v / (1.0 - container.getTimeShift());
      }
      vehiclesUsage += v;
    }
    // Divides by the count of summed periods; for example, periods 1 and 2 giving 40 and 50 return
    // 45, and period 0 is never included.
    return vehiclesUsage / period;
  }
}
