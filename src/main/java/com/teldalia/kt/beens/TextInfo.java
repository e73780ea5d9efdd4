/*
 * Five public string slots, first through fifth, all null until set, with no behaviour.
 */
package com.teldalia.kt.beens;

public class TextInfo {
	public String first;
	public String second;
	public String third;
	public String fourth;
	public String fifth;
}
