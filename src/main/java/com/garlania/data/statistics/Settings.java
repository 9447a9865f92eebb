/*
 * Holds one persisted set of statistics configurations plus the four measurement units used to
 * label values, and answers lookups and collecting queries over them. The persisted configuration
 * list is the source of the data; three transient maps index the same configurations by statistic,
 * by statistic name and by configuration id. Those maps are filled by init after loading and kept
 * in step by addStatisticConfiguration, so every addition has to go through that method for
 * lookups to find it. A statistic counts as collectable when its own configuration is collected,
 * or when another collected statistic is based on it. A transient map of actual detail keys acts
 * as a cache that clearCache empties.
 */
package com.garlania.data.statistics;

import com.garlania.data.basic.units.MeasurementUnit;
import com.garlania.data.statistics.annotation.ValueType;

import jakarta.persistence.CascadeType;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.JoinTable;
import jakarta.persistence.OneToMany;
import jakarta.persistence.PostLoad;
import jakarta.persistence.SequenceGenerator;
import jakarta.persistence.Table;
import jakarta.persistence.Transient;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.jetbrains.annotations.Nullable;

@Entity
@Table(name = "ST_SETTINGS")
public class Settings implements ISettings {

    /**
     * Ids come from a shared sequence; an allocationSize of 100 lets the persistence provider
     * reserve ids in blocks of 100 per sequence call.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "Settings")
    @SequenceGenerator(name = "Settings", sequenceName = "seq_gen_sequence", allocationSize = 100)
    private Long id;

    /**
     * Cascade ALL saves and removes the configurations together with these settings; this list,
     * not the maps below, is what gets persisted.
     */
    @OneToMany(cascade = CascadeType.ALL)
    @JoinTable(name = "StS_StC")
    private final List<StatisticsConfiguration> statistics;

    private MeasurementUnit financesUnit;
    private MeasurementUnit distanceUnit;
    private MeasurementUnit timeUnit;
    private MeasurementUnit productUnit;

    /**
     * Keyed by IStatistics, so lookups rely on its equals and hashCode; for Statistics instances
     * these compare the name only.
     */
    @Transient
    private final Map<IStatistics, StatisticsConfiguration> statisticsToStatisticsConfigurationMap;

    @Transient
    private final Map<String, StatisticsConfiguration> statisticsNameToStatisticsConfigurationMap;

    @Transient
    private final Map<Long, StatisticsConfiguration> statisticsIdToStatisticsConfigurationMap;

    /**
     * Handed out as a live map by getActualDetails and emptied by clearCache; copy and clone start
     * the new instance with an empty one.
     */
    @Transient
    private final Map<IStatistics, List<StatisticsKey>> actualDetails;

    /**
     * The maps must exist before init runs; with the list still empty here, init adds nothing, and
     * the maps are filled later by addStatisticConfiguration or by the post-load call.
     */
    public Settings() {
        statistics = new ArrayList<>();
        statisticsToStatisticsConfigurationMap = new HashMap<>();
        statisticsNameToStatisticsConfigurationMap = new HashMap<>();
        statisticsIdToStatisticsConfigurationMap = new HashMap<>();
        actualDetails = new HashMap<>();
        init();
    }

    /**
     * Runs after JPA has loaded the configuration list and rebuilds the three indexes from it. The
     * maps are not cleared first, and when two configurations share a statistic, name or id, the
     * later one in the list wins in that map while the list keeps both.
     */
    @PostLoad
    private void init() {
        for (StatisticsConfiguration c : statistics) {
            statisticsToStatisticsConfigurationMap.put(c.getStatistics(), c);
            statisticsNameToStatisticsConfigurationMap.put(c.getStatistics().getName(), c);
            statisticsIdToStatisticsConfigurationMap.put(c.getId(), c);
        }
    }

    /**
     * Returns null when no configuration has this name.
     */
    @Override
    @Nullable
    public IStatistics getStatistic(String name) {
        StatisticsConfiguration statisticsConfiguration = statisticsNameToStatisticsConfigurationMap.get(name);
        if (statisticsConfiguration != null) {
            return statisticsConfiguration.getStatistics();
        } else {
            return null;
        }
    }

    /**
     * Looks up by configuration id rather than by name, and returns null when the id is unknown.
     */
    @Nullable
    public IStatistics getStatistic(long statisticsConfigurationId) {
        StatisticsConfiguration statisticsConfiguration = statisticsIdToStatisticsConfigurationMap.get(statisticsConfigurationId);
        if (statisticsConfiguration != null) {
            return statisticsConfiguration.getStatistics();
        } else {
            return null;
        }
    }

    @Override
    @Nullable
    public StatisticsConfiguration getStatisticsConfiguration(String name) {
        return statisticsNameToStatisticsConfigurationMap.get(name);
    }

    @Override
    public boolean containsStatistics(String name) {
        return statisticsNameToStatisticsConfigurationMap.containsKey(name);
    }

    /**
     * The new configuration is collected only if the statistic enables itself by default; for
     * Statistics that is false whenever it is hidden.
     */
    @Override
    public void addStatistics(IStatistics statistic) {
        StatisticsConfiguration cfg = new StatisticsConfiguration(statistic);
        cfg.setCollect(statistic.enableByDefault());
        addStatisticConfiguration(cfg);
    }

    /**
     * Adds to the list and all three indexes. A configuration that has no id yet, such as a new
     * one or a clone, is put under the null key, so such configurations share one slot in the id
     * map and the last one added wins.
     */
    private void addStatisticConfiguration(StatisticsConfiguration configuration) {
        statistics.add(configuration);
        statisticsToStatisticsConfigurationMap.put(configuration.getStatistics(), configuration);
        statisticsNameToStatisticsConfigurationMap.put(configuration.getStatistics().getName(), configuration);
        statisticsIdToStatisticsConfigurationMap.put(configuration.getId(), configuration);
    }

    /**
     * First checks the statistic itself: it must be resolved, visible and collected in its own
     * configuration. Otherwise it still counts when another resolved, collected statistic is based
     * on it. For example, if hidden statistic A is not collected but collected statistic B has
     * B.isBasedOn(A) true, the result is true. The reference check skips A's own configuration.
     */
    @Override
    public boolean isCollectable(IStatistics statistics) {
        if (statistics.isResolved() && statistics.isVisible() && isDirectCollectable(statistics)) {
            return true;
        }
        for (StatisticsConfiguration c : this.statistics) {
            if (c.getStatistics() != statistics && c.isResolved() && c.isCollect()
                    && c.getStatistics().isBasedOn(statistics)) {
                return true;
            }
        }
        return false;
    }

    /**
     * getConfiguration returns null for an unknown statistic, so setCollect throws, and the catch
     * turns that case into a no-op.
     */
    @Override
    public void setCollectStatistics(IStatistics statistics, boolean collecting) {
        try {
            getConfiguration(statistics).setCollect(collecting);
        } catch (NullPointerException e) {
            // statistics not in configuration
        }
    }

    /**
     * Builds a fresh Settings with cloned configurations and the same unit objects. Changing
     * collect flags, details or filters on the copy leaves this one unchanged. The id and the
     * detail cache are not carried over.
     */
    public Settings copy() {
        Settings clone = new Settings();
        statistics.stream().map(StatisticsConfiguration::clone).forEach(clone::addStatisticConfiguration);
        clone.setFinancesUnit(getFinancesUnit());
        clone.setTimeUnit(getTimeUnit());
        clone.setDistanceUnit(getDistanceUnit());
        clone.setProductUnit(getProductUnit());
        return clone;
    }

    /**
     * Returns null when the statistic has no configuration.
     */
    public StatisticsConfiguration getConfiguration(IStatistics statistics) {
        if (statisticsToStatisticsConfigurationMap == null) {
            init();
        }
        return statisticsToStatisticsConfigurationMap.get(statistics);
    }

    /**
     * Returns the live list; adding to it directly bypasses the lookup maps.
     */
    @Override
    public List<StatisticsConfiguration> getStatisticsConfigurations() {
        return statistics;
    }

    /**
     * Includes unresolved statistics as well; the result is sorted by name.
     */
    @Override
    public List<IStatistics> getAllCollectingStatistics() {
        return statistics.stream()
                .filter(StatisticsConfiguration::isCollect)
                .map(StatisticsConfiguration::getStatistics)
                .sorted(Comparator.comparing(IStatistics::getName))
                .collect(Collectors.toList());
    }

    /**
     * Keeps resolved, collected statistics and drops those with CustomTable values and any
     * KpiStatistics, then sorts them by name.
     */
    @Override
    public List<IStatistics> getResolvedNumericCollectingStatistics() {
        return statistics.stream()
                .filter(c -> c.isResolved() && c.isCollect() && !ValueType.CustomTable.equals(c.getStatistics().getValueType()) && !(c.getStatistics() instanceof KpiStatistics))
                .map(StatisticsConfiguration::getStatistics)
                .sorted(Comparator.comparing(IStatistics::getName))
                .collect(Collectors.toList());
    }

    @Override
    public List<String> getResolvedNumericCollectingStatisticsNames() {
        return getResolvedNumericCollectingStatistics().stream()
                .map(IStatistics::getName)
                .collect(Collectors.toList());
    }

    /**
     * Yields an empty set for a statistic that has no configuration.
     */
    @Override
    public Set<StatisticsKeys> getCollectingDetails(IStatistics statistics) {
        StatisticsConfiguration config = getConfiguration(statistics);
        return config != null ? config.getDetails() : Collections.emptySet();
    }

    @Override
    public List<Filter> getFilters(IStatistics statistics) {
        StatisticsConfiguration config = getConfiguration(statistics);
        return config != null ? config.getFilters() : new ArrayList<>();
    }

    @Override
    public boolean isDirectCollectable(IStatistics statistics) {
        StatisticsConfiguration config = getConfiguration(statistics);
        return config != null && config.isCollect();
    }

    /**
     * Measured types take the name of the matching configured unit, so that unit has to be set.
     * Money and Cash both use the finances unit. Counted types get a fixed i18n key, and any other
     * type gets null.
     */
    @Override
    public String getUnitName(IStatistics statistics) {
        switch (statistics.getValueType()) {
            case Distance:
                return getDistanceUnit().getName();
            case Money:
            case Cash:
                return getFinancesUnit().getName();
            case Products:
                return getProductUnit().getName();
            case Time:
                return getTimeUnit().getName();
            case Orders:
                return "i18n-Project-Unit-Order";
            case Shipments:
                return "i18n-Project-Unit-Shipment";
            case Vehicles:
                return "i18n-Project-Unit-Vehicle";
            case Ratio:
                return "i18n-Project-Unit-Ratio";
            case CO2:
                return "i18n-Project-Unit-CO2";
            default:
                return null;
        }
    }

    /**
     * Only the measured types have a unit object; counted types such as Orders or Ratio return
     * null here, although getUnitName gives them a label.
     */
    @Override
    public MeasurementUnit getUnit(IStatistics statistics) {
        switch (statistics.getValueType()) {
            case Distance:
                return getDistanceUnit();
            case Money:
            case Cash:
                return getFinancesUnit();
            case Products:
                return getProductUnit();
            case Time:
                return getTimeUnit();
            default:
                return null;
        }
    }

    @Override
    public MeasurementUnit getFinancesUnit() {
        return financesUnit;
    }

    @Override
    public void setFinancesUnit(MeasurementUnit financesUnit) {
        this.financesUnit = financesUnit;
    }

    @Override
    public MeasurementUnit getDistanceUnit() {
        return distanceUnit;
    }

    @Override
    public void setDistanceUnit(MeasurementUnit distanceUnit) {
        this.distanceUnit = distanceUnit;
    }

    @Override
    public MeasurementUnit getTimeUnit() {
        return timeUnit;
    }

    @Override
    public void setTimeUnit(MeasurementUnit timeUnit) {
        this.timeUnit = timeUnit;
    }

    @Override
    public MeasurementUnit getProductUnit() {
        return productUnit;
    }

    @Override
    public void setProductUnit(MeasurementUnit productUnit) {
        this.productUnit = productUnit;
    }

    /**
     * Returns the live cache map, so callers fill it directly.
     */
    @Override
    public Map<IStatistics, List<StatisticsKey>> getActualDetails() {
        return actualDetails;
    }

    @Override
    public void clearCache() {
        actualDetails.clear();
    }

    @Override
    public Long getId() {
        return id;
    }

    /**
     * Does the same work as copy but is typed as ISettings.
     */
    @Override
    public ISettings clone() {
        Settings clone = new Settings();
        statistics.stream().map(StatisticsConfiguration::clone).forEach(clone::addStatisticConfiguration);
        clone.setFinancesUnit(getFinancesUnit());
        clone.setTimeUnit(getTimeUnit());
        clone.setDistanceUnit(getDistanceUnit());
        clone.setProductUnit(getProductUnit());
        return clone;
    }

    /**
     * Exposes the live index, so changes to it bypass the list.
     */
    public Map<IStatistics, StatisticsConfiguration> getStatisticsToStatisticsConfigurationMap() {
        return statisticsToStatisticsConfigurationMap;
    }

}
