/*
 * Builds parameters that hold only a source and a time period, filled through the inherited
 * initSource and initPeriod.
 */
package com.garlania.data.experiment.snapshot;

import com.garlania.data.basic.facility.ISourceData;
import com.garlania.data.no.period.TimePeriod;

import lombok.NoArgsConstructor;

@NoArgsConstructor
public class ScsAdditionalParameters extends AAdditionalParameters {

    public static ScsAdditionalParameters of(ISourceData source, TimePeriod period) {
        ScsAdditionalParameters p = new ScsAdditionalParameters();
        p.initSource(source);
        p.initPeriod(period);
        return p;
    }

    /**
     * Makes the same two init calls on an existing instance and returns it for chaining.
     */
    public ScsAdditionalParameters initParameters(ISourceData source, TimePeriod period) {
        initSource(source);
        initPeriod(period);
        return this;
    }
}
