/*
 * Declares an empty class with no fields, constructors or methods of its own.
 */
package com.teldalia.kt.beens;

public class EmptyBean {
}
