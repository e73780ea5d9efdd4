/*
 * Stand-in for the AMap search SDK's com.amap.api.services.geocoder.GeocodeResult, the answer to a
 * forward (address to point) search. The app asks none, so the stand-in never makes one.
 */
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
