package com.garlania.data.experiment.optimization;

/**
 * Main optimization interface for all optimization case e.g. single and multi objective optimization
 * 
 *
 */
public interface IOptimizationResult
{
    /**
     * return index of optimization result. We may have several results of optimization for the same optimization data
     * @return index of optimization result
     */
    public int getIndex(); 
    /**
     * returns description of optimization result
     * @return description of optimization result
     */
    public String getDescription();
}
