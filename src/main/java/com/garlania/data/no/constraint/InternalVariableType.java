/*
 * Stored on IPLEWrapper by ordinal, so reordering constants changes stored meanings.
 */
package com.garlania.data.no.constraint;

public enum InternalVariableType {
  None,
  SourceStorage,
  DestinationStorage,
  InFlow,
  OutFlow,
  InFlowExists,
  OutFlowExists
	  
}
