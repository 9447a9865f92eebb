package com.garlania.data.experiment.custom;

/**
 * Marker interface for custom experiment results.
 */
public interface ICustomExperimentResult
{
}
