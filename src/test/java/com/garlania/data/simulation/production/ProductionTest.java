/*
 * Tests for production policy types, changeover settings, batch price and cost totals, and the
 * BatchUtility methods that fit an expected order quantity to a sale batch. Ordering rules widen
 * the accepted quantity into a range: CanIncrease adds to the upper bound and CanDecrease
 * subtracts from the lower bound, and a storage limit caps the upper bound. findBatch picks the
 * batch whose reachable size lies nearest inside that range, and calculateOrderSize returns the
 * size for a given batch. The helpers build configured batches and rules against one scenario with
 * the stub manager installed.
 */
package com.garlania.data.simulation.production;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garlania.data.InclusionType;
import com.garlania.data.ScenarioFixture;
import com.garlania.data.basic.product.Product;
import com.garlania.data.distribution.Value;
import com.garlania.data.scenario.Scenario;
import com.garlania.data.simulation.batch.BatchUtility;
import com.garlania.data.simulation.batch.CalculationType;
import com.garlania.data.simulation.batch.OrderingRule;
import com.garlania.data.simulation.batch.ProductionBatch;
import com.garlania.data.simulation.batch.RuleType;
import com.garlania.data.simulation.batch.SaleBatch;
import com.garlania.stubs.StubALXManager;

import java.util.List;

import org.junit.jupiter.api.Test;

class ProductionTest {

    private final Scenario scenario = ScenarioFixture.scenario();

    ProductionTest() {
        StubALXManager.install(scenario, 1, null);
    }

    /**
     * For StartsFrom the size is the base and the step is the increment (50, 75, 100 …); the Exact
     * batch of 40 reaches multiples of 40, per the expectations below.
     */
    private SaleBatch batch(CalculationType type, double size, double step) {
        SaleBatch b = new SaleBatch(scenario);
        b.setType(type);
        b.setBatchSize(size);
        b.setSizeStep(step);
        return b;
    }

    /**
     * A rule's limit is an absolute amount added to or taken from the expected quantity, as the 92
     * → 77..102 and 100 → 130 cases show.
     */
    private OrderingRule rule(RuleType type, double limit) {
        OrderingRule r = new OrderingRule(scenario);
        r.setRule(type);
        r.setLimit(limit);
        return r;
    }

    /** A policy's production type gives time and amount; an order is fitted to the nearest sale batch the rules allow. */
    @Test
    void productionPolicyAndBatchFitting() {
        ProductionPolicy policy = new ProductionPolicy(scenario);
        ProductionTypePartialMake partial = new ProductionTypePartialMake();
        partial.setProductionTime(new Value(2.5));
        partial.setProductionPercentage(new Value(80));
        policy.setCustomTypeInstance(partial);
        IProductionType type = policy.getCustomTypeInstance();
        // Time is 2.5 per unit × 10 = 25, and the amount is 80% of 10 = 8.
        assertEquals(25, type.productionTime(10), 1e-9);
        assertEquals(8, type.productionAmount(10), 1e-9);

        SaleBatch exact40 = batch(CalculationType.Exact, 40, 0);
        SaleBatch from50by25 = batch(CalculationType.StartsFrom, 50, 25);
        List<SaleBatch> batches = List.of(exact40, from50by25);
        List<OrderingRule> rules = List.of(rule(RuleType.CanIncrease, 10), rule(RuleType.CanDecrease, 15));
        // 92 may become 77..102: 40-steps give 80, 50+25k gives 100, which is nearer
        assertSame(from50by25, BatchUtility.findBatch(batches, rules, 92, 1000));
        // Within 77..102, the 50+25k batch reaches 100 and the 40-multiple batch reaches 80; each
        // size is returned for its own batch.
        assertEquals(100, BatchUtility.calculateOrderSize(batches, rules, 92, from50by25, 1000), 1e-9);
        assertEquals(80, BatchUtility.calculateOrderSize(batches, rules, 92, exact40, 1000), 1e-9);
    }

    @Test
    void productionKindsChangeoversAndBatchTotals() {
        ProductionTypeMake make = new ProductionTypeMake();
        make.setProductionTime(new Value(2.5));
        // Full make: time is 2.5 × 4 and the whole quantity of 4 is produced.
        assertEquals(10, make.productionTime(4), 1e-9);
        assertEquals(4, make.productionAmount(4), 1e-9);
        ProductionTypePartialMake over = new ProductionTypePartialMake();
        over.setProductionPercentage(new Value(150));
        // A percentage above 100 is capped at the ordered quantity: 150% of 10 still yields 10.
        assertEquals(10, over.productionAmount(10), 1e-9);

        Product a = new Product(scenario);
        Product b = new Product(scenario);
        ChangeoverSetting ab = new ChangeoverSetting(a, b, new Value(0.5), null, 7, null);
        ab.setScenario(scenario);
        // A changeover is directional: a→b applies, b→a does not, and Exclude turns the match off.
        assertTrue(ab.isApplicable(a, b));
        assertFalse(ab.isApplicable(b, a));
        assertEquals(0.5, ab.getDurationDays(), 1e-9);
        ab.setInclusionType(InclusionType.Exclude);
        assertFalse(ab.isApplicable(a, b));

        SaleBatch sale = new SaleBatch(scenario);
        sale.setBatchSize(50);
        sale.setPricePerUnit(1.2);
        // Price per batch is size × unit price, recomputed after the size changes: 50 × 1.2 = 60,
        // then 100 × 1.2 = 120.
        assertEquals(60, sale.getPricePerBatch(), 1e-9);
        sale.setBatchSize(100);
        assertEquals(120, sale.getPricePerBatch(), 1e-9);
        ProductionBatch prod = new ProductionBatch(scenario);
        prod.setProductionCostPerUnit(2.5);
        prod.setProductionTimePerUnit(0.25);
        prod.setBatchSize(40);
        // Cost per batch is 2.5 × 40 = 100, and time per batch is 0.25 × 40 = 10.
        assertEquals(100, prod.getProductionCostPerBatch(), 1e-9);
        assertEquals(10, prod.getProductionTimePerBatch(), 1e-9);
    }

    @Test
    void batchRulesLimitsAndEdges() {
        SaleBatch exact40 = batch(CalculationType.Exact, 40, 0);
        SaleBatch from50by25 = batch(CalculationType.StartsFrom, 50, 25);
        List<SaleBatch> batches = List.of(exact40, from50by25);
        // without rules 92 fits no batch size
        assertNull(BatchUtility.findBatch(batches, null, 92, 1000));
        assertNull(BatchUtility.findBatch(List.of(), null, 92, 1000));
        // only the largest limit of each kind counts; the upper one is capped by storage
        List<OrderingRule> rules = List.of(rule(RuleType.CanIncrease, 10), rule(RuleType.CanIncrease, 30),
                rule(RuleType.CanDecrease, 5), rule(RuleType.CanDecrease, 20));
        // The largest limits win: 100 + 30 = 130, capped to 110 by storage, and 100 − 20 = 80.
        assertEquals(130, BatchUtility.getUpperLimit(rules, 100, 1000), 1e-9);
        assertEquals(110, BatchUtility.getUpperLimit(rules, 100, 110), 1e-9);
        assertEquals(80, BatchUtility.getBottomLimit(rules, 100), 1e-9);
        // storage cap below the only reachable size: no batch
        assertNull(BatchUtility.findBatch(List.of(from50by25), List.of(rule(RuleType.CanIncrease, 10)), 92, 95));
        // far below a batch: raised to the smallest size the rules reach
        assertEquals(50, BatchUtility.calculateOrderSize(batches, List.of(rule(RuleType.CanIncrease, 20)), 35, from50by25, 1000), 1e-9);
        // no step to grow by: the expected quantity is kept
        assertEquals(92, BatchUtility.calculateOrderSize(batches, null, 92, batch(CalculationType.StartsFrom, 50, 0), 1000), 1e-9);
        // no batch chosen: capped quantity when there are no batches, nothing otherwise
        assertEquals(92, BatchUtility.calculateOrderSize(List.of(), rules, 92, null, 95), 1e-9);
        // Both calls have no chosen batch: with an empty batch list, 92 is returned because it is
        // already below the cap of 95, while with batches present the result is 0.
        assertEquals(0, BatchUtility.calculateOrderSize(batches, rules, 92, null, 95), 1e-9);
    }
}
