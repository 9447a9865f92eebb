/*
 * A single-method interface, usable as a lambda, mapping four arguments to a result.
 */
package com.garlania.data.util;

public interface TerFunction<A, B, C, D, R> { 
	R apply(A a, B b, C c, D d); 
}
