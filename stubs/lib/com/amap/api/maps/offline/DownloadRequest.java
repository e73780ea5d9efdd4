/*
 * Stand-in for the AMap SDK's offline-map download request: what to fetch and where to put it.
 */
package com.amap.api.maps.offline;

public class DownloadRequest {
    final String url;
    final String dir;
    final String fileName;
    final int threadCount;

    public DownloadRequest(String url, String dir, String fileName, int threadCount) {
        this.url = url;
        this.dir = dir;
        this.fileName = fileName;
        this.threadCount = threadCount;
    }
}
