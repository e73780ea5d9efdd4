/*
 * Stand-in for the AMap SDK's offline-map download listener, which the SDK's OfflineMapManager in
 * this tree tells when a download starts.
 */
package com.amap.api.maps.offline;

public interface MapDownloadListener {
    void setDownloading(boolean downloading);
}
