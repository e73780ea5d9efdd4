/*
 * Wraps LocationManager as one shared instance that picks a fine-accuracy provider and starts or
 * stops periodic updates to one listener. It also offers two static functions that turn a pair of
 * LatLng points into a 0 to 360 degree angle. Callers must run chooseProvider before
 * startLocating, because startLocating does nothing while bestProvider is null. Both angle
 * functions build a right triangle from the two points, solve it with the law of cosines, then
 * shift the result according to which quadrant the second point lies in.
 */
package com.teldalia.kt.utils;

import android.content.Context;
import android.location.Criteria;
import android.location.LocationListener;
import android.location.LocationManager;

import com.google.android.gms.maps.model.LatLng;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class LocationTracker {
    private static LocationTracker instance;
    Criteria criteria;
    String bestProvider;
    LocationListener listener;
    private LocationManager locationManager;
    private static String tag = "GoogleMapUtil";

    /**
     * The context and listener from the first call are kept in the static instance; later calls
     * return the same object and ignore their arguments.
     */
    public static LocationTracker getInstance(Context context, LocationListener listener) {
        if (instance == null) {
            instance = new LocationTracker(context, listener);
        }
        return instance;
    }

    private LocationTracker(Context context, LocationListener listener) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        this.listener = listener;
    }

    public void chooseProvider() {
        if (criteria == null) {
            criteria = new Criteria();
            criteria.setAccuracy(Criteria.ACCURACY_FINE);
            criteria.setAltitudeRequired(false);
            criteria.setBearingRequired(false);
            criteria.setCostAllowed(true);
            criteria.setPowerRequirement(Criteria.POWER_HIGH);// 设置电池耗电要求
        }
        // Only enabled providers are considered, so the result is null when none is on. The
        // Criteria object is built once and reused.
        bestProvider = locationManager.getBestProvider(criteria,
                true);
    }

    public void startLocating() {
        if (listener != null && bestProvider != null) {
            // Updates arrive at most every 5000 ms, and only after the device has moved at least
            // 20 metres.
            locationManager.requestLocationUpdates(bestProvider, 5 * 1000, 20,
                    listener);
            LogUtil.logInfo(tag, "startRequestMyLoc");
        }

    }

    public void stopLocating() {
        if (locationManager != null && bestProvider!=null && listener!=null) {
            try {
                // Any exception here is swallowed so that removeUpdates still runs.
                locationManager.removeTestProvider(bestProvider);
            } catch (Exception e) {
            }
            locationManager.removeUpdates(listener);
            LogUtil.logInfo(tag, "stopRequestMyLoc");
        }
    }

    public static float computeAngle(final LatLng me, final LatLng they) {
        // The corner point shares me's latitude and they's longitude. Leg a therefore runs
        // east-west, leg b runs north-south, and c is the hypotenuse; degrees are scaled by 10^7
        // into whole numbers.
        LatLng to = new LatLng(me.latitude, they.longitude);

        LogUtil.logInfo(tag, "A纬度》" + me.latitude);
        LogUtil.logInfo(tag, "B纬度》" + they.latitude);
        LogUtil.logInfo(tag, "C纬度》" + to.latitude);
        LogUtil.logInfo(tag, "A精度》" + me.longitude);
        LogUtil.logInfo(tag, "B精度》" + they.longitude);
        LogUtil.logInfo(tag, "C精度》" + to.longitude);

        long a = (long) Math.abs(me.longitude * 10000000 - to.longitude * 10000000);
        long b = (long) Math.abs(me.latitude * 10000000 - they.latitude * 10000000);
        long c = (int) Math.sqrt((a * a + b * b));
        LogUtil.logInfo(tag, "a>" + a + ",b>" + b + ",c>" + c);


        DecimalFormat decimalFormat = new DecimalFormat("#0.00", new DecimalFormatSymbols(Locale.US));

        // By the law of cosines this is the angle between leg b and the hypotenuse. Example:
        // a=30000, b=40000, c=50000 gives (1.6e9+2.5e9-0.9e9)/4e9 = 0.8, whose acos is 36.87
        // degrees. Locale.US makes it format as 36.87, with a dot.
        String degreen = decimalFormat.format(Math.toDegrees(Math.acos((double) (b * b + c * c - a * a) / (2.0 * b * c))));

        LogUtil.logInfo(tag, "角度字符串A：" + degreen);

        float jiaodu = 0;// 计算得出的角度
        // If the formatted text has no dot, the angle stays 0. If parsing fails, the whole-number
        // part is tried instead, and 0 remains if that fails too.
        if (degreen.contains(".")) {
            try {
                jiaodu = Float.valueOf(degreen);
            } catch (Exception e) {
                try {
                    jiaodu = Float.valueOf(degreen.substring(0, degreen.indexOf(".")));
                } catch (Exception e1) {
                }
            }
        }

        LogUtil.logInfo(tag, "jiaodu11>>" + jiaodu);

        // The angle is measured clockwise from north: with 36.87, they north-east keeps 36.87,
        // south-east gives 143.13, south-west 216.87 and north-west 323.13. When the points share
        // a latitude or a longitude, no branch matches and the raw angle is returned.
        if (me.latitude < they.latitude && me.longitude < they.longitude) {
            jiaodu += 0;
            LogUtil.logInfo(tag, "第1象限");
        } else if (me.latitude > they.latitude && me.longitude > they.longitude) {
            jiaodu += 180;
            LogUtil.logInfo(tag, "第3象限");
        } else if (me.latitude > they.latitude && me.longitude < they.longitude) {
            jiaodu = 180 - jiaodu;
            LogUtil.logInfo(tag, "第2象限");
        } else if (me.latitude < they.latitude && me.longitude > they.longitude) {
            jiaodu = 360 - jiaodu;
            LogUtil.logInfo(tag, "第4象限");
        }

        LogUtil.logInfo(tag, "jiaodu22>>" + jiaodu);
        return jiaodu;
    }


    public static float computeBearing(final LatLng me, final LatLng they) {
        LatLng to = new LatLng(me.latitude, they.longitude);

        LogUtil.logInfo(tag, "A纬度》" + me.latitude);
        LogUtil.logInfo(tag, "B纬度》" + they.latitude);
        LogUtil.logInfo(tag, "C纬度》" + to.latitude);
        LogUtil.logInfo(tag, "A精度》" + me.longitude);
        LogUtil.logInfo(tag, "B精度》" + they.longitude);
        LogUtil.logInfo(tag, "C精度》" + to.longitude);

        long a = (long) Math.abs(me.longitude * 10000000 - to.longitude * 10000000);
        long b = (long) Math.abs(me.latitude * 10000000 - they.latitude * 10000000);
        long c = (int) Math.sqrt((a * a + b * b));
        LogUtil.logInfo(tag, "a>" + a + ",b>" + b + ",c>" + c);

        DecimalFormat decimalFormat = new DecimalFormat("#0.00", new DecimalFormatSymbols(Locale.US));

        String degreen = decimalFormat.format(Math.toDegrees(Math.acos((double) (b * b + c * c - a * a) / (2.0 * b * c))));

        LogUtil.logInfo(tag, "角度字符串A：" + degreen);

        float jiaodu = 0;// 计算得出的角度
        if (degreen.contains(".")) {
            try {
                jiaodu = Float.valueOf(degreen);
            } catch (Exception e) {
                try {
                    jiaodu = Float.valueOf(degreen.substring(0, degreen.indexOf(".")));
                } catch (Exception e1) {
                }
            }
        }

        // Mirrors computeAngle in the other direction: with the same 36.87, they north-east gives
        // 323.13, north-west stays 36.87, south-east gives 216.87 and south-west 143.13. A shared
        // latitude or longitude again leaves the raw angle.
        if (me.latitude > they.latitude && me.longitude > they.longitude) {// 第三象限
            jiaodu = 180 - jiaodu;
        } else if (me.latitude > they.latitude && me.longitude < they.longitude) {// 第四象限
            jiaodu += 180;
        } else if (me.latitude < they.latitude && me.longitude > they.longitude) {// 第二象限
            jiaodu += 0;
        } else if (me.latitude < they.latitude && me.longitude < they.longitude) {// 第一象限

            jiaodu = 360 - jiaodu;
        }
        LogUtil.logInfo(tag, "jiaodu11>>" + jiaodu);
        LogUtil.logDebug(tag, "小孩的---------------------- ");
        LogUtil.logDebug(tag, me.latitude > they.latitude ? "我的纬度大于小孩的纬度 " : "我的纬度小于小孩的纬度");
        LogUtil.logDebug(tag, me.longitude > they.longitude ? "我的精度大于小孩的精度 " : "我的精度小于小孩的精度 ");

        return jiaodu;
    }
}
