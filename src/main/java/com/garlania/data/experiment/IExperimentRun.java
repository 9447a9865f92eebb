/*
 * Puts single runs and multi-run results behind one interface tied to a typed experiment
 * configuration. Most bookkeeping members have inert defaults: no access rule or creator, a state
 * that is always RESULT, and empty fail texts. Implementations that track lifecycle or failures
 * must override them; SingleRun and MultiRun keep the state defaults.
 */
package com.garlania.data.experiment;

import com.garlania.data.IModelObject;
import com.garlania.data.IReadable;
import com.garlania.data.auth.AccessRule;
import com.garlania.data.auth.IAccessible;
import com.garlania.data.auth.User;
import com.garlania.data.scenario.Scenario;
import com.garlania.data.statistics.IContainer;

import java.time.LocalDateTime;

/**
 * <code>IExperimentRun</code> is the product you get when running an experiment.
 * As experiments may consist of one or many single runs, IExperimentRun is used to
 * unify those cases into one common interface.
 */
public interface IExperimentRun<E extends IExperimentData> extends IReadable, IAccessible, IModelObject {

    E getExperimentData();

    void setExperimentData(E experimentData);

    /**
     * Delegates to the experiment data, so it throws NullPointerException if getExperimentData
     * returns null.
     */
    default Scenario getScenario() {
        return getExperimentData().getScenario();
    }

    IContainer getStatisticsContainer();

    @Deprecated
    LocalDateTime getEnd();

    @Deprecated
    LocalDateTime getStart();

    IExperimentLogger getLogger();

    String getLog();

    @Override
    default AccessRule getAccessRule() {
        return null;
    }

    @Override
    default void setAccessRule(AccessRule objectRights) {
        ;
    }

    @Override
    default User getCreator() {
        return null;
    }

    @Override
    default void setCreator(User creator) {
        ;
    }

    @Override
    default String getText() {
        return getName();
    }

    String getName();

    void setName(String name);

    /**
     * Runs that do not override this always report RESULT, which RunState counts as having
     * results.
     */
    default RunState getState() {
        return RunState.RESULT;
    }

    default void setState(RunState state) {
        ;
    }

    default String getFailMessage() {
        return "";
    }

    default void setFailMessage(String failMessage) {
        ;
    }

    default String getFailDescription() {
        return "";
    }

    default void setFailDescription(String failDescription) {
        ;
    }

}
