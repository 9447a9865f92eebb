/*
 * JPA entity for a transport optimization run that hands its experiment data and statistics
 * container to ATORun on construction. getExperimentData and setExperimentData work on the local
 * experimentData field, which is mapped one-to-one with all operations cascaded.
 */
package com.garlania.data.experiment.transport_optimization;

import com.garlania.data.statistics.Container;

import jakarta.persistence.CascadeType;
import jakarta.persistence.Entity;
import jakarta.persistence.OneToOne;

@Entity
public class TransportOptimizationRun extends ATORun<TransportOptimizationExperimentData>
{
	@OneToOne(cascade = CascadeType.ALL)
	private TransportOptimizationExperimentData experimentData;

	@SuppressWarnings("unused")
	public TransportOptimizationRun()
	{
	}

	public TransportOptimizationRun(TransportOptimizationExperimentData transportOptimizationData, Container statisticsContainer)
	{
		super(transportOptimizationData, statisticsContainer);
	}

	@Override
	public TransportOptimizationExperimentData getExperimentData()
	{
		return experimentData;
	}

	@Override
	public void setExperimentData(TransportOptimizationExperimentData experimentData)
	{
		this.experimentData = experimentData;
	}
}
