/*
 * Source facilities report throughput limits and up and down penalties as doubles.
 */
package com.garlania.data.basic.facility;

public interface ISourceData extends IFacilityData{

	double getMinThroughput();

	double getMaxThroughput();
	
	double getDownPenalty();

	double getUpPenalty();
}
