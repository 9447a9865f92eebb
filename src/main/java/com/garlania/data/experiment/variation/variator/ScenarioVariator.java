/*
 * Variator listing scenarios to try, one per variant, relying on the inherited list operations
 * over the held list.
 */
package com.garlania.data.experiment.variation.variator;

import com.garlania.data.scenario.Scenario;

import jakarta.persistence.DiscriminatorValue;
import jakarta.persistence.Entity;
import jakarta.persistence.OneToMany;

import java.util.ArrayList;
import java.util.List;

/**
 * A variator containing a list of scenario.
 */
@Entity
@DiscriminatorValue("ScenarioVariator")
public class ScenarioVariator extends AbstractListVariator<Scenario> {

    /**
     * No cascade is declared, so saving or deleting this variator does not save or delete the
     * scenarios.
     */
    @OneToMany
    private List<Scenario> values = new ArrayList<>();

    @Override
    public boolean check() {
        return true;
    }

    @Override
    public List<Scenario> getValues() {
        return values;
    }

    /**
     * Keeps the given list itself, so later changes to it appear here.
     */
    public void setValues(List<Scenario> values) {
        this.values = values;
    }

}
