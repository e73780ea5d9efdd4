/*
 * Package-private holder of three strings (key, label and value) with no behaviour.
 */
package com.teldalia.kt.beens;

class ReportItem{
	public String key;
	public String label;
	public String value;
}
