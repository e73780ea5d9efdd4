/*
 * Package-private holder for one parsed result: value, url, code, track info, track data and
 * message, with public fields and no logic.
 */
package com.teldalia.kt.beens;

class ParsedData{
	public ValueTriple value;
	public String url;
	public String code;
	public TrackInfo info;
	public TrackData data;
	public String message;
}
