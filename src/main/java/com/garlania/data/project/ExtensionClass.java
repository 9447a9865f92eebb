/*
 * Links a class, by name and Class object, to its owning Extension. It keeps current and previous
 * Class and enabled values beside an ExtensionClassStatus, and serves as an ITableDataSource.
 */
package com.garlania.data.project;

import com.garlania.data.util.ITableDataSource;

import java.io.File;

public class ExtensionClass implements ITableDataSource {

    /**
     * Fixed at construction; getFileName reads the jar URL from it.
     */
    private final Extension extension;

    private String clsName;

    private Class<?> cls;

    private Class<?> oldCls;

    private boolean enabled;

    private boolean oldEnabled;

    private ExtensionClassStatus status;

    public ExtensionClass(Extension extension) {
        this.extension = extension;
    }

    public String getClsName() {
        return clsName;
    }

    public void setClsName(String clsName) {
        this.clsName = clsName;
    }

    public Class<?> getCls() {
        return cls;
    }

    public void setCls(Class<?> cls) {
        this.cls = cls;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public Extension getExtension() {
        return extension;
    }

    public ExtensionClassStatus getStatus() {
        return status;
    }

    public void setStatus(ExtensionClassStatus status) {
        this.status = status;
    }

    public Class<?> getOldCls() {
        return oldCls;
    }

    public void setOldCls(Class<?> oldCls) {
        this.oldCls = oldCls;
    }

    public boolean isOldEnabled() {
        return oldEnabled;
    }

    public void setOldEnabled(boolean oldEnabled) {
        this.oldEnabled = oldEnabled;
    }

    @Override
    public String toString() {
        return clsName;
    }

    /**
     * Both name getters dereference cls, so they throw NullPointerException if setCls has not been
     * called.
     */
    public String getSimpleName() {
        return cls.getSimpleName();
    }

    public String getPackageName() {
        return cls.getPackage().getName();
    }

    /**
     * Takes the last segment of the jar URL's path; for a path /lib/ext/tools.jar this gives
     * tools.jar.
     */
    public String getFileName() {
        return new File(extension.getJarURL().getPath()).getName();
    }
}
