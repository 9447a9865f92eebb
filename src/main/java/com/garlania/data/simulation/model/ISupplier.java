/*
 * Models a supplier, a source facility typed to supplier data with no further methods.
 */
package com.garlania.data.simulation.model;

import com.garlania.data.basic.facility.SupplierData;

public interface ISupplier extends ISourceSim<SupplierData>
{

}
