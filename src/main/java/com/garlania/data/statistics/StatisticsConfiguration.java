/*
 * Persisted settings for one statistic: the statistic itself, stored in a jsonb column, whether it
 * is collected, which built-in detail keys to break its values down by, and a list of filters.
 * Settings keeps a list of these and indexes them by statistic, name and id. clone produces an
 * unsaved copy that shares the statistic but has its own details set and copied filters.
 */
package com.garlania.data.statistics;

import com.garlania.data.converter.StatisticsKeyArrayAttributeConverter;
import com.garlania.data.import_export.ExportSettings;
import com.garlania.data.util.ITableDataSource;

import jakarta.persistence.CascadeType;
import jakarta.persistence.Column;
import jakarta.persistence.Convert;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.JoinTable;
import jakarta.persistence.OneToMany;
import jakarta.persistence.SequenceGenerator;
import jakarta.persistence.Table;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import org.jetbrains.annotations.NotNull;

@Entity
@Table(name = "ST_CONF")
public class StatisticsConfiguration implements ITableDataSource {
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "st_conf")
    @SequenceGenerator(name = "st_conf", sequenceName = "seq_gen_sequence", allocationSize = 100)
    private Long id;

    @Column(name = "STAT", columnDefinition = "jsonb")
    @ExportSettings(isExcluded = true)
    private IStatistics statistics;

    private boolean collect = false;

    @Column(columnDefinition = "text[]")
    @Convert(converter = StatisticsKeyArrayAttributeConverter.class)
    private Set<StatisticsKeys> details;

    @OneToMany(cascade = CascadeType.ALL)
    @JoinTable(name = "ST_CONF_FILTERS")
    private List<Filter> filters = new ArrayList<>();

    /**
     * No-argument constructor used by JPA; it starts with an empty EnumSet so details is never
     * null.
     */
    private StatisticsConfiguration() {
        details = EnumSet.noneOf(StatisticsKeys.class);
    }

    /**
     * Only resolved statistics seed the details, and only their built-in StatisticsKeys; custom
     * keys are skipped. For example, keys [a StatisticsKeys value X, a custom key] give details
     * {X}. An unresolved statistic gives an empty set, and collect starts false.
     */
    public StatisticsConfiguration(IStatistics statistics) {
        this();
        this.statistics = statistics;
        details = EnumSet.noneOf(StatisticsKeys.class);
        if (statistics.isResolved()) {
            details.addAll(Arrays.stream(statistics.getStatisticsKeys())
                    .filter(sk -> sk instanceof StatisticsKeys)
                    .map(sk -> (StatisticsKeys) sk)
                    .collect(Collectors.toList()));
        }
    }

    public IStatistics getStatistics() {
        return statistics;
    }

    public void setStatistics(IStatistics statistics) {
        this.statistics = statistics;
    }

    public boolean isCollect() {
        return collect;
    }

    public void setCollect(boolean collect) {
        this.collect = collect;
    }

    public Set<StatisticsKeys> getDetails() {
        return details;
    }

    /**
     * Set.of throws IllegalArgumentException when a key is passed twice. No keys gives the
     * immutable empty set, because EnumSet.copyOf rejects an empty collection that is not itself
     * an EnumSet.
     */
    public void setCollectingDetails(StatisticsKeys... details) {
        this.details = details.length == 0 ? Collections.emptySet() : EnumSet.copyOf(Set.of(details));
    }

    /**
     * Works on a mutable copy, so this still works when details is the immutable empty set. For
     * example, {A} plus (B, A) gives {A, B}.
     */
    public void addDetailKeys(StatisticsKeys... keys) {
        final HashSet<StatisticsKeys> details = new HashSet<>(this.details);
        details.addAll(Arrays.asList(keys));
        this.details = details.isEmpty() ? Collections.emptySet() : EnumSet.copyOf(details);
    }


    /**
     * The isEmpty check is needed because EnumSet.copyOf throws on an empty collection that is not
     * an EnumSet.
     */
    public void setDetails(Collection<StatisticsKeys> details) {
        this.details = details.isEmpty() ? Collections.emptySet() : EnumSet.copyOf(details);
    }

    public List<Filter> getFilters() {
        return filters;
    }

    // number of filters
    public Object getFiltersDescription() {
        return filters.size();
    }

    public void setFilters(List<Filter> filters) {
        this.filters = filters;
    }

    public boolean isResolved() {
        return statistics.isResolved();
    }

    /**
     * Returns the first filter whose id equals the given value, boxed to a Long for the
     * comparison.
     */
    public Optional<Filter> findFilterBy(long filterId) {
        return filters.stream().filter(f -> f.getId().equals(filterId)).findFirst();
    }

    public Optional<Filter> findFilterBy(@NotNull StatisticsKey key) {
        return filters.stream().filter(f -> key.equals(f.getKey())).findFirst();
    }

    /**
     * The clone has no id, so it is new to the persistence layer. The constructor's details are
     * then replaced by a copy of these details, and each filter is copied through Filter::copy.
     */
    @Override
    public StatisticsConfiguration clone() {
        StatisticsConfiguration clone = new StatisticsConfiguration(statistics);
        clone.collect = collect;
        if (details != null && !details.isEmpty()) {
            clone.details = EnumSet.copyOf(details);
        } else {
            clone.details = Collections.emptySet();
        }
        clone.filters = this.filters.stream().map(Filter::copy).collect(Collectors.toList());
        return clone;
    }

    @Override
    public String toString() {
        return String.format("StatisticsConfiguration [statistics=%s, collect=%s]",
                statistics, collect);
    }

    public Long getId() {
        return id;
    }
}
