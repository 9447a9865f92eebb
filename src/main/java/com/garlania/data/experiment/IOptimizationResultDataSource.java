/*
 * Combines presentation data with the facility lookups of OptimizationResultCommon. The three
 * all-facility group getters it re-declares feed getFacilitiesWithGroupsCommon.
 */
package com.garlania.data.experiment;

import com.garlania.data.IPresentationDataSource;
import com.garlania.data.basic.facility.AllCustomersGroup;
import com.garlania.data.basic.facility.AllSitesGroup;
import com.garlania.data.basic.facility.AllSuppliersGroup;

public interface IOptimizationResultDataSource extends IPresentationDataSource, OptimizationResultCommon {

    @Override
    AllCustomersGroup getAllCustomersGroup();

    @Override
    AllSitesGroup getAllSitesGroup();

    @Override
    AllSuppliersGroup getAllSuppliersGroup();
}
