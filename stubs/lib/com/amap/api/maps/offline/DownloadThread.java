/*
 * Stand-in for the AMap SDK's offline-map download thread: fetches the request's file in one go and
 * hands the city to the manager to install, or reports the failure (state -1) to it.
 */
package com.amap.api.maps.offline;

import android.content.Context;
import android.os.Handler;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

public class DownloadThread extends Thread {
    private final DownloadRequest request;
    private final OfflineMapManager manager;
    private final OfflineCity city;
    private volatile boolean stopped;

    public DownloadThread(DownloadRequest request, OfflineMapManager manager, OfflineCity city, Context context,
            Handler handler) {
        this.request = request;
        this.manager = manager;
        this.city = city;
    }

    public void stopDownload() {
        stopped = true;
    }

    @Override
    public void run() {
        try {
            InputStream in = new URL(request.url).openStream();
            OutputStream out = new FileOutputStream(request.dir + request.fileName);
            byte[] buffer = new byte[4096];
            for (int n; !stopped && (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            out.close();
            in.close();
            if (!stopped) {
                manager.installMap(city);
            }
        } catch (Exception e) {
            e.printStackTrace();
            manager.updateStatus(city, -1, 0);
        }
    }
}
