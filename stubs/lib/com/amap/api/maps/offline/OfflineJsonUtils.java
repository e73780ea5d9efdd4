/*
 * Stand-in for the AMap SDK's offline-map helpers that the SDK's offline files in this tree call:
 * reading the province list (a JSON array of {name, adcode}) and copying or deleting a folder.
 */
package com.amap.api.maps.offline;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

public class OfflineJsonUtils {
    public static List<OfflineMapProvince> parseProvinceList(String json) throws JSONException {
        JSONArray array = new JSONArray(json);
        List<OfflineMapProvince> provinces = new ArrayList<OfflineMapProvince>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject province = array.getJSONObject(i);
            provinces.add(new OfflineMapProvince(province.optString("name"), province.optString("adcode")));
        }
        return provinces;
    }

    public static void copyDirectory(File from, File to) throws IOException {
        if (from.isDirectory()) {
            to.mkdirs();
            for (String name : from.list()) {
                copyDirectory(new File(from, name), new File(to, name));
            }
        } else {
            Files.copy(from.toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }

    public static void deleteDirectory(File dir) {
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteDirectory(child);
            }
        }
        dir.delete();
    }
}
