/*
 * Package-private holder of a track's name, description, coordinates, note, count and TextTriple
 * points. count is not tied to the list size.
 */
package com.teldalia.kt.beens;

import java.util.List;

class TrackData {

	public String name;
	public String description;
	public double longitude;
	public double latitude;
	public String note;
	public int count;
	public List<TextTriple> points;
}
