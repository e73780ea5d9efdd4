/*
 * Stand-in for Google Maps' com.google.android.gms.maps.Projection: turns coordinates into points on the
 * MapView and back, in Web Mercator around the camera target at the view's centre, 256 pixels for
 * the world at zoom 0. The two directions are each other's inverse.
 */
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class Projection {
    private final CameraPosition camera;
    private final int width;
    private final int height;

    Projection(CameraPosition camera, int width, int height) {
        this.camera = camera;
        this.width = width;
        this.height = height;
    }

    private double worldSize() {
        return 256 * Math.pow(2, camera.zoom);
    }

    private static double x(double longitude) {
        return (longitude + 180) / 360;
    }

    private static double y(double latitude) {
        double sin = Math.sin(Math.toRadians(latitude));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    public Point toScreenLocation(LatLng latLng) {
        double size = worldSize();
        return new Point((int) Math.round(width / 2.0 + (x(latLng.longitude) - x(camera.target.longitude)) * size),
                (int) Math.round(height / 2.0 + (y(latLng.latitude) - y(camera.target.latitude)) * size));
    }

    public LatLng fromScreenLocation(Point point) {
        double size = worldSize();
        double x = x(camera.target.longitude) + (point.x - width / 2.0) / size;
        double y = y(camera.target.latitude) + (point.y - height / 2.0) / size;
        double latitude = 90 - Math.toDegrees(2 * Math.atan(Math.exp((y - 0.5) * 2 * Math.PI)));
        return new LatLng(latitude, x * 360 - 180);
    }
}
