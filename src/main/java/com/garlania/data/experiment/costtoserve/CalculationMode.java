/*
 * Lists the two cost-to-serve calculation modes, each carrying a display name and a help text
 * taken from Messages, exposed through Lombok-generated getters and toString.
 */
package com.garlania.data.experiment.costtoserve;

import com.garlania.data.resource.Messages;

import lombok.Getter;
import lombok.ToString;

@ToString
public enum CalculationMode {

    OPTIMIZATION(Messages.CtsOptions_cts_with_no, Messages.CtsOptions_cts_with_no_help_text),
    CALCULATION_ONLY(Messages.CtsOptions_cts_calculation_only, Messages.CtsOptions_cts_calculation_only_help_text);
    
    @Getter
    private final String name;
    @Getter
    private final String data;
    
    private CalculationMode(final String name, final String data) {
        this.name = name;
        this.data = data;
    }
}
