/*
 * Schedules periodic orders whose first order is a fixed date-time parameter. Index 0 returns that
 * value in both the sampled and the expected date methods, and later indices delegate to the
 * superclass. In getMaxTotalDemand the window starts no earlier than the first occurrence.
 * getExpectedFirstOccurenceDate returns the fixed date unless the period is stochastic and the
 * model start has already reached that date.
 */
package com.garlania.data.basic.demand;

import com.garlania.data.custom_type.CustomTypeClass;
import com.garlania.data.custom_type.EditorType;
import com.garlania.data.custom_type.Parameter;
import com.garlania.data.distribution.Value;
import com.garlania.data.resource.Messages;
import com.garlania.service.domain.util.UserAwareFormatters;

import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.Random;

import lombok.Getter;
import lombok.Setter;

/**
 * 
 * Periodic demand, where the first occurence is used as a parameter.
 * 
 */
@CustomTypeClass(name = "i18n-PeriodicDemandWithFirstOccurence-name")
public class PeriodicDemandWithFirstOccurence extends AbstractPeriodicDemand {

    /**
     * Has no default, so an unset value gives a null date for index 0.
     */
    @Parameter(name = "i18n-Parameter-First-occurrence", type = EditorType.DateTimeEditor)
    @Setter
    @Getter
    private LocalDateTime firstOccurenceDateTime;

    @Override
    public String getDescription() {

        return String.format("%s, %s: %s", super.getDescription(),
                Messages.PeriodicDemandFirstOccurenceParameter, UserAwareFormatters.format(firstOccurenceDateTime));
    }

    @Override
    public LocalDateTime getOrderDate(int index, LocalDateTime now) {
        return getOrderDate(index, now, null);
    }

    @Override
    public LocalDateTime getOrderDate(int index, LocalDateTime now, Random random) {
        // The first order ignores now and the random source.
        if (index == 0) {
            return firstOccurenceDateTime;
        }
        return super.getOrderDate(index, now, random);
    }

    @Override
    public LocalDateTime getOrderExpectedDate(int index, LocalDateTime now) {
        if (index == 0) {
            return firstOccurenceDateTime;
        }
        return super.getOrderExpectedDate(index, now);
    }

    @Override
    public double getMaxTotalDemand(LocalDateTime startDate, LocalDateTime endDate, LocalDateTime modelStartDate) {

        if (!(getPeriod() instanceof Value)) {
            // No order falls before the first occurrence, so the window starts at the later of the
            // two.
            startDate = startDate.isAfter(firstOccurenceDateTime) ? startDate : firstOccurenceDateTime;
            double minPeriod = getPeriod().getMinExpectedValue();

            // minPeriod is at least 0.5 days
            minPeriod = Math.max(minPeriod, 0.5);

            // We consider that almost all values from a period are not below 1/10 times the
            // expected value
            minPeriod = Math.min(minPeriod, getPeriod().getExpectedValue() / 10.0);

            // Math.max keeps the bound at 0 when the first occurrence lies after endDate. Example:
            // minimum expected period 0.2 and expected period 8 give max(0.2, 0.5) = 0.5, then
            // min(0.5, 0.8) = 0.5.
            return (Math.max(0L, startDate.until(endDate, ChronoUnit.DAYS)) / minPeriod)
                    * getQuantity().getMaxExpectedValue();
        }
        if (!(getQuantity() instanceof Value)) {
            return (getTotalDemand(startDate, endDate, modelStartDate) / getQuantity().getExpectedValue())
                    * getQuantity().getMaxExpectedValue();
        }
        return getTotalDemand(startDate, endDate, modelStartDate);
    }

    @Override
    protected LocalDateTime getExpectedFirstOccurenceDate(LocalDateTime modelStartDate) {
        LocalDateTime firstOccurenceDate;

        // Equal dates take the else branch, which returns the same instant.
        if (getPeriod() instanceof Value || modelStartDate.isBefore(firstOccurenceDateTime)) {
            // The period is fixed, or the first occurence is after the model start date
            firstOccurenceDate = firstOccurenceDateTime;
        } else {
            // The period is stochastic and the first occurence is already reached => propose
            // the modelStartDate
            firstOccurenceDate = modelStartDate;
        }

        return firstOccurenceDate;
    }
}
