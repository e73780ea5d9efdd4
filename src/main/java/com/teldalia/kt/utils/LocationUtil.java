/*
 * Wraps the AMap location client in a lazily created singleton and adds static helpers for
 * direction and map zoom. init must run before start, because start uses the client that init
 * creates. stop destroys the client and clears it, so init is needed again before the next start.
 * The two angle methods build a right triangle whose corner C has A's latitude and B's longitude,
 * then map the angle at B to a full circle, each by its own quadrant rule.
 */
package com.teldalia.kt.utils;

import android.content.Context;

import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.maps.model.LatLng;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * 高德地图的工具类
 */

public class LocationUtil {
    AMapLocationListener listener;

    private LocationManagerProxy locationClient;

    private static LocationUtil instance;

    private static final String TAG = "AMapLocUtil";

    /**
     * Created on the first call and returned on every later call.
     */
    public static LocationUtil getInstance() {
        if (instance == null) {
            instance = new LocationUtil();
        }
        return instance;
    }

    public void init(Context context, AMapLocationListener listener) {
        this.listener = listener;
        locationClient = LocationManagerProxy.getInstance(context);
    }

    public void start() {
        locationClient.setGpsEnable(true);
        if (listener != null) {
            // Updates are requested only when a listener was given, with a 60*1000 ms interval and
            // a minimum-distance argument of 15.
            locationClient.requestLocationData("lbs", 60 * 1000, 15, listener);
        }
    }

    public void stop() {
        if (locationClient != null && listener != null) {
            locationClient.removeUpdates(listener);
            locationClient.destroy();
        }
        // Cleared even when no listener was set, in which case the client is not destroyed.
        locationClient = null;
    }

    /**
     * 解决箭头指向和手机指南针方向的计算方法
     *
     * @return 手机和小孩的角度
     */
    public static float calculateAngle(LatLng aLoc, LatLng bLoc) {
        LatLng cLatLng = new LatLng(aLoc.latitude, bLoc.longitude);
        LogUtil.logInfo(TAG, "A纬度》" + aLoc.latitude);
        LogUtil.logInfo(TAG, "B纬度》" + bLoc.latitude);
        LogUtil.logInfo(TAG, "C纬度》" + cLatLng.latitude);
        LogUtil.logInfo(TAG, "A精度》" + aLoc.longitude);
        LogUtil.logInfo(TAG, "B精度》" + bLoc.longitude);
        LogUtil.logInfo(TAG, "C精度》" + cLatLng.longitude);

        //以点C为直角，a为AC距离，b为CB距离，c为AB距离
        long a = (long)Math.abs(aLoc.longitude * 10000000 - cLatLng.longitude * 10000000);//点C经度和点A经度算出a的距离
        // Coordinates are scaled by 1e7 into longs. Because C has B's longitude, a is the
        // longitude gap and b the latitude gap between A and B, and c is their hypotenuse
        // truncated to a whole number.
        long b = (long)Math.abs(aLoc.latitude * 10000000 - bLoc.latitude * 10000000);//两点的纬度差算出b的距离
        long c = (int)Math.sqrt((a * a) + (b * b));
        LogUtil.logInfo(TAG, "a>" + a + ",b>" + b + ",c>" + c);

        // The law of cosines gives the angle at B between the north–south side b and the
        // hypotenuse c. Example: A=(0,0) and B=(1,1) give a=b=10^7 and c=14142135, a cosine of
        // about 0.7071, and "45.00". The US locale keeps '.' as the decimal separator, so the
        // checks below work on any device.
        DecimalFormat df = new DecimalFormat("#0.00", new DecimalFormatSymbols(Locale.US));
        String strAng = df.format(Math.toDegrees(Math.acos((b * b + c * c
                - a * a) / (2.0 * b * c))));
        LogUtil.logInfo(TAG, "角度字符串A：" + strAng);
        float jiaodu = 0;
        // Text without '.' gives 0; if the full parse fails, the whole-number part is tried, and
        // then 0.
        if (strAng.contains(".")) {
            try {
                jiaodu = Float.valueOf(strAng);
            } catch (Exception e) {
                try {
                    jiaodu = Float.valueOf(strAng.substring(0, strAng.indexOf(".")));
                } catch (Exception e1) {
                    jiaodu = 0;
                }
            }
        } else {
            jiaodu = 0;
        }
        LogUtil.logInfo(TAG, "jiaodu11>>" + jiaodu);
        // Turns the 0–90 angle into a clockwise direction from north: with a raw 45, B north-east
        // of A stays 45, south-east gives 135, south-west 225 and north-west 315. Equal latitudes
        // or longitudes match no branch and keep the raw angle.
        if (aLoc.longitude < bLoc.longitude && aLoc.latitude < bLoc.latitude) {//第1象限
            jiaodu = 0 + jiaodu;
            LogUtil.logInfo(TAG, "第1象限");
        } else if (aLoc.longitude > bLoc.longitude && aLoc.latitude > bLoc.latitude) {//第3象限
            jiaodu = 180 + jiaodu;
            LogUtil.logInfo(TAG, "第3象限");
        } else if (aLoc.latitude > bLoc.latitude && aLoc.longitude < bLoc.longitude) {//第2象限
            jiaodu = 180 - jiaodu;
            LogUtil.logInfo(TAG, "第2象限");
        } else if (aLoc.latitude < bLoc.latitude && aLoc.longitude > bLoc.longitude) {//第4象限
            jiaodu = 360 - jiaodu;
            LogUtil.logInfo(TAG, "第4象限");
        }
        LogUtil.logInfo(TAG, "jiaodu22>>" + jiaodu);
        return jiaodu;
    }

    /**
     * 就是计算方向的过程了
     *
     * @return 手机和小孩的角度
     */
    public static float calculateBearing(LatLng aLoc, LatLng bLoc) {
        LatLng cLatLng = new LatLng(aLoc.latitude,bLoc.longitude);

        //以点C为直角，a为AC距离，b为CB距离，c为AB距离
        long a = (long) Math.abs(aLoc.longitude * 10000000 - cLatLng.longitude * 10000000);//点C经度和点A经度算出a的距离
        long b = (long) Math.abs(aLoc.latitude * 10000000 - bLoc.latitude * 10000000);//两点的纬度差算出b的距离
        long c = (int) Math.sqrt((a * a) + (b * b));
        LogUtil.logInfo(TAG, "a=" + a + ",b=" + b + ",c=" + c);

        DecimalFormat df = new DecimalFormat("#0.00", new DecimalFormatSymbols(Locale.US));
        String strAng = df.format(Math.toDegrees(Math.acos((b * b + c * c
                - a * a) / (2.0 * b * c))));
        LogUtil.logInfo(TAG, "角度字符串A：" + strAng);
        float angle = 0;
        if (strAng.contains(".")) {
            try {
                angle = Float.valueOf(strAng);
            } catch (Exception e) {
                try {
                    angle = Float.valueOf(strAng.substring(0, strAng.indexOf(".")));
                } catch (Exception e1) {
                    // Used when both parses fail: 180 if A lies east of B, otherwise 0.
                    if (aLoc.longitude > bLoc.longitude) {
                        angle = 180;
                    } else {
                        angle = 0;
                    }
                }
            }
        } else {
            angle = 0;
        }

        // Maps quadrants the other way round from calculateAngle: with a raw 45, B south-west of A
        // gives 135, south-east 225, north-west 45 and north-east 315.
        if (aLoc.latitude > bLoc.latitude && aLoc.longitude > bLoc.longitude) {
            LogUtil.logInfo(TAG,"");
            angle = 180 - angle;
        } else if (aLoc.latitude > bLoc.latitude && aLoc.longitude < bLoc.longitude) {
            angle = 180 + angle;
        } else if (aLoc.latitude < bLoc.latitude && aLoc.longitude > bLoc.longitude) {
            angle = 0 + angle;
        } else if (aLoc.latitude < bLoc.latitude && aLoc.longitude < bLoc.longitude) {
            angle = 360 - angle;
        } else if (aLoc.latitude == bLoc.latitude) {
            // Equal latitudes are tested before equal longitudes, so identical points end here
            // with 0; B west of A gives 180.
            if (aLoc.longitude > bLoc.longitude) {
                angle = 180;
            } else {
                angle = 0;
            }
        } else if (bLoc.longitude == aLoc.longitude) {
            // Same longitude: B south of A gives 270, and B north of A gives 90.
            if (aLoc.latitude > bLoc.latitude) {
                angle = 270;
            } else {
                angle = 90;
            }

        }
        LogUtil.logInfo(TAG,"算后的角度>>"+angle);
        LogUtil.logDebug(TAG, aLoc.latitude > bLoc.latitude ? "手机的纬度大于小孩的纬度 " : "手机的经度小于小孩的纬度");
        LogUtil.logDebug(TAG, aLoc.longitude > bLoc.longitude ? "手机的精度大于小孩的精度 " : "手机的精度小于小孩的精度 ");
        return angle;
    }

    /**
     * 根据与目标的距离计算合适的地图缩放级别
     *
     * @param distance 与目标的距离
     * @return 地图缩放级别
     */
    public static float distanceToZoom(float distance) {
        int score = distance < 5 ? -1 : (distance == 5 ? 0 : 1);
        // Each band lowers the zoom by 1 from one end to the other, so the bands meet: 5 gives 20,
        // 10 gives 19, 25 about 18, and so on down to 200000 giving 5. Example: 75 falls in
        // 50–100, giving 17 - 0.02*25 = 16.5. Below 5 the first formula rises above 20, so 0 gives
        // 21.
        if (distance <= 10) {
            return 20 - 0.2f * (distance - 5);
        } else if (10 < distance && distance <= 25) {
            return 19 - 0.0666667f * (distance - 10);
        } else if (25 < distance && distance <= 50) {
            return 18 - 0.04f * (distance - 25);
        } else if (50 < distance && distance <= 100) {
            return 17 - 0.02f * (distance - 50);
        } else if (100 < distance && distance <= 200) {
            return 16 - 0.01f * (distance - 100);
        } else if (200 < distance && distance <= 500) {
            return 15 - 0.00333333f * (distance - 200);
        } else if (500 < distance && distance <= 1000) {
            return 14 - 0.0020f * (distance - 500);
        } else if (1000 < distance && distance <= 2000) {
            return 13 - 0.001f * (distance - 1000);
        } else if (2000 < distance && distance <= 5000) {
            return 12 - 0.000333333f * (distance - 2000);
        } else if (5000 < distance && distance <= 10000) {
            return 11 - 0.0002f * (distance - 5000);
        } else if (10000 < distance && distance <= 20000) {
            return 10 - 0.0001f * (distance - 10000);
        } else if (20000 < distance && distance <= 30000) {
            return 9 - 0.00005f * (distance - 20000);
        } else if (30000 < distance && distance <= 50000) {
            return 8 - 0.00003333333f * (distance - 30000);
        } else if (50000 < distance && distance <= 100000) {
            return 7 - 0.00002f * (distance - 50000);
        } else if (100000 < distance && distance <= 200000) {
            return 6 - 0.00001f * (distance - 100000);
        } else {
            // Beyond 200000 the zoom keeps falling and reaches 1 at 1000000.
            return 5 - 0.000005f * (distance - 200000);
        }
    }
}
