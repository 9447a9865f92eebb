/*
 * Holds a chart definition that is saved to the database and, while running, builds the drawables
 * it displays from values a container reports. The saved parts are the chart type, statistics,
 * detail keys, filters, layout, shown indices and grouping template. They are set through setters
 * or copied by fillFrom. register attaches the chart to one container as a statistics listener and
 * works out which detail keys that container collects. itemAdded then routes each incoming value
 * to drawables grouped by the item's values for those keys, creating the drawables on first use.
 * tableDataAdded collects custom table rows, and clear detaches the chart and empties all runtime
 * state.
 */
package com.garlania.data.statistics;

import com.garlania.data.converter.GroupAggregationTemplateConverter;
import com.garlania.data.converter.StatisticsAttributeConverter;
import com.garlania.data.converter.StatisticsKeyAttributeConverter;
import com.garlania.data.import_export.ExportSettings;
import com.garlania.data.statistics.dashboard.LayoutData;
import com.garlania.data.statistics.drawable.DrawableListTemplate;
import com.garlania.data.statistics.drawable.DrawableStatistics;
import com.garlania.data.statistics.drawable.DrawableTemplate;
import com.garlania.data.statistics.drawable.IDrawable;
import com.garlania.data.statistics.template.IListTemplate;
import com.garlania.data.statistics.template.ITemplate;
import com.garlania.data.statistics.template.grouping.GroupingTemplate;
import com.garlania.data.util.StringUtilities;

import jakarta.persistence.CascadeType;
import jakarta.persistence.CollectionTable;
import jakarta.persistence.Column;
import jakarta.persistence.Convert;
import jakarta.persistence.ElementCollection;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.JoinTable;
import jakarta.persistence.OneToMany;
import jakarta.persistence.OrderColumn;
import jakarta.persistence.SequenceGenerator;
import jakarta.persistence.Transient;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.stream.Collectors;

import lombok.Getter;
import lombok.Setter;

import org.eclipse.persistence.annotations.CascadeOnDelete;
import org.eclipse.persistence.annotations.PrivateOwned;

@Entity
public class ChartData implements IStatisticsListener {

	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "chartdata_seq")
	@SequenceGenerator(name = "chartdata_seq", sequenceName = "seq_gen_sequence", allocationSize = 100)
	@Getter
	private Long id;

	@Getter @Setter
	private ChartType chartType;

	/**
	 * Stored as a jsonb element collection through the converter; addStatistics also gives each
	 * entry an empty drawable map so itemAdded will consider it.
	 */
	@ElementCollection
	@Convert(converter = StatisticsAttributeConverter.class)
	@CollectionTable(name = "cd_st")
	@Column(name = "STATS", columnDefinition = "jsonb")
	@Getter
	private final List<IStatistics> statistics;

	/**
	 * The detail keys the user chose for splitting values into separate drawables, persisted in
	 * list order via KEY_INDEX.
	 */
	@ElementCollection
	@Convert(converter = StatisticsKeyAttributeConverter.class)
	@OrderColumn(name = "KEY_INDEX")
	@CollectionTable(name = "CD_DET_KEY")
	@Getter
	private List<StatisticsKey> detailKeys;

	/**
	 * Subset of detailKeys that the registered container collects for every statistics; recomputed
	 * on each register, and what itemAdded actually groups by.
	 */
	@Transient
	@Getter
	private List<StatisticsKey> transientDetailKeys;

	@Setter
	@OneToMany(cascade = CascadeType.ALL)
	@PrivateOwned
	@JoinTable(name = "CD_ST_FILTERS")
	@CascadeOnDelete
	@Getter
	private List<Filter> filters;

	@Column(length = 512)
	@Getter
	private String name;
	@Setter @Getter
	private boolean accumulative;
	@Setter @Getter
	private LayoutData layoutData;

	/**
	 * Comma-separated indices read and written through getShown/setShown, for example "0,1,2".
	 */
	@ExportSettings(isExcluded = true)
	private String shown;

	/**
	 * For each statistics, maps the item's detail-key values (in collecting-key order) to its
	 * drawables, for example ["x","y"] for keys A and B.
	 */
	@Transient
	private final Map<IStatistics, Map<List<String>, List<IDrawable>>> drawables;
	/**
	 * Flat list of every drawable created in the map above, kept sorted when sortDrawables is
	 * true.
	 */
	@Transient
	private final List<IDrawable> drawablesList;
	@Getter
	@Transient
	private final List<CustomTableData> customTableData;
	/**
	 * Default layouts that setChartType uses only when no layout is set; each type gets its own
	 * LayoutData instance.
	 */
	@Transient
	private static final HashMap<ChartType, LayoutData> defaultLayoutData;

	static {
		defaultLayoutData = new HashMap<>();
		defaultLayoutData.put(ChartType.TABLE, new LayoutData(0, 0, 6, 1));
		defaultLayoutData.put(ChartType.LINE, new LayoutData(0, 0, 6, 1));
		defaultLayoutData.put(ChartType.BMWLineChart, new LayoutData(0, 0, 6, 1));
		defaultLayoutData.put(ChartType.HISTORGAM_CHART, new LayoutData(0, 0, 6, 1));
		defaultLayoutData.put(ChartType.BARCHART, new LayoutData(0, 0, 6, 1));
		defaultLayoutData.put(ChartType.CUSTOM_TABLE, new LayoutData(0, 0, 6, 1));
	}
	@Transient
	private IContainer container;
	@Getter @Setter
	@Transient
	private boolean sortDrawables = true;
	@Getter @Setter
	@Transient
	private boolean oneDrawablePerItem = false;

	/**
	 * Items lacking a value for some detail key, kept per statistics so drawables created later
	 * can replay them.
	 */
	@Transient
	private final Map<IStatistics, List<IStatisticValue>> auxItems;
	@ExportSettings(isExcluded = true)@Getter
	private Boolean grouped = false;

	@ExportSettings(isExcluded = true)
	@Column(columnDefinition = "json")
	@Convert(converter = GroupAggregationTemplateConverter.class)
	@Getter
	private GroupingTemplate template;

	/**
	 * Used by JPA and copy; every collection starts non-null and empty, the name starts empty and
	 * accumulative starts true.
	 */
	private ChartData() { 
		statistics = new ArrayList<>();
		drawables = new HashMap<>();
		drawablesList = new ArrayList<>();
		customTableData = new ArrayList<>();
		detailKeys = new ArrayList<>();
		transientDetailKeys = new ArrayList<>();
		filters = new ArrayList<>();
		auxItems = new HashMap<>();

		name = "";
		accumulative = true;
	}

	/**
	 * Uses the given layout as is, even null, with no default fallback.
	 */
	public ChartData(ChartType chartType, LayoutData layoutData) {
		this();
		this.chartType = chartType;
		this.layoutData = layoutData;
		reSetShown();
	}

	/**
	 * layoutData is still null from this(), so setChartType fills in the type's default layout.
	 */
	public ChartData(ChartType chartType) {
		this();
		setChartType(chartType);
	}

	public void setId(Long id) {
		this.id = id;
	}

	/**
	 * The copy gets no id and no container; fillFrom deep-copies filters but shares the
	 * statistics, detail key and layout objects.
	 */
	public ChartData copy() {
		ChartData clone = new ChartData();
		clone.fillFrom(this);
		return clone;
	}

	/**
	 * An existing layout is kept; shown is always reset to the new type's default, discarding any
	 * earlier selection.
	 */
	public void setChartType(ChartType chartType) {
		this.chartType = chartType;

		if (getLayoutData() == null) {
			layoutData = defaultLayoutData.get(chartType);
		}

		reSetShown();
	}

	/**
	 * Null is ignored; re-adding the same statistics appends it again and replaces its drawable
	 * map with an empty one.
	 */
	public void addStatistics(IStatistics statistics) {
		if (statistics == null)
			return;
		this.statistics.add(statistics);
		drawables.put(statistics, new HashMap<>());
	}

	/**
	 * Depth-first walk that adds each list, then descends into the underlying statistics of
	 * templates and the members of list templates.
	 */
	private void getNeededStats(List<IStatistics> statistics, Set<IStatistics> statsAccum) {
		if (statistics.isEmpty()) {
			return;
		}
		statsAccum.addAll(statistics);
		for (IStatistics st : statistics) {
			if (st instanceof ITemplate) {
				List<IStatistics> underlyingStats = ((ITemplate) st).getUnderlyingStatistics();
				getNeededStats(underlyingStats, statsAccum);
			}
			if (st instanceof IListTemplate) {
				List<IStatistics> underlyingStats = ((IListTemplate) st).getList();
				getNeededStats(underlyingStats, statsAccum);
			}
		}

	}

	/**
	 * Includes every statistics reachable through templates, not only the direct ones; the order
	 * is undefined because it comes from a HashSet.
	 */
	public List<String> getRequiredStatisticsNames() {
		Set<IStatistics> resultStats = new HashSet<>();
		getNeededStats(statistics, resultStats);
		return resultStats.stream().map(IStatistics::getName).collect(Collectors.toList());
	}

	/**
	 * Registering an equal container again does nothing; a different one clears runtime state and
	 * detaches the old listener. Detail keys are computed before the listener is added, so the
	 * first itemAdded already sees them.
	 */
	public void register(IContainer container) {
		if (!container.equals(this.container)) {
			clear();
			this.container = container;
			transientDetailKeys = truncateDetailsBasedOnContainer();
			container.addStatisticsListener(this);
		}
	}

	/**
	 * Stores a copy; existing custom table rows show names only when OBJECT is among the keys,
	 * while transientDetailKeys waits for the next register.
	 */
	public void setDetailKeys(List<StatisticsKey> detailKeys) {
		this.detailKeys = new ArrayList<>();
		this.detailKeys.addAll(detailKeys);
		for (CustomTableData data : customTableData) {
			data.showName(detailKeys.contains(StatisticsKeys.OBJECT));
		}
	}

	public void addDetailKey(StatisticsKey detailKey) {
		this.detailKeys.add(detailKey);
	}

	public void removeDetailKey(StatisticsKey detailKey) {
		this.detailKeys.remove(detailKey);
	}



	@Override
	public synchronized void valueAdded(IStatisticValue item, double time, double value) {
		// not interested in individual value additions
	}

	/**
	 * Synchronized against clear and tableDataAdded, which touch the same runtime collections.
	 */
	@Override
	public synchronized void itemAdded(IStatisticValue item) {
		IContainer containerToUse = container;
		if (null == containerToUse)
			return;

		List<StatisticsKey> chartDetails = transientDetailKeys;
		// Duplicates are dropped; position i here is used as the index into item.getKeyValues().
		List<StatisticsKey> filteredKeys = containerToUse.getCollectingKeys(item.getStatistics());
		filteredKeys = filteredKeys.stream().distinct().collect(Collectors.toList());
		if (itemFitsAllFilters(item, filteredKeys)) {
			// The l1 label lets a rejecting container filter skip straight to the next statistics.
			l1: for (Map.Entry<IStatistics, Map<List<String>, List<IDrawable>>> entry : this.drawables.entrySet()) {
				IStatistics statistics = entry.getKey();
				if (statistics.isResolved() && statistics.isBasedOn(item.getStatistics())) {

					// Example: collecting keys [A,B,C], chart details [C,A] and key values
					// ["a","b","c"] give ["a","c"], in collecting order rather than detail order.
					List<String> keyValuesFiltered = new ArrayList<>();
					for (int i = 0; i < filteredKeys.size(); i++) {
						if (chartDetails.contains(filteredKeys.get(i))) {
							keyValuesFiltered.add(item.getKeyValues()[i]);
						}
					}

					// item does not carry all detail keys: keep it aside and feed it to every matching drawable
					if (keyValuesFiltered.size() < chartDetails.size()) {
						// Stored first so that drawables created for later full-key items also
						// receive this item at the replay step below.
						auxItems
								.computeIfAbsent(statistics, k -> new ArrayList<>())
								.add(item);
						entry.getValue().values().stream().flatMap(Collection::stream).filter(d -> d.matchKeys(item)).forEach(d -> d.add(item));
						continue;
					}
					// Looked up by list equality, so equal key-value combinations share drawables.
					List<IDrawable> drawables = entry.getValue().get(keyValuesFiltered);
					if (drawables == null) {
						// Container filters are checked only when a combination is new; a rejected
						// combination gets no entry and is checked again on each later item.
						for (Filter filter : containerToUse.getSettings().getFilters(statistics)) {
							if (!filter.check(chartDetails, keyValuesFiltered)) {
								continue l1;
							}
						}
						drawables = new ArrayList<>();
						this.drawables.get(statistics).put(keyValuesFiltered, drawables);
						// A list template gets one drawable per member, any other template gets
						// one DrawableTemplate, and a plain statistics gets one
						// DrawableStatistics.
						if (statistics instanceof IListTemplate) {
							IListTemplate listTemplate = (IListTemplate) statistics;
							for (IStatistics listItem : listTemplate.getList()) {
								drawables.add(new DrawableListTemplate(listTemplate, orderedDetailKeys(filteredKeys), keyValuesFiltered, getFilters(), listItem, containerToUse));
							}
						} else if (statistics instanceof ITemplate){
							drawables.add(new DrawableTemplate((ITemplate) statistics, orderedDetailKeys(filteredKeys), keyValuesFiltered, getFilters(), containerToUse));
						} else {
							drawables.add(new DrawableStatistics(statistics, orderedDetailKeys(filteredKeys), keyValuesFiltered,
									getFilters(), containerToUse));
						}
						drawablesList.addAll(drawables);
						if (sortDrawables) {
							// Sorts by the drawables' natural ordering, across all statistics.
							Collections.sort(drawablesList);
						}

						// Replays earlier partial-key items that match the new drawables' keys.
						List<IStatisticValue> valuesFromAux = auxItems.get(statistics);
						if (valuesFromAux != null) {
							for (IDrawable d : drawables) {
								valuesFromAux.stream().filter(d::matchKeys).forEach(d::add);
							}
						}
					}

					// Runs for both new and existing drawables, so the current item is always
					// added.
					drawables.forEach(d -> d.add(item));
				}

			}
		}
	}

	@Override
	public synchronized void tableDataAdded(CustomTableData data) {
		if (statistics.stream().noneMatch(stat -> data.getName().equals(stat.getName()))) {
			return;
		}
		if (filters != null && !filters.isEmpty()) {
			for (Filter filter : filters) {

				// The row is added once for each filter that accepts it.
				if (filter.check(data)) {
					synchronized (customTableData) {
						customTableData.add(data);
					}
					data.showName(this.getDetailKeys().contains(StatisticsKeys.OBJECT));
				}

			}
		} else {
			synchronized (customTableData) {
				this.customTableData.add(data);
			}
			data.showName(this.getDetailKeys().contains(StatisticsKeys.OBJECT));
		}
	}

	/**
	 * Orders the chart's detail keys by their position in the collecting keys to match
	 * keyValuesFiltered; a key absent there has index -1 and sorts first.
	 */
	private List<StatisticsKey> orderedDetailKeys(List<StatisticsKey> filteredKeys) {
		return transientDetailKeys.stream()
				.sorted(Comparator.comparing(filteredKeys::indexOf))
				.collect(Collectors.toList());
	}

	/**
	 * Every chart filter must accept the item; with no filters it returns true.
	 */
	public boolean itemFitsAllFilters(IStatisticValue item, List<StatisticsKey> filteredKeys) {
		for (Filter filter : filters) {
			if (!filter.itemFitsFilter(item, filteredKeys)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Needs a registered container, because it reads that container's collecting keys.
	 */
	private boolean itemFitsAllFilters(IStatisticValue item) {
		List<StatisticsKey> filteredKeys = container.getCollectingKeys(item.getStatistics());
		return itemFitsAllFilters(item, filteredKeys);
	}

	/**
	 * True as soon as one resolved statistics is based on the item according to
	 * StatisticsUtilities.
	 */
	private boolean anyChartDataStatsIsBasedOnItem(IStatisticValue item) {
		for (IStatistics statistics : this.statistics) {
			if (statistics.isResolved() && StatisticsUtilities.statsIsBasedOnItem(item, statistics)) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Returns the live list, so callers see later additions and clears.
	 */
	public List<IDrawable> getDrawables() {
		return drawablesList;
	}

	/**
	 * Cuts the name to the 512-character column length; null stays null.
	 */
	public void setName(String name) {
		this.name = name == null ? name : name.substring(0, Math.min(name.length(), 512));
	}

	/**
	 * Detaches and clears first; the id is not copied, and the template is copied only when the
	 * source has one, otherwise the current one stays.
	 */
	public void fillFrom(ChartData data) {
		clear();

		statistics.clear();
		detailKeys.clear();
		filters.clear();
		statistics.addAll(data.statistics);
		detailKeys.addAll(data.detailKeys);
		data.filters.forEach(f -> this.filters.add(f.copy()));
		layoutData = data.layoutData;
		name = data.name;
		setAccumulative(data.accumulative);
		chartType = data.chartType;
		this.setShown(data.getShown());
		this.setGrouped(data.getGrouped());
		if (data.getTemplate() != null) {
			this.setTemplate(data.getTemplate());
		}

	}

	/**
	 * The lock guards the runtime collections; the listener is removed outside it.
	 */
	public void clear() {
		synchronized (this) {
			// Keeps one empty drawable map per current statistics.
			drawables.clear();
			statistics.forEach((k) -> drawables.put(k, new HashMap<>()));
			drawablesList.clear();
			customTableData.clear();
		}
		if (container != null) {
			container.removeStatisticsListener(this);
			container = null;
		}

	}

	@Override
	public void timeStep() {
		// not interested in the timestep
	}

	/**
	 * Example: detail keys [A,B], where S1 collects [A,B] and S2 collects [A], give [A]. Without a
	 * container, all detail keys are returned as a copy.
	 */
	public List<StatisticsKey> truncateDetailsBasedOnContainer() {
		List<StatisticsKey> chartDetails = new ArrayList<>(detailKeys);
		if (statistics == null || container == null)
			return chartDetails;
		// keep only the detail keys collected for every statistics of this chart
		for (Iterator<StatisticsKey> it = chartDetails.iterator(); it.hasNext(); ) {
			StatisticsKey k = it.next();
			AtomicBoolean remove = new AtomicBoolean(false);
			this.statistics.forEach((s) -> {
				List<StatisticsKey> keys = container.getCollectingKeys(s);
				if (!keys.contains(k)) {
					remove.set(true);
				}
			});
			if (remove.get()) {
				it.remove();
			}
		}

		return chartDetails;
	}

	/**
	 * Null when not registered; throws ClassCastException if the registered container is not a
	 * Container.
	 */
	public Container getContainer() {
		return (Container) container;
	}

	/**
	 * Whitespace is stripped before splitting, so " 0, 2" gives [0,2] and "1,,3" gives [1,null,3].
	 * Any non-numeric piece makes the whole result empty.
	 */
	public List<Integer> getShown() {
		if (StringUtilities.isEmpty(shown)) {
			return Collections.emptyList();
		}
		try {
			return Arrays.stream(shown.replaceAll("\\s", "").split(","))
					.map(s -> {
						if (!s.isEmpty()) {
							return Integer.parseInt(s);
						}
						return null;
					})
					.collect(Collectors.toList());
		} catch (NumberFormatException nfe) {
			return Collections.emptyList();
		}

	}


	/**
	 * Serializes the given indices into shown, joined with commas.
	 */
	public void setShown(List<Integer> hidden) {
		this.shown = hidden.stream().map(Object::toString).collect(Collectors.joining(","));
	}


	/**
	 * LINE gets indices 0 to 19 and BARCHART gets 0 to 49; other types, or a null type, get an
	 * empty string.
	 */
	public void reSetShown() {
		ArrayList<Integer> shownList = new ArrayList<>();
		int maxShownAmount = 0;
		if (chartType != null) {
			switch (chartType) {
				case LINE:
					maxShownAmount = Constants.LINE_CHART_DEFAULT_SHOWN_AMOUNT;
					break;
				case BARCHART:
					maxShownAmount = Constants.BAR_CHART_DEFAULT_SHOWN_AMOUNT;
					break;
			}

			for (int i = 0; i < maxShownAmount; i++) {
				shownList.add(i);
			}
		}

		this.setShown(shownList);
	}


	public void setGrouped(Boolean grouped) {
		this.grouped = grouped;
	}


	public void setTemplate(GroupingTemplate template) {
		this.template = template;
	}

	/**
	 * Sets an empty template instead of null, so the null check in fillFrom still copies it.
	 */
	public void dropTemplate() {
		this.template = GroupingTemplate.empty();
	}

	@Override
	public String toString() {
		// An empty name gives "[]".
		return '[' + getName() + ']';
	}


}
