/*
 * Contract for objects that can return their text through getText.
 */
package com.garlania.data;

public interface IReadable {
	public String getText();
}
