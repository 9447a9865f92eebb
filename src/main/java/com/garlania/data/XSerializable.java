package com.garlania.data;

import jakarta.persistence.PostUpdate;

import java.io.Serializable;

/**
 * Wrapper для хранения Serializable-объекта.
 * Флаг changed выставляется при установке объекта и сбрасывается после обновления;
 * пока объект не изменён, equals считает его равным любому другому.
 */
public class XSerializable<T extends Serializable> implements Serializable {
    /**
     * Transient: a deserialized copy always starts unchanged, so its equals returns true for any
     * argument, null included.
     */
    private transient boolean changed = false;
    private T object;

    public XSerializable() {
    }

    public XSerializable(T object) {
        this();
        this.object = object;
        changed = true;
    }

    @Override
    public boolean equals(Object obj) {
        // Once changed, equality is identity only.
        if (changed)
            return super.equals(obj);
        else
            return true;
    }

    public T getObject() {
        return object;
    }

    public void setObject(T object) {
        this.object = object;
        changed = true;
    }

    public boolean isChanged() {
        return changed;
    }

    public void setChanged(boolean changed) {
        this.changed = changed;
    }

    @PostUpdate
    private void postCommit() {
        setChanged(false);
    }
}
