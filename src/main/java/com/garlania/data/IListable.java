/*
 * Source of a list, whose forEach and contains delegate to whatever list() returns.
 */
package com.garlania.data;

import java.util.List;
import java.util.function.Consumer;

public interface IListable<D> {

	List<D> list();
	
	default void forEach(Consumer<D> f) {
		 list().forEach(f);
	 }
	
	default boolean contains(D d) {
		return list().contains(d);
	}
	
}
