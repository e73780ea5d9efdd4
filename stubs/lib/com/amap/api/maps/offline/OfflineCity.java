/*
 * Stand-in for the AMap SDK's offline-map city, which the SDK's OfflineMapManager in this tree
 * downloads and installs. state is the manager's download state of the city (it writes the field).
 */
package com.amap.api.maps.offline;

public class OfflineCity {
    public int state;
    private String name;
    private String adcode;
    private String url;
    private boolean province;
    private int completeCode;
    private String mapPath;

    public String getName() {
        return name;
    }

    public String getAdcode() {
        return adcode;
    }

    public String getUrl() {
        return url;
    }

    public boolean isProvince() {
        return province;
    }

    public void setCompleteCode(int completeCode) {
        this.completeCode = completeCode;
    }

    public void setMapPath(String mapPath) {
        this.mapPath = mapPath;
    }

    /** Where the city's map is installed; null until it is. */
    public String getLocalPath() {
        return mapPath;
    }

    /** Called after state changes; the stand-in keeps no other copy of the state to bring up to date. */
    public void updateState() {
    }
}
