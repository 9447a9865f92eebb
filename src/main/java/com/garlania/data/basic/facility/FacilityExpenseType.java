/*
 * Enumerates facility cost and CO2 expense kinds, each bound to a localized label from Messages
 * that toString returns, plus two flags that Lombok exposes as isTimeUnit and isProductUnit; the
 * constructor is package-private, so only the constants declared here build instances.
 */
package com.garlania.data.basic.facility;

import com.garlania.data.resource.Messages;

import java.util.Arrays;

import lombok.AccessLevel;
import lombok.Getter;
import lombok.RequiredArgsConstructor;

/**
 * Type of facility expenses.
 */
@Getter
@RequiredArgsConstructor(access=AccessLevel.PACKAGE)  
public enum FacilityExpenseType {
    FACILITY_EXPENSE_CARRYING_COST               (Messages.FacilityExpenseType_CarryingCost, true,  true),
    FACILITY_EXPENSE_CLOSURE_COST                (Messages.FacilityExpenseType_ClosureCost, false, false),
	FACILITY_EXPENSE_FACILITY_COST               (Messages.FacilityExpenseType_FacilityCost, true,  true),
    FACILITY_EXPENSE_INITIAL_COST                (Messages.FacilityExpenseType_InitialCost, false, false),
    FACILITY_EXPENSE_OTHER_COST                  (Messages.FacilityExpenseType_OtherCost, true,  false),
    CO2_FROM_FACILITY_BY_FACILITY_SIZE           (Messages.FacilityExpenseType_by_Facility_Size, true,  true),
    CO2_FROM_FACILITY_FROM_CARRYING              (Messages.FacilityExpenseType_from_Carrying, true,  true),
    CO2_FROM_FACILITY_FROM_FACILITY_CLOSURE      (Messages.FacilityExpenseType_from_Facility_Closure, false,  false),
    CO2_FROM_FACILITY_FROM_FACILITY_OPENING      (Messages.FacilityExpenseType_from_Facility_Opening, false,  false),
    CO2_FROM_FACILITY_FROM_OTHER_CAUSE           (Messages.FacilityExpenseType_from_Other_Cause, true,  false);
    private final String text;
    /**
     * In every constant productUnit is true only where timeUnit is also true; OTHER_COST and
     * OTHER_CAUSE set the time flag alone.
     */
    private final boolean timeUnit;
    private final boolean productUnit;
    
    @Override
    public String toString() {
        return text;
    }

    /**
     * Compares by identity, which is exact for enum constants; with no arguments the stream is
     * empty and the result is false.
     */
    public boolean isOneOf(FacilityExpenseType... types) {
    	return Arrays.stream(types).anyMatch(t -> t == this);
    }
}
