/*
 * Base for runs holding one statistics container from a single execution. The constructor
 * snapshots the experiment's actual start and stop dates, so later changes to the experiment do
 * not move this run's dates, unlike MultiRun, which reads them live. Access rule and creator are
 * overridden to return null and ignore updates, and no logger is kept.
 */
package com.garlania.data.experiment;

import com.garlania.data.auth.AbstractAccessible;
import com.garlania.data.auth.AccessRule;
import com.garlania.data.auth.User;
import com.garlania.data.statistics.Container;

import jakarta.persistence.Column;
import jakarta.persistence.Inheritance;
import jakarta.persistence.InheritanceType;
import jakarta.persistence.MappedSuperclass;
import jakarta.persistence.OneToOne;

import java.time.LocalDateTime;

@MappedSuperclass
@Inheritance(strategy = InheritanceType.TABLE_PER_CLASS)
public abstract class SingleRun<E extends IExperimentData> extends AbstractAccessible implements IExperimentRun<E> {

    /**
     * Stored in column mrName; start and end map to startDate and endDate.
     */
    @Column(name = "mrName")
    private String name;

    /**
     * A plain one-to-one uses JPA's default eager fetch, matching MultiRun's explicit EAGER.
     */
    @OneToOne
    private Container statisticsContainer;

    @Column(name = "startDate")
    private LocalDateTime start;

    @Column(name = "endDate")
    private LocalDateTime end;

    protected SingleRun() {
    }

    /**
     * The experiment data is only read for its dates and is not kept here; subclasses supply
     * getExperimentData.
     */
    public SingleRun(final IExperimentData experimentData,
                     Container statisticsContainer) {
        this();
        this.statisticsContainer = statisticsContainer;
        this.start = experimentData.getActualStartDate();
        this.end = experimentData.getActualStopDate();
    }

    @Override
    public Container getStatisticsContainer() {
        return statisticsContainer;
    }

    @Override
    public LocalDateTime getStart() {
        return start;
    }

    public void setStart(LocalDateTime start) {
        this.start = start;
    }

    @Override
    public LocalDateTime getEnd() {
        return end;
    }

    public void setEnd(LocalDateTime end) {
        this.end = end;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    @Override
    public IExperimentLogger getLogger() {
        return null;
    }

    @Override
    public String getLog() {
        return "";
    }

    @Override
    public AccessRule getAccessRule() {
        return null;
    }

    @Override
    public User getCreator() {
        return null;
    }

    @Override
    public void setCreator(User creator) {

    }

    @Override
    public void setAccessRule(AccessRule objectRights) {

    }
}
