/*
 * Models demand as a list of dated quantities kept in ascending order of date, then quantity. The
 * index-based order methods read the entry at that index and ignore now and the random source, so
 * actual and expected values match. Past the end they return null or 0. Totals add the quantities
 * dated in a half-open window, from start inclusive to end exclusive.
 */
package com.garlania.data.basic.demand;

import com.garlania.data.custom_type.CustomTypeClass;
import com.garlania.data.custom_type.EditorType;
import com.garlania.data.custom_type.Parameter;
import com.garlania.data.import_export.ExportAnnotation;
import com.garlania.data.resource.Messages;
import com.garlania.service.domain.util.UserAwareFormatters;

import jakarta.persistence.Transient;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Random;

import lombok.Getter;
import lombok.Setter;

@CustomTypeClass(name = "i18n-HistoricDemand")
@ExportAnnotation(exportName = "Historic")
public class HistoricDemand implements IDemandType {

    /**
     * addEntry keeps this list sorted, but the setter stores a list as given, and the early exit
     * in getTotalDemand relies on ascending dates.
     */
    @Parameter(name = "i18n-Parameter-Entries", type = EditorType.DateNumberTable)
    @Getter
    @Setter
    private List<DemandEntry> entries = new ArrayList<>();

    /**
     * Typed on Object so it can be exposed through getComparator; it casts each argument to
     * DemandEntry.
     */
    @Transient
    private static final Comparator<Object> comparator = Comparator.comparing((Object e) -> ((DemandEntry) e).getDate())
            .thenComparing(e -> ((DemandEntry) e).getQuantity());

    public HistoricDemand() {
    }

    public void addEntry(LocalDateTime date, double quantity) {

        addEntry(new DemandEntry(date, quantity));
    }

    public void addEntry(DemandEntry entry) {
        // binarySearch returns a found index, or minus the insertion point minus one. With entries
        // dated the 1st and the 3rd, adding the 2nd returns -2, so the entry goes in at index 1.
        // An equal entry is inserted at the found index, so duplicates are kept.
        int index = Collections.binarySearch(entries, entry, comparator);
        if (index < 0) {
            index = -index - 1;
        }

        entries.add(index, entry);
    }

    public void removeEntry(DemandEntry entry) {
        entries.remove(entry);
    }

    @Override
    public LocalDateTime getOrderDate(int index, LocalDateTime now) {
        // An index past the last entry signals that no order remains.
        if (entries.size() <= index) {
            return null;
        }
        return entries.get(index).getDate();
    }

    @Override
    public LocalDateTime getOrderDate(int index, LocalDateTime now, Random random) {
        return getOrderDate(index, now);
    }

    @Override
    public LocalDateTime getOrderExpectedDate(int index, LocalDateTime now) {
        return getOrderDate(index, now);
    }

    @Override
    public double getOrderQuantity(int index) {
        if (entries.size() <= index) {
            return 0;
        }

        return entries.get(index).getQuantity();
    }

    @Override
    public double getOrderQuantity(int index, Random random) {
        return getOrderQuantity(index);
    }

    @Override
    public double getOrderExpectedQuantity(int index) {
        return getOrderQuantity(index);
    }

    /**
     * Example: entries on the 1st (5), 5th (3) and 10th (2) with a window from the 1st to the 10th
     * give 5 + 3 = 8; the entry on the 10th stops the loop.
     */
    public double getTotalDemand(LocalDateTime startDate, LocalDateTime endDate) {
        double demand = 0.0;

        for (DemandEntry entry : entries) {
            if (startDate.isAfter(entry.getDate())) {
                continue;
            }
            if (endDate.isAfter(entry.getDate())) {
                demand += entry.getQuantity();
            } else {
                break;
            }
        }

        return demand;
    }

    @Override
    public double getTotalDemand(LocalDateTime startDate, LocalDateTime endDate, LocalDateTime modelStartDate) {

        // Moving the window start forward excludes entries dated before the model start.
        if (modelStartDate.isAfter(startDate)) {
            startDate = modelStartDate;
        }
        return getTotalDemand(startDate, endDate);
    }

    @Override
    public double getMaxTotalDemand(LocalDateTime startDate, LocalDateTime endDate, LocalDateTime modelStartDate) {
        return IDemandType.super.getMaxTotalDemand(startDate, endDate, modelStartDate);
    }

    @Override
    public boolean demandExists(LocalDateTime startDate, LocalDateTime endDate, LocalDateTime modelStartDate) {
        // Scans every entry without relying on order and skips entries without a date. Unlike
        // getTotalDemand, it does not clamp the window to modelStartDate.
        for (DemandEntry entry : entries) {
            LocalDateTime entryDate = entry.getDate();
            if (entryDate != null && !startDate.isAfter(entryDate) && endDate.isAfter(entryDate)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Sums every entry regardless of date, for the text shown by toString and getDescription.
     */
    private double totalDemand() {
        return entries.stream().mapToDouble(e -> e.getQuantity()).sum();
    }

    @Override
    public String toString() {

        return String.format("%s [%s: %s]",
                Messages.HistoricDemand_Name,
                Messages.HistoricDemand_total,
                totalDemand());
    }

    @Override
    public String getDescription() {
        return String.format("%s: %s", Messages.Text_TotalQuantity, UserAwareFormatters.format(totalDemand()));
    }

    public static Comparator<Object> getComparator() {
        return comparator;
    }

}
