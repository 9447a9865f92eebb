/*
 * Persistable record that can be attached to an owning InitialState.
 */
package com.garlania.data.initial_state;

import com.garlania.data.IPersistable;

public interface IInitialObject extends IPersistable {
	 InitialState getInitialState();
	 void setInitialState(InitialState initialState);
}
