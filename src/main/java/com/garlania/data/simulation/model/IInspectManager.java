/*
 * Defines how a UI component shows an inspection view for a simulation object, with a callback for
 * hiding it and optional display properties.
 */
package com.garlania.data.simulation.model;

import lombok.Builder;

import org.jetbrains.annotations.Nullable;

public interface IInspectManager
{

    /**
     * Properties may be null; the callback type represents the action run on hide.
     */
    public void show(Object agent, IInspectManager.HideInspectCallback callback, @Nullable IInspectManager.InspectProperties inspectProperties);

    public void hide();

    public static interface HideInspectCallback
    {

        public void execute();
    }

    @Builder
    public static class InspectProperties
    {

        /**
         * Localization key for the inspected type, set through the Lombok-generated builder.
         */
        public String typei18n;

    }

}
