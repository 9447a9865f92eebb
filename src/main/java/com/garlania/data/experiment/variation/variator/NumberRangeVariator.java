/*
 * size() counts the values and getValue(i) computes each one from min, so callers step i from 0 to
 * size() − 1; check() guards both.
 */
package com.garlania.data.experiment.variation.variator;

import jakarta.persistence.DiscriminatorValue;
import jakarta.persistence.Entity;

/**
 * Varies a number from min to max (both included) in steps of step.
 */
@Entity
@DiscriminatorValue("NumberRangeVariator")
public class NumberRangeVariator extends AbstractVariator<Double> {

    private double min;

    private double max;

    private double step;

    public NumberRangeVariator() {
    }

    @Override
    public int size() {
        // Like SourcingSplitVariator, an invalid range gives no values. The small allowance keeps
        // max itself when (max - min) / step rounds just below a whole number, as 0.3 / 0.1 does.
        if (!check()) {
            return 0;
        }
        // Values past max are dropped: min 1, max 2 and step 0.3 give floor(3.33) + 1 = 4 values,
        // 1 up to 1.9.
        return (int) Math.floor((max - min) / step + 1E-9) + 1;
    }

    /**
     * Value i is computed from min, not summed step by step, so rounding does not build up.
     */
    @Override
    public Double getValue(int i) {
        // i is not checked against size(), so i = size() returns a value beyond max.
        return min + i * step;
    }

    /**
     * A zero or negative step fails here, which keeps size() from dividing by zero.
     */
    @Override
    public boolean check() {
        // Same limits as SourcingSplitVariator.check().
        return step >= 1E-12 && max >= min;
    }

    public double getMin() {
        return min;
    }

    public void setMin(double min) {
        this.min = min;
    }

    public double getMax() {
        return max;
    }

    public void setMax(double max) {
        this.max = max;
    }

    public double getStep() {
        return step;
    }

    public void setStep(double step) {
        this.step = step;
    }
}
