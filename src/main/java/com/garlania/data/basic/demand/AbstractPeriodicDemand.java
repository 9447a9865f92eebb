package com.garlania.data.basic.demand;

import com.garlania.data.custom_type.EditorType;
import com.garlania.data.custom_type.Parameter;
import com.garlania.data.distribution.DistributionValueGenerator;
import com.garlania.data.distribution.Value;
import com.garlania.data.resource.Messages;
import com.garlania.data.validation.ValidationField;
import com.garlania.data.validation.ValidationFieldRuleEnum;
import com.garlania.data.validation.ValidationFields;

import java.text.MessageFormat;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.Optional;
import java.util.Random;

/**
 * Class for all periodic demand types
 *
 */
public abstract class AbstractPeriodicDemand implements IDemandType {

    /**
     * Regularity
     */
    @Parameter(name = "i18n-AbstractPeriodicDemand-period", type = EditorType.StochasticDoubleEditor, defaultNumericValue = 5.0)
    @ValidationFields({
            // The period must stay positive because total demand and demandExists divide by it in
            // milliseconds.
            @ValidationField(rule = ValidationFieldRuleEnum.GREATER_THAN_ZERO_VALIDATION),
            @ValidationField(rule = ValidationFieldRuleEnum.DISTRIBUTION_VALUE_GENERATOR_NEGATIVES_VALIDATION)})
    private DistributionValueGenerator period;

    /**
     * The quantity which will be delivered
     */
    @Parameter(name = "i18n-Parameter-Quantity", type = EditorType.StochasticDoubleEditor, defaultNumericValue = 10.0)
    @ValidationField(rule = ValidationFieldRuleEnum.DISTRIBUTION_VALUE_GENERATOR_NEGATIVES_VALIDATION)
    private DistributionValueGenerator quantity;

    //! Default constructor for the PeriodicDemand
    public AbstractPeriodicDemand() {
        // Arguments are quantity first, then period: ten units every five days, matching the
        // parameter defaults.
        this(10.0, 5.0);
    }

    //! Constructor for the PeriodicDemand
    /**
     * @param quantity     : quantity to be demanded
     * @param period : the period between two successive demand (in days)
     */
    public AbstractPeriodicDemand(double quantity, double period) {
        this.period = new Value(period);
        this.quantity = new Value(quantity);
    }

    //! Return demand quantity
    /**
     * @return the quantity
     */
    public double getQuantityValue() {
        return quantity.getValue();
    }

    //! Return demand quantity
    /**
     * @param random The random number generator
     * @return the quantity
     */
    public double getQuantityValue(Random random) {
        return quantity.getValue(random);
    }

    //! Return demand interval
    /**
     * @return the period Value (in days)
     */
    public double getPeriodValue() {
        return period.getValue();
    }

    //! Return demand interval
    /**
     * @param random The random number generator
     * @return the period Value (in days)
     */
    public double getPeriodValue(Random random) {
        // A null generator falls back to getPeriodValue() rather than throwing.
        return Optional.ofNullable(random)
                .map(r -> period.getValue(r))
                .orElseGet(this::getPeriodValue);
    }

    /*!
     * Set period value. Period in days
     * @param period
     */
    public void setPeriodValue(double period) {
        this.period = new Value(period);
    }

    /*!
     * Set quantity value
     * @param quantity
     */
    public void setQuantityValue(double quantity) {
        this.quantity = new Value(quantity);
    }


    //! Return an order date
    /**
     * @param index which order we want the date from
     * @return the order date
     */
    @Override
    public LocalDateTime getOrderDate(int index, LocalDateTime now) {
        // The index is ignored. Every order falls one period after now, kept to the millisecond.
        return now.plus(daysToMillis(getPeriodValue()), ChronoUnit.MILLIS);
    }


    //! Return an order date
    /**
     * @param index  which order we want the date from
     * @param random The random number generator
     * @return the order date
     */
    @Override
    public LocalDateTime getOrderDate(int index, LocalDateTime now, Random random) {
        return now.plus(daysToMillis(getPeriodValue(random)), ChronoUnit.MILLIS);
    }

    //! Return an order arrival date
    /**
     * @param index which order we want the arrival date from
     * @return the order arrival date
     */
    @Override
    public LocalDateTime getOrderExpectedDate(int index, LocalDateTime now) {
        // Uses the expected period, so the result never depends on a random draw.
        return now.plus(daysToMillis(getExpectedPeriod()), ChronoUnit.MILLIS);
    }

    //!  Returns the order quantity
    /**
     * @param index which order we want the quantity from
     * @return the quantity of the order
     */
    @Override
    public double getOrderQuantity(int index) {
        return getQuantityValue();
    }

    //!  Returns the order quantity
    /**
     * @param index  which order we want the quantity from
     * @param random The random number generator
     * @return the quantity of the order
     */
    @Override
    public double getOrderQuantity(int index, Random random) {
        return getQuantityValue(random);
    }

    //!  Returns the order expected quantity
    /**
     * @param index which order we want the quantity from
     * @return the quantity of the order
     */
    @Override
    public double getOrderExpectedQuantity(int index) {
        return getExpectedQuantity();
    }

    /**
     * Returns the string describing the demand type
     */
    @Override
    public String toString() {
        return MessageFormat.format("{0} [{1}:{2}, {3}:{4}]",
                Messages.PeriodicDemand_Name,
                Messages.PeriodicDemand_period, period,
                Messages.PeriodicDemand_quantity, quantity);
    }

    @Override
    public String getDescription() {
        return MessageFormat.format(
                "{0}: {1}, {2}: {3}",
                Messages.Text_OrderInterval,
                period.toSimpleString(),
                Messages.Text_Quantity,
                quantity.toSimpleString());
    }

    /**
     * Replacing a Value with another generator makes total demand return a fractional expected
     * count.
     */
    public void setPeriod(DistributionValueGenerator period) {
        this.period = period;
    }

    public void setQuantity(DistributionValueGenerator quantity) {
        this.quantity = quantity;
    }

    public DistributionValueGenerator getPeriod() {
        return period;
    }

    public DistributionValueGenerator getQuantity() {
        return quantity;
    }

    public double getExpectedPeriod() {
        return period.getExpectedValue();
    }

    public double getExpectedQuantity() {
        return quantity.getExpectedValue();
    }

    /**
     * Expected demand from occurrences at or after startDate and strictly before endDate. Example:
     * a period of 5 days, first occurrence at startDate, endDate 10 days later and quantity 10
     * give occurrences on days 0 and 5, so the total is 20.
     */
    protected double getTotalDemandFromFirstOccurence(LocalDateTime startDate, LocalDateTime endDate, LocalDateTime firstOccurenceDateTime) {

        if (firstOccurenceDateTime.isAfter(endDate)) {
            return 0.;
        }

        // Period in milliseconds
        double periodMillis = daysToMillis(getPeriod().getExpectedValue());

        // Check first occurrence date
        LocalDateTime actualFirstOccurenceDate = firstOccurenceDateTime;

        if (firstOccurenceDateTime.isBefore(startDate)) {
            // Occurrence should be at least startDate

            // Duration between first occurrence and start date
            long gap = Duration.between(firstOccurenceDateTime, startDate).toMillis();

            // Shift number of periods
            long shift = (long) Math.ceil(gap / periodMillis);

            // ceil moves the first occurrence to the earliest one not before startDate. A gap of
            // 12 days with a period of 5 gives shift 3, landing 3 days after startDate.
            actualFirstOccurenceDate = firstOccurenceDateTime.plus((long) (shift * periodMillis), ChronoUnit.MILLIS);
        }

        if (!actualFirstOccurenceDate.isBefore(endDate)) {
            return 0.;
        }

        // Subtracting one millisecond excludes an occurrence that falls exactly on endDate.
        long duration = (Duration.between(actualFirstOccurenceDate, endDate).toMillis()) - 1;

        double nPeriods = duration / periodMillis;

        // For a fixed period, count the whole number of occurrences
        if (getPeriod() instanceof Value) {
            // A fixed period counts whole occurrences, the first one included. Other distributions
            // keep the fractional ratio.
            nPeriods = Math.floor(nPeriods) + 1;
        }

        return nPeriods * getQuantity().getExpectedValue();
    }

    @Override
    public double getTotalDemand(LocalDateTime startDate, LocalDateTime endDate, LocalDateTime modelStartDate) {

        // The first occurrence comes from the subclass and is relative to the model start, not to
        // startDate.
        LocalDateTime firstOccurenceDate = getExpectedFirstOccurenceDate(modelStartDate);

        return this.getTotalDemandFromFirstOccurence(startDate, endDate, firstOccurenceDate);
    }

    @Override
    public boolean demandExists(LocalDateTime startDate, LocalDateTime endDate, LocalDateTime modelStartDate) {

        // First occurrence date
        LocalDateTime firstOccurenceDate = getExpectedFirstOccurenceDate(modelStartDate);

        // If first occurrence if after end date, is does not exist
        if (firstOccurenceDate.isAfter(endDate)) {
            return false;
        }

        // If it is not a Value demand, then it exists
        if (!(period instanceof Value)) {
            return true;
        }

        // If end date is more than a period, then there will certainly be a demand
        if (startDate.until(endDate, ChronoUnit.DAYS) > period.getExpectedValue()) {
            return true;
        }

        // Otherwise, we check the date of first occurrence
        // Normally, in the following, occurenceDate is between startDate and endDate

        // Period in milliseconds
        long periodMillis = daysToMillis(getPeriod().getExpectedValue());

        // Same forward shift as in total demand, so both methods agree on the first occurrence in
        // range.
        if (firstOccurenceDate.isBefore(startDate)) {
            // Occurrence should be at least startDate

            // Duration between first occurrence and start date
            long gap = Duration.between(firstOccurenceDate, startDate).toMillis();

            // Shift number of periods
            long shift = (long) Math.ceil((double) gap / periodMillis);

            firstOccurenceDate = firstOccurenceDate.plus(shift * periodMillis, ChronoUnit.MILLIS);
        }

        // Strictly before, matching the excluded endDate in getTotalDemandFromFirstOccurence.
        return firstOccurenceDate.isBefore(endDate);
    }

    /**
     * Truncates toward zero to whole milliseconds: 1.5 days gives 129,600,000.
     */
    protected static long daysToMillis(double days) {
        // Keep only integer values
        return (long) (days * 24. * 60. * 60. * 1000.);
    }

    /**
     * Shared by getTotalDemand and demandExists. It must not return null, since both call isAfter
     * on the result.
     */
    abstract protected LocalDateTime getExpectedFirstOccurenceDate(LocalDateTime modelStartDate);

}
