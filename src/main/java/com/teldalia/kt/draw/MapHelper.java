/*
 * Applies the same control and gesture setup to Google Maps and AMap views, moves a Google map's
 * camera, and turns a coordinate list into Google polygon options with a fixed outline and fill.
 * The constructor initializes the Google Maps SDK that CameraUpdateFactory belongs to, and a
 * failure there is only printed.
 */
package com.teldalia.kt.draw;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolygonOptions;

import java.util.Iterator;
import java.util.List;

public class MapHelper
{
    public MapHelper(Context context)
    {
        try
        {
            MapsInitializer.initialize(context);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Sets the map type (a GoogleMap map-type constant) and the my-location layer. It then hides
     * the zoom buttons and compass while keeping zoom, scroll, rotate and tilt gestures on.
     */
    public GoogleMap setupGoogleMap(MapView mapView, int mapType, boolean showLocation)
    {
        GoogleMap mGoogleMap = mapView.getMap();
        mGoogleMap.setMapType(mapType);
        mGoogleMap.setMyLocationEnabled(showLocation);

        UiSettings mapSettings = mGoogleMap.getUiSettings();

        mapSettings.setZoomControlsEnabled(false);
        mapSettings.setZoomGesturesEnabled(true);
        mapSettings.setScrollGesturesEnabled(true);
        mapSettings.setCompassEnabled(false);
        mapSettings.setRotateGesturesEnabled(true);
        mapSettings.setTiltGesturesEnabled(true);

        return mGoogleMap;
    }

    /**
     * Same setup for an AMap view, except that rotate and tilt gestures are left at the SDK
     * defaults; mapType must be an AMap map-type value.
     */
    public AMap setupAmapMap(com.amap.api.maps.MapView mapView, int mapType, boolean showLocation)
    {
        AMap mAmap = mapView.getMap();
        mAmap.setMapType(mapType);
        mAmap.setMyLocationEnabled(showLocation);

        com.amap.api.maps.UiSettings mapSettings = mAmap.getUiSettings();

        mapSettings.setZoomControlsEnabled(false);
        mapSettings.setZoomGesturesEnabled(true);
        mapSettings.setScrollGesturesEnabled(true);
        mapSettings.setCompassEnabled(false);

        return mAmap;
    }

    /**
     * Jumps straight to the position, with no animation.
     */
    public void moveCamera(GoogleMap mapView, CameraPosition position)
    {
        CameraUpdate update = CameraUpdateFactory.newCameraPosition(position);
        mapView.moveCamera(update);
    }

    // 画多边形
    public PolygonOptions buildPolygonOptions(List<LatLng> mArrayListLatLngs){
        // Vertices are added in list order, and an empty list yields options with no points.
        PolygonOptions polygonOptions = new PolygonOptions();
        Iterator<LatLng> iterator = mArrayListLatLngs.iterator();
        while (iterator.hasNext()) {
            LatLng latLng = iterator.next();
            polygonOptions.add(latLng);
        }

        polygonOptions.strokeColor(Color.BLACK); //边框颜色
        polygonOptions.fillColor(0x2A0000FF);//填充颜色
        // Stroke width here is in screen pixels, not dp.
        polygonOptions.strokeWidth(6);

        return polygonOptions;
    }
}
