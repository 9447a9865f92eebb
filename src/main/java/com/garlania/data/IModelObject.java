/*
 * Base contract for model objects, which expose a Long identifier.
 */
package com.garlania.data;

public interface IModelObject {

	Long getId();

}
