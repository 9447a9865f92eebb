/*
 * Checks how Messages looks up property values and which keys it offers for reverse translation.
 * Each expected value is an i18n- prefix followed by mixed-case text, so the assertions cover both
 * the lookup and the loaded text.
 */
package com.garlania.data.resource;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

class MessagesTest {

    @Test
    void everyMergedPieceResolvesByLowerCaseName() {
        // One field from each former piece, and one of the keys added for the code's readers.
        assertEquals("i18n-CapacitatedTransportOptimizationExp_Facility", Messages.getPropertyValue("capacitatedtransportoptimizationexp_facility"));
        assertEquals("i18n-GFAData_TwiceAddingProduct", Messages.getPropertyValue("gfadata_twiceaddingproduct"));
        assertEquals("i18n-StatisticsNames_Demand", Messages.getPropertyValue("statisticsnames_demand"));
        assertEquals("i18n-VeerouteOptimizationType_OPTIMIZE_MONEY", Messages.getPropertyValue("veerouteoptimizationtype_optimize_money"));
        // The value has a hyphen where the key has an underscore, so a key is not simply the value
        // lower-cased.
        assertEquals("i18n-example-sim_online_shop_name", Messages.getPropertyValue("example_sim_online_shop_name"));
        assertEquals("i18n-KPI_StatisticsName_TravelTime", Messages.getPropertyValue("kpi_statisticsname_traveltime"));
        assertEquals("i18n-NetworkStructureView_FacilityNameDifference", Messages.getPropertyValue("networkstructureview_facilitynamedifference"));
        assertEquals("i18n-AccessRules_Full", Messages.getPropertyValue("accessrules_full"));
        // Lookup is case-sensitive: the mixed-case spelling of a key that exists returns null.
        assertNull(Messages.getPropertyValue("AccessRules_Full"));
    }

    @Test
    void reverseTranslationKeysAreTheRhsAndFilterAliasValues() {
        List<String> keys = Messages.getReverseTranslatorMessageKeys();
        // The count of 42 fixes the whole key list, so adding or removing a reverse-translation
        // entry means updating this number.
        assertEquals(42, keys.size());
        assertTrue(keys.contains(Messages.RhsType_BOOL_VAR_text));
        assertTrue(keys.contains("i18n-GroupFilterAlias_AllSitesGroup"));
    }
}
