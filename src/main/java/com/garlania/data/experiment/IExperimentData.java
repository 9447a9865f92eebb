/*
 * Declares the configuration of an experiment: its type, name, statistics settings, dashboard
 * data, initial state and a scenario setter. It also holds pre- and post-processors in two forms,
 * as custom types and as a class or class name. Start and stop are given as dates, time periods
 * and time types. Only the actual start and stop dates have no setter here. MultiRun and SingleRun
 * read those actual dates when a run is built, and MultiRun also reads the statistics settings.
 */
package com.garlania.data.experiment;

import com.garlania.data.IReadable;
import com.garlania.data.auth.IAccessible;
import com.garlania.data.custom_type.CustomType;
import com.garlania.data.custom_type_multi.IGenericMultiCustomizedObject;
import com.garlania.data.experiment.processing.IExperimentPostProcessor;
import com.garlania.data.experiment.processing.IExperimentPreProcessor;
import com.garlania.data.initial_state.InitialState;
import com.garlania.data.no.period.TimePeriod;
import com.garlania.data.scenario.Scenario;
import com.garlania.data.statistics.Settings;
import com.garlania.data.statistics.dashboard.DashboardData;
import com.garlania.data.validation.IValidatable;

import jakarta.persistence.EntityManager;

import java.time.LocalDateTime;

public interface IExperimentData extends IAccessible, IReadable, IValidatable, IGenericMultiCustomizedObject {

    ExperimentType getType();

    void setScenario(Scenario scenario);

    DashboardData getDashboardData();

    void setDashboardData(DashboardData dashboardData);

    Settings getStatisticsSettings();

    void setStatisticsSettings(Settings statisticsSettings);

    LocalDateTime getStartDate();

    void setStartDate(LocalDateTime startDate);

    LocalDateTime getStopDate();

    void setStopDate(LocalDateTime stopDate);

    CustomType<IExperimentPreProcessor> getPreProcessor();

    CustomType<IExperimentPostProcessor> getPostProcessor();

    /**
     * @return the class name of the pre processor as string representation
     */
    String getPreProcessorClsName();

    void setPreProcessorClsName(String preProcessorClsName);

    Class<? extends IExperimentPreProcessor> getPreProcessorClass();

    void setPreProcessorClass(Class<? extends IExperimentPreProcessor> preProcessorClass);

    String getPostProcessorClsName();

    Class<? extends IExperimentPostProcessor> getPostProcessorClass();

    void setPostProcessorClass(Class<? extends IExperimentPostProcessor> postProcessorClass);

    LocalDateTime getActualStopDate();

    LocalDateTime getActualStartDate();

    void setEndPeriod(TimePeriod endPeriod);

    TimePeriod getEndPeriod();

    void setStartPeriod(TimePeriod startPeriod);

    TimePeriod getStartPeriod();

    ExperimentTimeType getTimeTypeStart();

    void setTimeTypeStart(ExperimentTimeType getTimeTypeStart);

    ExperimentTimeType getTimeTypeEnd();

    void setTimeTypeEnd(ExperimentTimeType getTimeTypeEnd);

    void setPostProcessorClsName(String className);

    InitialState getInitialState();

    void setInitialState(InitialState initialState);

    /**
     * The display text is the name, so a null name gives null text.
     */
    @Override
    default String getText() {
        return getName();
    }

    String getName();

    void setName(String name);

    boolean isChanged();

    void setChanged(boolean changed);

    void setPreProcessor(CustomType<IExperimentPreProcessor> preProcessor);

    void setPostProcessor(CustomType<IExperimentPostProcessor> postProcessor);

    void setProperty(RunStatusDetails runStatusDetails);

    /**
     * True for exactly four types: NETWORK_OPTIMIZATION, COMPARISON, VARIATION and COST_TO_SERVE.
     * Every other type, and a null type, gives false.
     */
    default boolean hasOptions() {
        return getType() == ExperimentType.NETWORK_OPTIMIZATION
                || getType() == ExperimentType.COMPARISON
                || getType() == ExperimentType.VARIATION
                || getType() == ExperimentType.COST_TO_SERVE;
    }

    /**
     * Hook for adjusting a clone, given the original experiment, whether the clone is meant to
     * run, and an entity manager. The default leaves the clone unchanged.
     */
    default void postClone(IExperimentData originalRc, boolean rcToRun, EntityManager entityManager) {
        ;
    }

}
