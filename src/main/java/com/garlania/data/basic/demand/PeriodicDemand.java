/*
 * Schedules periodic orders whose first date is set by the firstOccurence key: at now, one period
 * after now, or a random fraction of a period after now. Each later index returns now plus one
 * period, so the caller supplies the reference time on every call. The expected variants use the
 * expected period and replace the random fraction by half a period. getMaxTotalDemand gives an
 * upper bound that widens when the period or quantity is stochastic.
 */
package com.garlania.data.basic.demand;

import com.garlania.data.custom_type.CustomTypeClass;
import com.garlania.data.custom_type.EditorType;
import com.garlania.data.custom_type.Parameter;
import com.garlania.data.distribution.Value;
import com.garlania.data.experiment.simulation.ALX;
import com.garlania.data.resource.Messages;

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
@CustomTypeClass(name = "i18n-PeriodicDemand-name")
public class PeriodicDemand extends AbstractPeriodicDemand {

    /**
     * Holds one of the three FirstOccurrence keys; a null value makes the switch statements throw
     * NullPointerException.
     */
    @Parameter(name = "i18n-Parameter-First-occurrence", type = EditorType.StringCombo, comboboxValues = {
            FirstOccurrence.AT_START, FirstOccurrence.AFTER_PERIOD, FirstOccurrence.RANDOM }, defaultStringValue = FirstOccurrence.AT_START)
    @Getter
    @Setter
    private String firstOccurence;

    public PeriodicDemand() {
        // Defaults to quantity 10, period 5 and a first order at start.
        this(10.0, 5.0, FirstOccurrence.AT_START);
    }

    public PeriodicDemand(double quantity, double period, String firstOccurence) {
        super(quantity, period);

        this.firstOccurence = firstOccurence;
    }

    @Override
    public LocalDateTime getOrderDate(int index, LocalDateTime now) {
        // Passes a null source, so the RANDOM case draws from ALX.getRandom().
        return getOrderDate(index, now, null);
    }

    @Override
    public LocalDateTime getOrderDate(int index, LocalDateTime now, Random random) {
        if (index == 0) {
            switch (firstOccurence) {
            case FirstOccurrence.RANDOM:
                // The draw lies in [0, 1), so the first order falls at or after now and before one
                // full period; a draw of 0.25 places it a quarter period after now. The cast drops
                // fractional milliseconds.
                double randomValue = random == null ? ALX.getRandom().nextDouble() : random.nextDouble();
                return now.plus((long) (randomValue * daysToMillis(getPeriodValue(random))), ChronoUnit.MILLIS);

            case FirstOccurrence.AT_START:
                return now;

            case FirstOccurrence.AFTER_PERIOD:
            // Any key other than RANDOM and AT_START behaves like AFTER_PERIOD.
            default:
                return now.plus(daysToMillis(getPeriodValue(random)), ChronoUnit.MILLIS);
            }
        }

        return now.plus(daysToMillis(getPeriodValue(random)), ChronoUnit.MILLIS);
    }

    @Override
    public LocalDateTime getOrderExpectedDate(int index, LocalDateTime now) {
        if (index == 0) {
            switch (firstOccurence) {
            case FirstOccurrence.RANDOM:
                // Half a period is the mean of a uniform fraction in [0, 1).
                return now.plus((long) (0.5 * daysToMillis(getExpectedPeriod())), ChronoUnit.MILLIS);

            case FirstOccurrence.AT_START:
                return now;

            case FirstOccurrence.AFTER_PERIOD:
            default:
                return now.plus(daysToMillis(getExpectedPeriod()), ChronoUnit.MILLIS);
            }
        }

        return now.plus(daysToMillis(getExpectedPeriod()), ChronoUnit.MILLIS);
    }

    @Override
    public double getMaxTotalDemand(LocalDateTime startDate, LocalDateTime endDate, LocalDateTime modelStartDate) {

        // With a stochastic period, the bound is the whole days in the window divided by a short
        // period, times the largest quantity. Example: minimum expected period 2 and expected
        // period 5 give max(2, 0.1) = 2, then min(2, 0.5) = 0.5, so a 10-day window allows 20
        // orders.
        if (!(getPeriod() instanceof Value)) {
            double minPeriod = getPeriod().getMinExpectedValue();

            // minPeriod is at least 0.1 days (2.4 hours)
            minPeriod = Math.max(minPeriod, 0.1);

            // We consider that almost all values from a period are not below 1/10 times the
            // expected value
            minPeriod = Math.min(minPeriod, getPeriod().getExpectedValue() / 10.0);

            return (startDate.until(endDate, ChronoUnit.DAYS) / minPeriod)
                    * getQuantity().getMaxExpectedValue();
        }
        if (!(getQuantity() instanceof Value)) {
            // With a fixed period and a stochastic quantity, the expected total is scaled by the
            // ratio of largest to expected quantity: a total of 100 with expected 10 and largest
            // 15 gives 150.
            return (getTotalDemand(startDate, endDate, modelStartDate) / getQuantity().getExpectedValue())
                    * getQuantity().getMaxExpectedValue();
        }
        return getTotalDemand(startDate, endDate, modelStartDate);
    }

    @Override
    protected LocalDateTime getExpectedFirstOccurenceDate(LocalDateTime modelStartDate) {
        LocalDateTime firstOccurenceDate;

        // For a fixed period this matches getOrderExpectedDate at index 0, using the period's
        // expected value.
        if (!(getPeriod() instanceof Value)) {
            // The period is stochastic => propose the modelStartDate (we don't know, but
            // its to know the construction of the date range)
            firstOccurenceDate = modelStartDate;
        } else {
            long periodMillis = daysToMillis(getPeriod().getExpectedValue());

            switch (firstOccurence) {
            case FirstOccurrence.RANDOM:
                firstOccurenceDate = modelStartDate.plus((long) (0.5 * periodMillis), ChronoUnit.MILLIS);
                break;

            case FirstOccurrence.AT_START:
                firstOccurenceDate = modelStartDate;
                break;

            case FirstOccurrence.AFTER_PERIOD:
            default:
                firstOccurenceDate = modelStartDate.plus(periodMillis, ChronoUnit.MILLIS);
                break;
            }
        }

        return firstOccurenceDate;
    }

    @Override
    public String getDescription() {
        return String.format("%s, %s: %s", super.getDescription(),
                Messages.PeriodicDemandFirstOccurenceParameter,
                firstOccurence);
    }
}
