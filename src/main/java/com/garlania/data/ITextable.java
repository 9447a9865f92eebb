/*
 * Contract for objects that supply a text representation through getText.
 */
package com.garlania.data;

public interface ITextable {
	public String getText();
}
