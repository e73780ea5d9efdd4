/*
 * Package-private holder with the same fields as TrackData. count is stored separately from
 * points.
 */
package com.teldalia.kt.beens;

import java.util.List;

class TrackInfo {
	public String name;
	public String description;
	public double longitude;
	public double latitude;
	public String note;
	public int count;
	public List<TextTriple> points;
}
