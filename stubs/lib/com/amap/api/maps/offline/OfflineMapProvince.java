/*
 * Stand-in for the AMap SDK's offline-map province entry: one province of the offline city list.
 */
package com.amap.api.maps.offline;

public class OfflineMapProvince {
    private final String name;
    private final String adcode;

    public OfflineMapProvince(String name, String adcode) {
        this.name = name;
        this.adcode = adcode;
    }
}
