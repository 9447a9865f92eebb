package com.garlania.data.simulation.batch;

import java.util.List;

/**
 * Static helpers that pick a sale batch and an order size within the limits set by ordering rules.
 */
public class BatchUtility {

	private BatchUtility() {			
	}
	
	/**
	 * This method contains a heuristic method to find the best
	 * batch for a generated order.
	 * The returned batch should be the closest batch to the generatorOrder
	 * There is an other heuristic for calculate the new order according 
	 * to the best batch found and the expected order.
	 * 
	 * Steps are :
	 * - Find min quantity according to rules
	 * - Find max quantity according to rules and maxQuantityToStore
	 * - For each batch possible :
	 * 		foundBestQuantity = calculateNewOrder
	 * 		if foundBestQuantity > 0.00001 and is closest to bestQuantity
	 * 			newFoundBest = batch
	 * - return newFoundBest
	 * 
	 * @param availableBatches the batches to choose from
	 * @param rules the ordering rules
	 * @param generatedOrderQuantity the expected order quantity
	 * @param maxQuantityToStore upper bound for the order quantity
	 * @return the best batch, or null if none fits
	 */
	public static SaleBatch findBatch(List<SaleBatch> availableBatches, List<OrderingRule> rules, double generatedOrderQuantity, double maxQuantityToStore) {
		// A null or empty batch list yields null without reading the rules.
		if (availableBatches != null && !availableBatches.isEmpty()) {
			final double minQ = getBottomLimit(rules, generatedOrderQuantity);
			final double maxQ = getUpperLimit(rules, generatedOrderQuantity, maxQuantityToStore);
			// EPS value is minimum size of order. When computed order is smaller then
			// EPS will be forget. Instead will be used 0.
			final double EPS = 1.e-5;
			
			double bestQ = 0;
			SaleBatch bestBatch = null;
			for (SaleBatch batch : availableBatches) {
				// A result of 0 means this batch has no size within [minQ, maxQ], so it is skipped
				// below.
				double localBest = calculateOrderSize(availableBatches, generatedOrderQuantity, minQ, maxQ, batch);	
				if (localBest > EPS) {
					// The null check admits the first candidate even though bestQ starts at 0. The
					// strict comparison keeps the earlier batch on ties: with expected 100, sizes
					// 90 and 110 keep the batch giving 90.
					if ((Math.abs(generatedOrderQuantity-bestQ) > Math.abs(generatedOrderQuantity-localBest))
						||	(bestBatch == null)) {
						bestBatch = batch;
						bestQ = localBest;
					}
				}
			}
			return bestBatch;
		}
		return null;
	}
	
	/**
	 * Calculates the order size for the selected batch, using the limits derived from the rules.
	 * 
	 * @param availableBatches the batches to choose from
	 * @param rules the ordering rules
	 * @param generatedOrderQuantity the expected order quantity
	 * @param selectedBatch the batch to use
	 * @param maxQuantityToStore upper bound for the order quantity
	 * @return the order size, or 0 if no valid size exists
	 */
	public static double calculateOrderSize(List<SaleBatch> availableBatches, List<OrderingRule> rules, double generatedOrderQuantity, SaleBatch selectedBatch, double maxQuantityToStore) {
		final double minQ = getBottomLimit(rules, generatedOrderQuantity);
		final double maxQ = getUpperLimit(rules, generatedOrderQuantity, maxQuantityToStore);
		
		return calculateOrderSize(availableBatches,
								generatedOrderQuantity,
								minQ,
								maxQ,
								selectedBatch);
	}

	/**
	 * Finds the size of the selected batch (batch size plus a whole number of steps)
	 * closest to expectedQuantity that lies between minQuantity and maxQuantity.
	 *
	 * @param batches the available batches
	 * @param expectedQuantity the expected order quantity
	 * @param minQuantity the lower limit
	 * @param maxQuantity the upper limit
	 * @param selectedBatch the batch to use
	 * @return the order size, or 0 if no valid size exists
	 */
	public static double calculateOrderSize(List<SaleBatch> batches, double expectedQuantity, double minQuantity, double maxQuantity, SaleBatch selectedBatch) {
		// Without a batch, the expected quantity capped at maxQuantity is used only when there are
		// no batches at all. Otherwise no size is valid.
		if (selectedBatch == null) {		
			if (batches == null || batches.isEmpty()) {	
				return Math.min(expectedQuantity, maxQuantity);
			} else {
				return 0;
			}
		}
		
		double size = selectedBatch.getBatchSize();
		// size is quantity for one batch. When type is not Exact then
		// step is size step
		double step = selectedBatch.getType() == CalculationType.Exact ? selectedBatch.getBatchSize() : selectedBatch.getSizeStep();
		
		
		// IF    "generatorOrder is bigger than batch size and there is not possibility to increase size"
		// THEN  "use expected quantity capped at maxQuantity"
		if (expectedQuantity >= size - 1.e-6 && step <= 1.e-6) {
				return Math.min(expectedQuantity, maxQuantity);
		} else {
			
			final double EPS = 1.e-6;
			
			// The int cast truncates toward zero, so a maxQuantity less than one step below size
			// gives 0 rather than -1. The closing range check then rejects that size.
			int maxStepN     = (int) ((maxQuantity - size) / step);
			// Uses the smaller limit, so a minimum above the maximum is measured against the
			// maximum. The result is rounded up and is never below 0.
			int minStepN     = (int) Math.max(0, Math.ceil(((Math.min(minQuantity, maxQuantity) - size) / step)));
			
			// Find closest number of batches to expectedQuantity
			int bestStep1 = (int) Math.max(0, Math.floor(((Math.min(maxQuantity, expectedQuantity) - size) / step) ));
			int bestStep2 = bestStep1 + 1;
			
			// IF "solution on batch list does not give a result"
			// THEN "there is not real solution for sure, return 0"
			if (maxStepN < 0 || maxStepN < minStepN) {
				return 0;
			}
			
			double localBest = 0;
			
			// IF "best one and alternative are smaller than minStepN"
			// THEN "best one is the minimum step"
			if (bestStep2 < minStepN) {
				localBest = size + Math.max(0, minStepN) * step;
			// IF "best is smaller than min and alternative is bigger"
			// THEN "best one is the alternative"
			} else if (bestStep1 < minStepN) {
				localBest = size + bestStep2 * step; 
			// IF "alternative solution is outside interval"
			// THEN "best one is the best one"
			} else if (bestStep2 > maxStepN) {
				localBest =  size + bestStep1 * step;
				
			// IF "best choice is closer to expectedQuantity"
			// THEN "keep it"
			} else {
				// Picks the nearer of the two candidates, and the lower one on ties. Example: size
				// 10, step 5 and expected 23 give 20 or 25, and 25 is nearer.
				localBest =  size + ((Math.abs((expectedQuantity - bestStep1*step) - size) > Math.abs((expectedQuantity - bestStep2*step) - size)) ? bestStep2 : bestStep1) * step;
			}
			
			// If the size is smaller then minimum, return 0
			// If the size is bigger then maximum, return 0
			if ((localBest + EPS < minQuantity) || (localBest - EPS > maxQuantity)) {
				return 0;
			}
			
			return localBest;
		}
	}
	
	/**
	 * If rules is null, quantity is returned, otherwise the biggest increase allowed by the
	 * CanIncrease rules is applied and the result is limited by maxQuantityToStore.
	 * @param rules the ordering rules
	 * @param quantity the expected quantity
	 * @param maxQuantityToStore upper bound for the result
	 * @return the upper limit
	 */
	public static double getUpperLimit(List<OrderingRule> rules, double quantity, double maxQuantityToStore) {
		// With null rules the result is not capped by maxQuantityToStore. An empty list is capped.
		if (rules == null) {
			return quantity;
		}
		double maxQ = quantity;
		for (OrderingRule rule : rules) {
			if (rule.getRule() == RuleType.CanIncrease) {
				// Only the largest CanIncrease limit counts. Example: quantity 100, limits 10 and
				// 30, and maxQuantityToStore 120 give 120.
				maxQ = Math.max(maxQ, quantity + rule.getLimit());
			}
		}
		
		return Math.min(maxQ, maxQuantityToStore);
	}
	
	/**
	 * If rules is null, quantity is returned, otherwise the biggest decrease allowed by the
	 * CanDecrease rules is applied and the smallest value is returned.
	 * @param rules the ordering rules
	 * @param quantity the expected quantity
	 * @return the bottom limit
	 */
	public static double getBottomLimit(List<OrderingRule> rules, double quantity) {
		if (rules == null) {
			return quantity;
		}
		double minQ = quantity;
		for (OrderingRule rule : rules) {
			if (rule.getRule() == RuleType.CanDecrease) {
				// Only the largest CanDecrease limit counts, and the result may be negative.
				// Quantity 100 with limits 5 and 20 gives 80.
				minQ = Math.min(minQ, quantity - rule.getLimit());
			}
		}
		
		return minQ;
	}
}
