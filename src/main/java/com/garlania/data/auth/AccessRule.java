/*
 * Enum of five fixed access levels, each holding five permission flags and a display name from
 * Messages. The flags build on each other: View allows viewing, Copy adds copying, Edit adds
 * editing, and only Full also allows deleting and managing access, while None allows nothing.
 */
package com.garlania.data.auth;

import com.garlania.data.resource.Messages;

public enum AccessRule {
    Full(Messages.AccessRules_Full, true, true, true, true, true),//просмотр копирование редактирование удаление права доступа
    View(Messages.AccessRules_View, true, false, false, false, false),//просмотр
    Copy(Messages.AccessRules_Extend, true, true, false, false, false),//просмотр копирование
    Edit(Messages.AccessRules_Edit, true, true, true, false, false),//просмотр копирование редактирование
    None(Messages.AccessRules_None, false, false, false, false, false);//ничего

    public final boolean canView;
    public final boolean canCopy;
    public final boolean canEdit;
    public final boolean canDelete;
    public final boolean canManageAccess;
    private final String name;

    /**
     * Argument order is view, copy, edit, delete, manage access; Edit passes true, true, true,
     * false, false, so its canDelete is false.
     */
    AccessRule(String name, boolean includeRule, boolean extendRule, boolean editRule, boolean deleteRule, boolean manageAccess) {
        this.name = name;
        this.canView = includeRule;
        this.canCopy = extendRule;
        this.canEdit = editRule;
        this.canDelete = deleteRule;
        this.canManageAccess = manageAccess;
    }

    /**
     * Returns the localized name, not the constant name, so the result cannot be fed back into
     * valueOf.
     */
    @Override
    public String toString() {
        return name;
    }
}
