/*
 * JPA entity mapped to table USER_COMMAND, where each row records a command name and description,
 * the scenario ID, one parameter name, an in-stack flag and that parameter's old and new values as
 * text, keyed by a request UUID. All fields except the id are plain columns with getter and setter
 * pairs. The id has only a getter, so the persistence provider is the one that sets it.
 */
package com.garlania.data;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.Table;

@Entity
@Table(name = "USER_COMMAND")

public class UserCommandsLog {

    /**
     * With the AUTO strategy the provider picks how ids are generated; the field stays null until
     * the entity is persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    private Long id;

    /**
     * Holds the same kind of value as UserRequestsLog.requestUUID, but no relation joins the two
     * tables, so rows can be matched only by comparing this value.
     */
    @Column(name = "REQUEST_UUID")
    private String requestUUID;

    @Column(name = "COMMAND_NAME")
    private String commandName;

    @Column(name = "DESCRIPTION")
    private String commandDescription;

    @Column(name = "SCENARIO_ID")
    private Long scenarioID;

    @Column(name = "PARAMETER_NAME")
    private String parameterName;

    /**
     * A Boolean wrapper rather than a primitive, so the column can also be null besides true and
     * false.
     */
    @Column(name = "IN_STACK")
    private Boolean inStack;

    /**
     * Old and new values are kept as strings, so callers must turn any typed value into text
     * before setting it here.
     */
    @Column(name = "OLD_VALUE")
    private String oldValue;

    @Column(name = "NEW_VALUE")
    private String newValue;

    public Long getId() {

        return id;
    }

    public String getRequestUUID() {

        return requestUUID;
    }

    public void setRequestUUID(String requestUUID) {

        this.requestUUID = requestUUID;
    }

    public String getCommandName() {

        return commandName;
    }

    public void setCommandName(String commandName) {

        this.commandName = commandName;
    }

    public String getCommandDescription() {

        return commandDescription;
    }

    public void setCommandDescription(String commandDescription) {

        this.commandDescription = commandDescription;
    }

    public Long getScenarioID() {

        return scenarioID;
    }

    public void setScenarioID(Long scenarioId) {

        this.scenarioID = scenarioId;
    }

    public String getParameterName() {

        return parameterName;
    }

    public void setParameterName(String parameterName) {

        this.parameterName = parameterName;
    }

    public Boolean getInStack() {

        return inStack;
    }

    public void setInStack(Boolean inStack) {

        this.inStack = inStack;
    }

    public String getOldValue() {

        return oldValue;
    }

    public void setOldValue(String oldValue) {

        this.oldValue = oldValue;
    }

    public String getNewValue() {

        return newValue;
    }

    public void setNewValue(String newValue) {

        this.newValue = newValue;
    }

    @Override
    public String toString() {

        // Every field is printed, with string fields in single quotes; a null string prints as the
        // word null inside the quotes, e.g. commandName='null'.
        return "UserCommandsLog{" +
                "id=" + id +
                ", requestUUID='" + requestUUID + '\'' +
                ", commandName='" + commandName + '\'' +
                ", commandDescription='" + commandDescription + '\'' +
                ", scenarioID=" + scenarioID +
                ", parameterName='" + parameterName + '\'' +
                ", inStack=" + inStack +
                ", oldValue='" + oldValue + '\'' +
                ", newValue='" + newValue + '\'' +
                '}';
    }
}
