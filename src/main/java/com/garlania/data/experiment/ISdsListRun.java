/*
 * Exposes a list of source-destination sourcing entries, the type OptimizationResultCommon scans
 * for sites and suppliers.
 */
package com.garlania.data.experiment;

import com.garlania.data.experiment.no.SourceDestinationSourcing;

import java.util.List;

public interface ISdsListRun {
    List<SourceDestinationSourcing> getSdsList();

    void setSdsList(List<SourceDestinationSourcing> sdsList);
}
