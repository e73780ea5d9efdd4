/*
 * Stand-in for the AMap search SDK's com.amap.api.services.geocoder.RegeocodeAddress: an address as
 * one line of text.
 */
package com.amap.api.services.geocoder;

public class RegeocodeAddress {
    private final String formatAddress;

    public RegeocodeAddress(String formatAddress) {
        this.formatAddress = formatAddress;
    }

    public String getFormatAddress() {
        return formatAddress;
    }
}
