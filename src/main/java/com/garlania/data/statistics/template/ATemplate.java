/*
 * Forms the base for templates that derive a figure from the collected values of other statistics.
 * prepare supplies the container, filters and key values that the value methods read, and init
 * picks the underlying statistics by name. addItem then routes each incoming value into a flat
 * item list and into per-statistic lists, recursing into nested templates. The getValue variants
 * look up an underlying statistic by name and hand its items to the container's calculator. The
 * integral, maximum and window helpers compute time-weighted results directly from the time and
 * value pairs of DetailedStatisticsValue items.
 */
package com.garlania.data.statistics.template;

import com.garlania.data.experiment.ExperimentType;
import com.garlania.data.statistics.DetailedStatisticsValue;
import com.garlania.data.statistics.Filter;
import com.garlania.data.statistics.IContainer;
import com.garlania.data.statistics.IStatisticValue;
import com.garlania.data.statistics.IStatistics;
import com.garlania.data.statistics.StatisticsKey;
import com.garlania.data.statistics.StatisticsKeys;
import com.garlania.data.statistics.annotation.CollectingType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * Subclasses supply getValue(int), names, keys and underlying statistic names; everything else
 * works from the state set by init, prepare and addItem.
 */
public abstract class ATemplate implements ITemplate {

	/** List of all statistic items */
	private final List<IStatisticValue> items = new ArrayList<>();
	/** List of all statistic items by statistics */
	private final Map<IStatistics, List<IStatisticValue>> itemsByStats;
	/** Templates that are based on this one */
	private final List<IStatistics> dependentTemplates = new ArrayList<>();
	/** Cache for {@link ATemplate#isBasedOn(IStatistics)} */
	private final Map<IStatistics, Boolean> basedOnCache = new HashMap<>();
	/** Statistics on which template calculation is based */
	private List<IStatistics> underlyingStatistics;
	/** Reference to the Statistics container */
	protected IContainer container;
	/** Filters for template calculation */
	protected List<Filter> filters;
	/** Keys for template calculation */
	private List<String> keyValues;

	public ATemplate() {
		this.itemsByStats = new HashMap<>();
	}

	@Override
	public void addItem(IStatisticValue item) {
		// The lock is the class object, so adding items to any instance is serialised against
		// every other instance, as well as against the item clearing in clear and against
		// getMaxValue(int).
		synchronized (ATemplate.class) {
			boolean added = false;
			for(IStatistics statistics : getUnderlyingStatistics()) {
				if (statistics.isBasedOn(item.getStatistics())) {
					// An item that matches several underlying statistics enters items once but is
					// indexed under each matching statistic.
					if (!added) {
						items.add(item);
						added = true;
					}
					checkStats(item, statistics);
				}
			}
		}
	}

	/**
	 * Files the item under the statistic and, when that statistic is itself a template, under
	 * every one of its underlying statistics, to any depth. For example, an item reaching template
	 * T over [X, Y] is listed under T, X and Y.
	 */
	private void checkStats(IStatisticValue item, IStatistics statistics) {
		List<IStatisticValue> items = itemsByStats.get(statistics);
		if (items == null) {
			items = new ArrayList<>();
			itemsByStats.put(statistics, items);
		}
		items.add(item);
		if (statistics instanceof ATemplate) {
			for(IStatistics s: ((ATemplate)statistics).getUnderlyingStatistics()) {
				checkStats(item, s);
			}
		}
	}

	@Override
	public List<IStatisticValue> getItems() {
		return items;
	}

	@Override
	public boolean isBasedOn(IStatistics statistics) {
		// Results are memoized per argument for the instance's lifetime. A match is either
		// equality with an underlying statistic or that statistic reporting, recursively, that it
		// is based on the argument.
		Boolean result = basedOnCache.get(statistics);
		if (result != null) {
			return result;
		}
		result = false;
		for (IStatistics basic : underlyingStatistics) {
			if (basic.equals(statistics) || basic.isBasedOn(statistics)) {
				result = true;
				break;
			}
		}
		basedOnCache.put(statistics, result);
		return result;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result;
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		return getClass() == obj.getClass();
	}

	@Override
	public void init(List<IStatistics> allStatistics) {
		// The kept statistics follow the order of allStatistics, not the order of the name list;
		// no reordering is done here.
		this.underlyingStatistics = allStatistics.stream().filter(s -> this.getUnderlyingStatisticsNames().contains(s.getName())).collect(Collectors.toList());
	}

	@Override
	public List<IStatistics> getUnderlyingStatistics() {
		return underlyingStatistics;
	}

	/**
	 * Gives the non-accumulative value of an underlying statistic at index i, using all of its
	 * items and the key values from prepare.
	 */
	public double getValue(String statisticsName, int i) {
		return getValue(statisticsName, i, null);
	}

	protected double getAccumulativeValue(String statisticsName, int i) {
		return getAccumulativeValue(statisticsName, i, null);
	}

	/**
	 * Mirrors the public three-argument getValue except that the calculator is told to accumulate.
	 * An unknown name yields 0 without touching the container.
	 */
	private double getAccumulativeValue(String statisticsName, int i, Map<StatisticsKey, String> keyValueMap) {
		IStatistics statistics = null;
		for(IStatistics s : getUnderlyingStatistics()) {
			if (s.getName().equals(statisticsName)) {
				statistics = s;
				break;
			}
		}
		if (statistics == null) {
			return 0;
		}

		List<IStatisticValue> filteredItems = new ArrayList<>();
		List<String> keyValues = new ArrayList<>();
		// With no map, every item indexed under the statistic is used and the key values come from
		// prepare. With a map, key values are taken in the statistic's own key order, keys the map
		// lacks are skipped, and an item is kept only if checkItem accepts it.
		if (keyValueMap == null) {
			filteredItems.addAll(itemsByStats.getOrDefault(statistics, new ArrayList<>()));
			keyValues = this.keyValues;
		} else {
			for (StatisticsKey key : statistics.getStatisticsKeys()) {
				if (keyValueMap.containsKey(key)) {
					keyValues.add(keyValueMap.get(key));
				}
			}
			for(IStatisticValue item : itemsByStats.getOrDefault(statistics, new ArrayList<>())) {
				if (checkItem(item, keyValueMap)) {
					filteredItems.add(item);
				}
			}
		}

		// Nested templates go through the calculator's template path and plain statistics through
		// its statistics path; true requests accumulation.
		if (statistics instanceof ITemplate) {
			return container.getCalculator().calculateTemplateValue((ITemplate) statistics, filteredItems, keyValues, this.filters, true, i);
		} else {
			return container.getCalculator().calculateStatisticsValue(statistics, filteredItems, keyValues, this.filters, true, i);
		}

	}

	/**
	 * Requires prepare to have set container, because both branches call its calculator. The first
	 * underlying statistic with the given name is used, and an unknown name returns 0.
	 */
	public double getValue(String statisticsName, int i, Map<StatisticsKey, String> keyValueMap) {
		IStatistics statistics = null;
		for(IStatistics s : getUnderlyingStatistics()) {
			if (s.getName().equals(statisticsName)) {
				statistics = s;
				break;
			}
		}
		if (statistics == null) {
			return 0;
		}

		List<IStatisticValue> filteredItems = new ArrayList<>();
		List<String> keyValues = new ArrayList<>();
		// Selects keys and items the same way as the accumulative variant; only the flag passed to
		// the calculator differs.
		if (keyValueMap == null) {
			filteredItems.addAll(itemsByStats.getOrDefault(statistics, new ArrayList<>()));
			keyValues = this.keyValues;
		} else {
			for (StatisticsKey key : statistics.getStatisticsKeys()) {
				if (keyValueMap.containsKey(key)) {
					keyValues.add(keyValueMap.get(key));
				}
			}
			for(IStatisticValue item : itemsByStats.getOrDefault(statistics, new ArrayList<>())) {
				if (checkItem(item, keyValueMap)) {
					filteredItems.add(item);
				}
			}
		}

		if (statistics instanceof ITemplate) {
			return container.getCalculator().calculateTemplateValue((ITemplate) statistics, filteredItems, keyValues, this.filters, false, i);
		} else {
			return container.getCalculator().calculateStatisticsValue(statistics, filteredItems, keyValues, this.filters, false, i);
		}

	}

	/**
	 * Evaluates getValue at indices 0 to size-1, so size 3 gives the values for 0, 1 and 2, and
	 * size 0 gives an empty list.
	 */
	protected List<Double> getHistory(int size, String statisticsName) {
		List<Double> result = new ArrayList<>();
		for (int i = 0; i < size; i++) {
			result.add(getValue(statisticsName, i));
		}
		return result;
	}

	@Override
	public abstract double getValue(int i);

	/**
	 * Keeps a running total of getValue. With values 2, 3 and 4 for indices 0 to 2, index 2 gives
	 * 9, and a negative index gives 0.
	 */
	@Override
	public double getAccumulativeValue(int i) {
		double value = 0;
		for (int j = 0; j <= i; j++) {
			value += getValue(j);
		}
		return value;
	}

	@Override
	public boolean isAccumulative() {
		return true;
	}

	@Override
	public boolean isVisible() {
		return true;
	}

	/**
	 * Accepts the item when, for each map key found among the container's collecting keys for the
	 * item's statistic, the item's key value at that position matches. Keys the statistic doesn't
	 * collect are ignored, and an empty map accepts everything.
	 */
	private boolean checkItem(IStatisticValue item, Map<StatisticsKey, String> keyValueMap) {
		List<StatisticsKey> collectingKeys = container.getCollectingKeys(item.getStatistics());
		for (StatisticsKey key : keyValueMap.keySet()) {
			int index = collectingKeys.indexOf(key);
			String keyValue = keyValueMap.get(key);
			boolean hasKey = index >= 0;
			boolean hasValue = false;
			if (!hasKey) {
				continue;
			}
			hasValue = item.getKeyValues()[index].equals(keyValue);
			if (!hasValue) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Drops the per-run state, so prepare must be called again before any value method; dependent
	 * templates and the isBasedOn cache are kept.
	 */
	@Override
	public void clear() {
		container = null;
		synchronized (ATemplate.class) {
			items.clear();
		}
		itemsByStats.clear();
		filters = null;
		keyValues = null;
	}

	@Override
	public CollectingType getCollectingType() {
		return CollectingType.Simple;
	}

	/**
	 * Maps each item's value for the given key to that item's last value. The position comes from
	 * the statistic's declared keys, and a later item with the same key value overwrites an
	 * earlier one.
	 */
	protected void fillStatsValuesMap(Map<String, Double> statsMap, String statName, StatisticsKey key) {
		List<IStatisticValue> productsStatistics = getItems().stream().filter(item -> item.getStatistics().getName().equals(statName)).collect(Collectors.toList());
		for(IStatisticValue item : productsStatistics) {
			int keyIndex = getKeyIndex(key, item);

			statsMap.put(item.getKeyValues()[keyIndex], item.getLastValue());
		}
	}

	/**
	 * Each map key is a fresh array, and arrays compare by identity, so every item adds its own
	 * entry even when key values repeat. Array order follows the keys argument.
	 */
	protected void fillStatsValuesMap(Map<String[], Double> statsMap, String statName, StatisticsKey...keys) {
		List<IStatisticValue> productsStatistics = getItems().stream().filter(item -> item.getStatistics().getName().equals(statName)).collect(Collectors.toList());
		for(IStatisticValue item : productsStatistics) {
			String[] keyValues = new String[keys.length];
			for (int i = 0; i< keys.length; i++) {
				int keyIndex = getKeyIndex(keys[i], item);
				keyValues[i] = item.getKeyValues()[keyIndex];
			}

			statsMap.put(keyValues, item.getLastValue());
		}
	}

	/**
	 * Searches the declared keys of the item's statistic in order and returns -1 when the key is
	 * absent.
	 */
	private static int getKeyIndex(StatisticsKey key, IStatisticValue item) {
		for (int i = 0; i< item.getStatistics().getStatisticsKeys().length; i++) {
			if (item.getStatistics().getStatisticsKeys()[i].equals(key)) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Selects the pairs covering the window from..to, including the last pair at or before from so
	 * the value in force at the start is known. For example, times 0.2, 1.5 and 2.3 with from 1
	 * and to 2 give fromIndex 0 and toIndex 1, so the pairs at 0.2 and 1.5 are returned. The scan
	 * stops at the first time not below to, so it relies on pairs ordered by time.
	 */
	private static List<double[]> getDetailedValues(double from, double to, DetailedStatisticsValue item) {
		List<double[]> result = new ArrayList<>();
		List<double[]> values = item.getDetailedValues();
		int size = values.size();
		int fromIndex = -1;
		int toIndex = -1;
		for (int i = 0; i < size; i++) {
			double[] pair = values.get(i);

			// fromIndex advances while times stay at or below from, and the first pair is taken
			// whenever nothing has qualified yet.
			if (pair[0] <= from || fromIndex == -1) {
				fromIndex = i;
			}

			if (pair[0] < to) {
				toIndex = i;
			} else {
				break;
			}
		}

		if (fromIndex < 0) {
			fromIndex = Math.max(0, toIndex - 1); // one before the first one
		}

		// An empty list leaves toIndex at -1, so nothing is returned.
		if (toIndex < 0 ||
				values.get(toIndex)[0] < from && values.get(fromIndex)[0] >= to) {
			// all values are before start of the period and not included
		} else {
			for (int i = fromIndex; i<= toIndex; i++) {
				result.add(values.get(i));
			}
		}

		return result;
	}

	/**
	 * Sums the per-period time-weighted integral at index over every item of the named statistic;
	 * each such item must be a DetailedStatisticsValue.
	 */
	protected double getIntegralValue(int index, String statisticsName) {
		double integralValue = 0;
		List<IStatisticValue> filteredItems = getItems().stream().filter(e -> e.getStatistics().getName().equals(statisticsName)).collect(Collectors.toList());
		for (IStatisticValue iItem : filteredItems) {
			integralValue += getIntegralValue((DetailedStatisticsValue) iItem, index);
		}

		return integralValue;
	}

	/**
	 * Integrates the item's step function over (index-1, index], and index 0 returns the first
	 * value only when its time is below 1. For index 2 with pairs (0.2, 5) and (1.5, 7), the 0.2
	 * pair sets a starting level of 5. Then 0.5 × 5 is added up to time 1.5 and 0.5 × 7 up to time
	 * 2, giving 6.
	 */
	protected double getIntegralValue(DetailedStatisticsValue item, int index) {
		double v = 0;

		List<double[]> values = item.getDetailedValues();
		if (index == 0) {
			if (values.size() > 0 && values.get(0)[0] < 1) {
				v += values.get(0)[1];
			}
			return v;
		}

		List<double[]> filteredValues = getDetailedValues(index - 1, index, item);
		double prevTime = index - 1;
		// The first period starts at the container's time shift instead of at 0, so time before
		// the shift is not counted.
		if (index == 1) {
			prevTime = container.getTimeShift();
		}
		double lastValue = 0;

		for (int i = 0; i < filteredValues.size(); i++) {

			double curTime = filteredValues.get(i)[0];
			// Pairs timed before the period start only set the level carried into it; they add no
			// area.
			if (curTime >= prevTime) {
				v += (curTime - prevTime) * lastValue;
				prevTime = curTime;
			}
			lastValue = filteredValues.get(i)[1];
		}
		// Closes the last step at the period end.
		v += (index - prevTime) * lastValue;
		return v;
	}

	/**
	 * Integrates from the first pair's time, or from the time shift if that is later, up to index,
	 * ignoring pairs after index. A start after index gives 0. The first pair is read without a
	 * size check.
	 */
	protected double getTotalIntegralValue(DetailedStatisticsValue item, int index) {
		double v = 0;

		List<double[]> values = item.getDetailedValues();

		double prevTime = values.get(0)[0];
		prevTime = Math.max(prevTime, container.getTimeShift());
		double lastValue = values.get(0)[1];

		if (prevTime > index) {
			return 0;
		}

		for (int i = 1; i < values.size(); i++) {
			double curTime = values.get(i)[0];
			if (curTime > index) {
				break;
			}
			if (curTime >= prevTime) {
				v += (curTime - prevTime) * lastValue;
				prevTime = curTime;
			}
			lastValue = values.get(i)[1];
		}
		v += (index - prevTime) * lastValue;
		return v;
	}

	/**
	 * Computes the same per-period integral as getIntegralValue(item, index), but only over items
	 * that checkItem accepts for the key map. For index 1 the period begins at 0 rather than at
	 * the time shift.
	 */
	protected double getIntegralValue(String statisticsName, int index, Map<StatisticsKey, String> keyValueMap) {
		double integralValue = 0;
		List<IStatisticValue> filteredItems = getItems().stream().filter(e -> e.getStatistics().getName().equals(statisticsName) && checkItem(e, keyValueMap)).collect(Collectors.toList());
		for (IStatisticValue iItem : filteredItems) {
			DetailedStatisticsValue item  = (DetailedStatisticsValue) iItem;

			double	v = 0;

			List<double[]> values = item.getDetailedValues();
			if (index == 0) {
				if (values.size() > 0 && values.get(0)[0] < 1) {
					integralValue += values.get(0)[1];
				}
				continue;
			}

			List<double[]> filteredValues = getDetailedValues(index - 1, index, item);
			double prevTime = index - 1;
			double lastValue = 0;

			for (int i = 0; i < filteredValues.size(); i++) {

				double curTime = filteredValues.get(i)[0];
				if (curTime >= prevTime) {
					v += (curTime - prevTime) * lastValue;
					prevTime = curTime;
				}
				lastValue = filteredValues.get(i)[1];
			}
			v += (index - prevTime) * lastValue;

			integralValue += v;
		}

		return integralValue;
	}

	/**
	 * Integrates each item from time 0 up to index rather than over a single period, then sums the
	 * items. Index 0 uses the same first-value rule as the per-period variant.
	 */
	protected double getAccumulativeIntegralValue(int index, String statisticsName) {
		double integralValue = 0;
		List<IStatisticValue> filteredItems = getItems().stream().filter(e -> e.getStatistics().getName().equals(statisticsName)).collect(Collectors.toList());
		for (IStatisticValue iItem : filteredItems) {
			DetailedStatisticsValue item  = (DetailedStatisticsValue) iItem;

			double	v = 0;

			List<double[]> values = item.getDetailedValues();
			if (index == 0) {
				if (values.size() > 0 && values.get(0)[0] < 1) {
					integralValue += values.get(0)[1];
				}
				continue;
			}

			List<double[]> filteredValues = getDetailedValues(0, index, item);
			double prevTime = 0;
			double lastValue = 0;

			for (int i = 0; i < filteredValues.size(); i++) {

				double curTime = filteredValues.get(i)[0];
				if (curTime >= prevTime) {
					v += (curTime - prevTime) * lastValue;
					prevTime = curTime;
				}
				lastValue = filteredValues.get(i)[1];
			}
			v += (index - prevTime) * lastValue;

			integralValue += v;
		}

		return integralValue;
	}

	/**
	 * Finds the largest value among pairs at or before time index across the named statistic's
	 * items. The scan of each item stops at its first later pair, and the result never drops below
	 * 0 because it starts there.
	 */
	protected double getMaxValue(int index, String statisticsName) {
		double maxValue = 0;
		List<IStatisticValue> filteredItems = getItems().stream().filter(e -> e.getStatistics().getName().equals(statisticsName)).collect(Collectors.toList());
		for (IStatisticValue iItem : filteredItems) {
			DetailedStatisticsValue item = (DetailedStatisticsValue) iItem;
			List<double[]> values = item.getDetailedValues();
			int size = values.size();
			for (int i = 0; i <  size&& values.get(i)[0] <= index; i++) {
				maxValue = Math.max(maxValue, values.get(i)[1]);
			}
		}

		return maxValue;
	}

	protected double getMaxValue(int index) {
		double maxValue = 0;
		// Reads every item, whatever its statistic, under the class-wide lock that addItem uses,
		// so the list can't change mid-scan.
		synchronized (ATemplate.class) {
			for (IStatisticValue iItem : items) {
				DetailedStatisticsValue item = (DetailedStatisticsValue) iItem;
				List<double[]> values = item.getDetailedValues();
				int size = values.size();
				for (int i = 0; i < size && values.get(i)[0] <= index; i++) {
					maxValue = Math.max(maxValue, values.get(i)[1]);
				}
			}
		}

		return maxValue;
	}

	/**
	 * Returns 0 for index 0. Otherwise it first checks whether any item has a pair timed within
	 * [index-1, index]. Only then does it add, for each detailed item, the highest value in that
	 * item's window, which also includes the pair in force at the window start.
	 */
	protected double getMaxAccumulativeValue(int index, String statisticsName) {
		if (index == 0) {
			return 0;
		}

		double maxValue = 0;
		List<IStatisticValue> filteredItems = getItems().stream().filter(e -> e.getStatistics().getName().equals(statisticsName)).collect(Collectors.toList());
		Set<Double> xArray = new HashSet<>();
		for (IStatisticValue iItemTemp : filteredItems) {
			DetailedStatisticsValue item  = (DetailedStatisticsValue) iItemTemp;
			// Each item's detailed list serves as its own lock while its times are copied.
			synchronized (item.getDetailedValues()) {
				xArray.addAll(item.getDetailedValues().stream().map(d -> d[0]).collect(Collectors.toList()));
			}
		}

		List<Double> sortedXArray =xArray.stream().filter(e -> e<=index && e >= (index-1)).sorted().collect(Collectors.toList());
		if (sortedXArray.size() > 0) {
			for (IStatisticValue statisticValue : filteredItems) {
				if (statisticValue instanceof DetailedStatisticsValue) {
					List<double[]> values = getDetailedValues(index-1, index, (DetailedStatisticsValue) statisticValue); // get values for the period from (index-1) to index
					double[] maxPair = values.stream().max((d1,d2) -> Double.compare(d1[1],d2[1])).orElse(null);
					if (maxPair != null) {
						maxValue += maxPair[1];
					}
				}
			}
		}

		return maxValue;
	}

	@Override
	public int compareTo(IStatistics arg0) {
		if(arg0 == null) {
			return 1;
		}
		return this.getName().compareTo(arg0.getName());
	}

	@Override
	public String toString() {
		return getName();
	}

	/**
	 * Available if any underlying statistic is, whereas the String overload requires all of them;
	 * an empty list gives false here and true there.
	 */
	@Override
	public boolean isAvailableAt(Class<?> objectType) {
		for (IStatistics basic : underlyingStatistics) {
			if(basic.isAvailableAt(objectType)){
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean isAvailableAt(String objectTypeName) {
		for (IStatistics basic : underlyingStatistics) {
			if(!basic.isAvailableAt(objectTypeName)){
				return false;
			}
		}
		return true;
	}

	/**
	 * The minimum keys default to all declared keys; subclasses can narrow them.
	 */
	@Override
	public StatisticsKey[] getMinKeys() {
		return getStatisticsKeys();
	}

	@Override
	public List<IStatistics> getDependentTemplates() {
		return dependentTemplates;
	}

	@Override
	public void addDependentTemplate(IStatistics template) {
		dependentTemplates.add(template);
	}

	@Override
	public void removeDependentTemplate(IStatistics template) {
		dependentTemplates.remove(template);
	}

	/**
	 * Must be called before the getValue and integral methods that read container, filters or key
	 * values.
	 */
	@Override
	public void prepare(IContainer container, List<Filter> filters, List<String> keyValues) {
		this.container = container;
		this.filters = filters;
		this.keyValues = keyValues;
	}

	@Override
	public ExperimentType getType() {
		return ExperimentType.SIMULATION;
	}

	/**
	 * Takes the position from the container's collecting keys for the item's statistic, not from
	 * the declared keys that getKeyIndex uses, and returns null when the key isn't collected.
	 */
	protected String getKeyValue(StatisticsKeys key, IStatisticValue item) {
		List<StatisticsKey> collectingKeys = container.getCollectingKeys(item.getStatistics());
		int index = collectingKeys.indexOf(key);
		if (index > -1) {
			return item.getKeyValues()[index];
		}
		return null;
	}
}
