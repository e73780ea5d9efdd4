/*
 * Decides whether the device is at a remembered place by comparing stored LocationMark entries
 * with what it sees now. It uses nearby Wi-Fi access points when Wi-Fi is available, otherwise
 * neighbouring cell towers when mobile data is available. matchLocation picks the path, matchWifi
 * and matchCell count matches against fresh marks from scanWifiMarks or getCellMarks, and the
 * connectivity checks gate both. getCellMarks also keeps one cell-location listener registered in
 * the static cellListener, replacing it on each call.
 */
package com.teldalia.kt.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.telephony.CellLocation;
import android.telephony.NeighboringCellInfo;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;

import com.teldalia.kt.beens.LocationMark;

import java.util.ArrayList;
import java.util.List;

public class NearbyNetsUtil {
    private static String tag = "GetNearbyNetsUtil";
    public static List<LocationMark> locationMarks;
    /**
     * Holds the listener registered by the latest getCellMarks call, so the next call can
     * unregister it first.
     */
    private static PhoneStateListener cellListener;

    /**
     * 获得wifi 信息
     *
     * @param context
     * @return
     */
    public static List<LocationMark> scanWifiMarks(Context context) {
        WifiManager manager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        // startScan only requests a new scan; getScanResults returns whatever results the system
        // already holds, which can come from an earlier scan.
        manager.startScan();
        List<LocationMark> list = new ArrayList<LocationMark>();
        if (!manager.getScanResults().isEmpty()) {
            for (ScanResult scanResult : manager.getScanResults()) {
                LocationMark locationMark = new LocationMark();
                // Colons are dropped from the BSSID, so aa:bb:cc:dd:ee:ff is stored as
                // aabbccddeeff. Stored marks must use the same form to match.
                String[] macs = scanResult.BSSID.split(":");
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < macs.length; i++) {
                    builder.append(macs[i]);
                }
                locationMark.mac = builder.toString();
                locationMark.ssid = scanResult.SSID;
                list.add(locationMark);
            }
        } else {
            LogUtil.logInfo(tag, " manager.getScanResults().isEmpty ");
        }
        return list;
    }

    /**
     * 匹配基站，Wifi
     *
     * @param context
     * @param locationMarks
     */
    public static boolean matchLocation(Context context, List<LocationMark> locationMarks, PhoneStateListener phoneStateListener) {

        // Wi-Fi takes priority: when it is available, only Wi-Fi marks are compared, even if a
        // cell comparison would succeed.
        if (isWifiConnected(context)) {
            return matchWifi(context, locationMarks);
        } else if (isMobileConnected(context)) {
            return matchCell(context, locationMarks, phoneStateListener);
        }
        return false;
    }


    /**
     * 匹配 wifi
     *
     * @param context
     * @param locationMarks
     */
    public static boolean matchWifi(Context context, List<LocationMark> locationMarks) {
        if (!isWifiConnected(context)) {
            return false;
        }
        List<LocationMark> localMarks = scanWifiMarks(context);
        int index = 0;
        // Counts every stored mark whose SSID and MAC both equal those of a scanned mark, and
        // needs at least two. A scan entry matched twice counts twice. The count is checked at the
        // top of each outer pass and once more after the loop, so matches among the last marks
        // still count. Example: three stored marks, the first two each found once in the scan,
        // gives 2 and true. Stored marks need a non-null ssid and mac, because equals is called on
        // them.
        for (LocationMark mark : locationMarks) {
            if (index >= 2) {
                return true;
            } else {
                for (LocationMark local : localMarks) {
                    if (mark.ssid.equals(local.ssid) && mark.mac.equals(local.mac)) {
                        index++;
                    }
                }
            }
        }
        if (index >= 2) {
            return true;
        }
        return false;
    }

    /**
     * 匹配基站信息
     *
     * @param context
     * @param locationMarks
     * @param phoneStateListener
     * @return
     */
    public static boolean matchCell(Context context, List<LocationMark> locationMarks, PhoneStateListener phoneStateListener) {
        if (!isMobileConnected(context)) {
            return false;
        }
        List<LocationMark> localMarks = getCellMarks(context, phoneStateListener);
        int index = 0;
        // Same counting as matchWifi, but on cell id and LAC, and it needs at least three matches
        // among neighbouring cells.
        for (LocationMark mark : locationMarks) {
            if (index >= 3) {
                return true;
            } else {
                for (LocationMark local : localMarks) {
                    if (mark.cell.equals(local.cell) && mark.lac.equals(local.lac)) {
                        index++;
                    }
                }
            }
        }
        if (index >= 3) {
            return true;
        }
        return false;
    }

    /**
     * 是否连接wifi
     *
     * @return
     */
    public static boolean isWifiConnected(Context context) {
        ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mWifi = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // Reports whether the Wi-Fi network type is available, not whether a connection is active;
        // a device without that type returns false.
        if (mWifi != null) {
            return mWifi.isAvailable();
        }
        return false;
    }

    /**
     * 是否连接网络
     *
     * @return
     */
    public static boolean isMobileConnected(Context context) {
        ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Same availability check, for the mobile network type.
        NetworkInfo mWifi = connManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (mWifi != null) {
            return mWifi.isAvailable();
        }
        return false;
    }

    /**
     * 基站信息
     *
     * @param context
     */
    public static List<LocationMark> getCellMarks(Context context, PhoneStateListener mPhoneStateListener) {
        final TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // The operator string is MCC (first three digits) then MNC: "12345" gives mcc 123 and mnc
        // 45. A string without an MNC is not logged.
        String operator = telephonyManager.getNetworkOperator();
        // Only a GSM cell location is logged. The values are only logged.
        CellLocation cellLocation = telephonyManager.getCellLocation();
        if (operator.length() > 3 && cellLocation instanceof GsmCellLocation) {
            int mcc = Integer.parseInt(operator.substring(0, 3));
            int mnc = Integer.parseInt(operator.substring(3));
            GsmCellLocation location = (GsmCellLocation) cellLocation;
            int lac = location.getLac();
            int cid = location.getCid();
            LogUtil.logInfo(tag, " MCC = " + mcc + "\t MNC = " + mnc + "\t LAC = " + lac + "\t CID = " + cid);
        }
        // A final copy is needed so the anonymous listener below can read it.
        final PhoneStateListener listener = mPhoneStateListener;
        // Each call replaces the previously registered cell-location listener. It forwards every
        // change to the caller's listener if one was given, then only logs details.
        if (cellListener != null) {
            telephonyManager.listen(cellListener, PhoneStateListener.LISTEN_NONE);
        }
        cellListener = new PhoneStateListener() {
            @Override
            public void onCellLocationChanged(CellLocation location) {
                super.onCellLocationChanged(location);
                if (listener != null) {
                    listener.onCellLocationChanged(location);
                }
                int NetworkType = telephonyManager.getNetworkType();
                LogUtil.logDebug(tag, "getCellIDInfo-->         NetworkType = " + NetworkType);
                int phoneType = telephonyManager.getPhoneType();
                LogUtil.logDebug(tag, "getCellIDInfo-->         phoneType = " + phoneType);
                // The network type decides the cast: GPRS, EDGE and HSDPA are read as GSM
                // locations, and CDMA, 1xRTT and EVDO 0/A as CDMA locations. Any other type is
                // only logged by number.
                if (NetworkType == TelephonyManager.NETWORK_TYPE_GPRS || NetworkType == TelephonyManager.NETWORK_TYPE_EDGE || NetworkType == TelephonyManager.NETWORK_TYPE_HSDPA) {

                    GsmCellLocation g = (GsmCellLocation) location;
                    int lac = g.getLac();
                    int cid = g.getCid();
                    LogUtil.logInfo(tag, "GSM TOSTRING>" + g.toString());
                } else if (NetworkType == TelephonyManager.NETWORK_TYPE_CDMA || NetworkType == TelephonyManager.NETWORK_TYPE_1xRTT || NetworkType == TelephonyManager.NETWORK_TYPE_EVDO_0 || NetworkType == TelephonyManager.NETWORK_TYPE_EVDO_A) {

                    CdmaCellLocation cdma = (CdmaCellLocation) location;
                    int networkId = cdma.getNetworkId();
                    int basestattion = cdma.getBaseStationId();
                    LogUtil.logInfo(tag, "CDMA>" + cdma.toString());
                    LogUtil.logInfo(tag, "CDMA>" + networkId);
                    LogUtil.logInfo(tag, "CDMA>" + basestattion);
                }
            }
        };
        // Registered for cell-location changes only. The listener stays active after this method
        // returns, until the next call removes it.
        telephonyManager.listen(cellListener, PhoneStateListener.LISTEN_CELL_LOCATION);
        List<NeighboringCellInfo> infos = telephonyManager.getNeighboringCellInfo();
        // Only neighbouring cells become marks, each holding its cell id and LAC as decimal
        // strings. The serving cell read above is not added.
        List<LocationMark> mLocationMarks = new ArrayList<>();
        StringBuffer sb = new StringBuffer("总数 : " + infos.size() + "\n");
        for (NeighboringCellInfo cell : infos) {
            sb.append(" LAC : " + cell.getLac());
            sb.append(" CID : " + cell.getCid());
            // Converts the reported ASU value to dBm: an RSSI of 10 gives -113 + 20 = -93.
            sb.append(" BSSS : " + (-113 + 2 * cell.getRssi()) + "\n");
            LocationMark locationMark = new LocationMark();
            locationMark.cell = cell.getCid() + "";
            locationMark.lac = cell.getLac() + "";
            mLocationMarks.add(locationMark);
        }
        LogUtil.logInfo(tag, " 获取邻区基站信息:" + sb.toString());
        return mLocationMarks;
    }
}
