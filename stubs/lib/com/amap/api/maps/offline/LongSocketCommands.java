/*
 * Stand-in for the AMap SDK's offline-map province entry (the decompiler named it LongSocketCommands
 * in the SDK's offline-map files in this tree): one province of the offline city list.
 */
package com.amap.api.maps.offline;

public class LongSocketCommands {
    private final String name;
    private final String adcode;

    public LongSocketCommands(String name, String adcode) {
        this.name = name;
        this.adcode = adcode;
    }
}
