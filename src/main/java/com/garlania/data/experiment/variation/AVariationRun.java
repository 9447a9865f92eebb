/*
 * Base for multi-run experiments that vary parameters or compare scenarios. It collects each
 * replication's statistics into one shared container and keeps per-iteration VariationResult
 * summaries. The constructor registers the key columns, and addResult tags every incoming
 * statistic and custom table with matching key values, merges numeric statistics into that
 * iteration's result and adds a seed table. variationValues maps a flat run index to one value
 * index per variation. The presentation-source methods return empty lists, null groups and no
 * structure.
 */
package com.garlania.data.experiment.variation;

import com.garlania.data.IPersistable;
import com.garlania.data.IPresentationDataSource;
import com.garlania.data.basic.facility.AFacilityData;
import com.garlania.data.basic.facility.AllCustomersGroup;
import com.garlania.data.basic.facility.AllSitesGroup;
import com.garlania.data.basic.facility.AllSuppliersGroup;
import com.garlania.data.basic.facility.FacilityType;
import com.garlania.data.basic.product.AllProductsGroup;
import com.garlania.data.experiment.ExperimentType;
import com.garlania.data.experiment.MultiRun;
import com.garlania.data.no.period.AllPeriodsGroup;
import com.garlania.data.resource.Messages;
import com.garlania.data.scenario.Scenario;
import com.garlania.data.scenario.structure.Connection;
import com.garlania.data.scenario.structure.Node;
import com.garlania.data.statistics.Container;
import com.garlania.data.statistics.CustomTableColumnMeta;
import com.garlania.data.statistics.CustomTableData;
import com.garlania.data.statistics.CustomTableDataRow;
import com.garlania.data.statistics.CustomTableDsl;
import com.garlania.data.statistics.IStatisticValue;
import com.garlania.data.statistics.StatisticsKeys;
import com.garlania.data.statistics.StatisticsUtilities;
import com.garlania.data.statistics.template.AListTemplate;

import jakarta.persistence.CascadeType;
import jakarta.persistence.FetchType;
import jakarta.persistence.MappedSuperclass;
import jakarta.persistence.OneToMany;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@MappedSuperclass
public abstract class AVariationRun<T extends IVariationExperiment>
		extends MultiRun<T>
		implements IVariationRun<T>, IPresentationDataSource
{
	/**
	 * addResult keeps this sorted by iteration index; addVariationResult appends without sorting.
	 */
	@OneToMany(cascade = CascadeType.ALL, fetch = FetchType.LAZY)
	private List<VariationResult> results;

	protected AVariationRun()
	{

	}

	public AVariationRun(String name, T experimentData)
	{
		super(name, experimentData);
		setExperimentData(experimentData);
		// Key order must match the order of values passed to addKeyValues in addResult: scenario
		// or iteration first, then replication.
		statisticsContainer.addKey(experimentData.getType() == ExperimentType.COMPARISON ? StatisticsKeys.SCENARIO : StatisticsKeys.ITERATION);
		statisticsContainer.addKey(StatisticsKeys.REPLICATION);

		results = new ArrayList<>();
	}

	@Deprecated
	public VariationResult addResult(Container result, int iterationIndex, int replicationIndex, String description, long seed)
	{
		// The iteration label is one-based while the replication label uses the index as given, so
		// iterationIndex 0 and replicationIndex 0 give labels ending in 1 and 0.
		var iterationIndexStr = Messages.ExperimentManager_Iteration + " " + (iterationIndex + 1);
		var replicationIndexStr = Messages.ExperimentManager_Replication + " " + replicationIndex;

		// Drops the calculator's cached values before adding items, since they were computed
		// without this result's data.
		statisticsContainer.getCalculator().getCachedValues().clear();
		for (IStatisticValue item : result.getItems())
		{
			item.addKeyValues(isComparison() ? getScenarioName(iterationIndex) : iterationIndexStr, replicationIndexStr);
			statisticsContainer.addItem(item);
		}

		for (CustomTableData item : result.getCustomTableData())
		{
			// Two label columns go in at positions 0 and 1, each repeating one value on every row,
			// so rows from different iterations and replications stay distinguishable once merged
			// into the container.
			var nRows = item.getRowCount();
			var col1 = new String[nRows];
			Arrays.fill(col1, isComparison() ? getScenarioName(iterationIndex) : iterationIndexStr);
			var col2 = new String[nRows];
			Arrays.fill(col2, replicationIndexStr);
			item.addColumn(isComparison() ? Messages.ExperimentManager_Scenario : Messages.ExperimentManager_Iteration, false, col1, 0);
			item.addColumn(Messages.ExperimentManager_Replication, false, col2, 1);
			statisticsContainer.addTable(item);
		}

		// The first result for an iteration creates its VariationResult and sets the description;
		// later replications reuse it and ignore their description argument.
		var resultItem = results.stream().filter(x -> x.getIndex() == iterationIndex).findFirst().orElse(null);
		if (resultItem == null)
		{
			resultItem = new VariationResult(iterationIndex);
			results.add(resultItem);
			results.sort(Comparator.comparing(VariationResult::getIndex));
			resultItem.setDescription(description);
		}

		var stats = result.getSettings().getResolvedNumericCollectingStatistics();
		for (var stat : stats)
		{
			// Each resolved numeric statistic is read from this result and added to its named
			// accumulator, flagged when the statistic comes from a list template.
			resultItem.getResult(stat.getName()).addValue(StatisticsUtilities.getValue(stat, result), stat instanceof AListTemplate);
		}
		// seed table row for this iteration and replication
		var values = List.of(new CustomTableDataRow(List.of(iterationIndexStr, replicationIndexStr, description, String.valueOf(seed))));
		var meta = List.of(
				new CustomTableColumnMeta(Messages.ExperimentManager_Iteration, CustomTableColumnMeta.ColumnType.STRING),
				new CustomTableColumnMeta(Messages.ExperimentManager_Replication, CustomTableColumnMeta.ColumnType.STRING),
				new CustomTableColumnMeta(Messages.AVariationRun_Description, CustomTableColumnMeta.ColumnType.STRING),
				new CustomTableColumnMeta(Messages.AVariationRun_Seed, CustomTableColumnMeta.ColumnType.BIG_INTEGER));
		// Each call adds a single-row table under the same name, one for every iteration and
		// replication pair reported.
		statisticsContainer.addTable(CustomTableDsl.tableOf("i18n-StatisticsNames_ITERATION_SEEDS", false, meta, values));
		return resultItem;
	}

	private boolean isComparison()
	{
		var variations = ((IVariationExperiment) getExperimentData()).getType();
		return variations == ExperimentType.COMPARISON;
	}

	private String getScenarioName(int idx)
	{
		// Comparison runs take scenario names from the first variation, which must therefore yield
		// Scenario values, with idx below its size.
		return ((Scenario) ((Variation<?>) ((IVariationExperiment) getExperimentData()).getVariations().get(0)).getValue(idx)).getName();
	}

	@Override
	public List<VariationResult> getResults()
	{
		return results;
	}

	public void addVariationResult(VariationResult result)
	{
		results.add(result);
	}

	@Override
	public Map<Variation, Integer> variationValues(int index)
	{
		Map<Variation, Integer> result = new HashMap<>();
		int n = 1;
		List<Variation<?>> variationList = ((IVariationExperiment) getExperimentData()).getVariations().stream().sorted(Comparator.comparingLong(Variation::getId)).toList();
		for (Variation<?> variation : variationList)
		{
			// Decodes index as a mixed-radix number over the variations sorted by id, the first
			// varying fastest. For sizes 2 and 3, index 4 gives (4/1)%2 = 0, then (4/2)%3 = 2; a
			// variation of size 0 makes the modulo throw ArithmeticException.
			int variationValue = (index / n) % variation.size();
			n *= variation.size();
			result.put(variation, variationValue);
		}
		return result;
	}

	@Override
	public List<String> getCollectingStatisticsNames()
	{
		return statisticsContainer.getSettings().getResolvedNumericCollectingStatisticsNames();
	}

	@Override
	public List<Node> getStructureNodes()
	{
		// Variation runs expose no structure, and the matching setters discard their input.
		return List.of();
	}

	@Override
	public void setStructureNodes(List<Node> structureNodes)
	{
	}

	@Override
	public List<Connection> getStructureConnections()
	{
		return List.of();
	}

	@Override
	public void setStructureConnections(List<Connection> structureConnections)
	{
	}

	@Override
	public List<AFacilityData> getFacilitiesWithGroups(FacilityType facilityType)
	{
		return List.of();
	}

	@Override
	public <T extends IPersistable> List<T> getPersistables(Class<T> cls)
	{
		return List.of();
	}

	@Override
	public AllSitesGroup getAllSitesGroup()
	{
		return null;
	}

	@Override
	public AllSuppliersGroup getAllSuppliersGroup()
	{
		return null;
	}

	@Override
	public AllCustomersGroup getAllCustomersGroup()
	{
		return null;
	}

	@Override
	public AllProductsGroup getAllProductsGroup()
	{
		return null;
	}

	@Override
	public AllPeriodsGroup getAllPeriodsGroup()
	{
		return null;
	}

	@Override
	public boolean isStructureChanged()
	{
		return false;
	}

	@Override
	public void setStructureChanged(boolean structureChanged)
	{
	}
}
